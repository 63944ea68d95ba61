/*
 * Runs a three-dial code lock in which each of three invisible touch areas steps the number shown
 * above it. The level passes when the three numbers, read together, match the code. A tap fades
 * its number out, and the fade's listener raises the value and calls checkCode before the number
 * fades back in. checkCode rebuilds input by joining the current values and compares the result
 * with code.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.CustomNumber;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.VerticalAlign;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage213 extends TopRoom {

    private CustomNumber[] numbers;
    private String code, input;
    private UnseenButton[] screenAreas;
    /**
     * The highest value a dial shows before it wraps back to 1.
     */
    private final int lastNumber = 26;

    public Stage213(GameScene GS) {
        super(GS);

        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "213";
        initSides(145, 120, 256, 512, true);


        // Digit tiles for the number sprites, cut from the image as a 5 by 2 grid.
        TiledTextureRegion ttr = getTiledSkin("stage" + stageName + "/digits.png", 256, 128, 5, 2);
        numbers = new CustomNumber[]{
                    new CustomNumber(2, -20f, ttr, HorizontalAlign.CENTER, VerticalAlign.CENTER),
                    new CustomNumber(2, -20f, ttr, HorizontalAlign.CENTER, VerticalAlign.CENTER),
                    new CustomNumber(2, -20f, ttr, HorizontalAlign.CENTER, VerticalAlign.CENTER)
                };
        // Each number sits above the matching area in screenAreas, and index i of both arrays
        // belongs to the same dial.
        numbers[0].setPosition(StagePosition.applyH(68),StagePosition.applyV(509));
        numbers[1].setPosition(StagePosition.applyH(238),StagePosition.applyV(509));
        numbers[2].setPosition(StagePosition.applyH(408),StagePosition.applyV(509));
        
        for (CustomNumber number : numbers) {
            number.setScale(0.8f);
            number.setAlpha(0.8f);
            // Every dial starts at 0, a value that taps never produce again.
            number.setNumber(0);
            attachChild(number);
        }

        // Transparent hit boxes over the three displays; onAreaTouched checks these, not the
        // number sprites.
        screenAreas = new UnseenButton[] {
            new UnseenButton(19, 477, 94, 68, getDepth()),
            new UnseenButton(189, 477, 94, 68, getDepth()),
            new UnseenButton(359, 477, 94, 68, getDepth())
        };

        for (UnseenButton screenArea : screenAreas) {
            attachAndRegisterTouch(screenArea);
        }

        // Compared with the dial values joined with no separator, so dials reading 7, 15 and 25
        // give 71525.
        code = "71525";
        input = "";

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed())
                return false;
            //порядок имеет значение
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }
            
            if (pSceneTouchEvent.isActionDown()) {

                // The index of the touched area picks which number changes.
                for (int i = 0; i < screenAreas.length; i++) {

                    if (screenAreas[i].equals(pTouchArea)) {

                        SoundsEnum.CLICK.play();

                        final CustomNumber number = numbers[i];

                        // Fades out over 0.1 seconds, changes the value at the end of that fade,
                        // then fades back to 0.8 alpha over 0.1 seconds.
                        number.registerEntityModifier(
                                new SequenceEntityModifier(
                                new AlphaModifier(0.1f, 0.8f, 0f,
                                new EntityModifierListenerAdapter() {

                                    @Override
                                    public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pItem) {
                                        // The value changes, and is checked, only once the
                                        // fade-out has finished and the number is invisible.
                                        // Cycles 1 to 26, then wraps to 1: 26 gives 27 % 27 = 0,
                                        // which is raised to 1. The starting 0 never returns.
                                        number.setNumber(Math.max(1, (number.getNumber() + 1) % (lastNumber+1)));
                                        checkCode();
                                    }
                                }),
                                new AlphaModifier(0.1f, 0f, 0.8f)
                                ));

                        return true;
                    }
                }
            }
        } catch (Exception ex) {

        }
        return false;
    }

    private void checkCode() {
        // Rebuilt from scratch on each call, so it reflects only the current dial values.
        input = "";
        for (CustomNumber number : numbers) {
            input += number.getNumber();
        }
        // Runs after every change, so the level passes as soon as the last needed dial lands on
        // its value, with no confirm step.
        if (input.equals(code)) {
            passLevel();
        }

    }

    @Override
    public void passLevel() {
        super.passLevel();
        SoundsEnum.SUCCESS.play();
    }

}
