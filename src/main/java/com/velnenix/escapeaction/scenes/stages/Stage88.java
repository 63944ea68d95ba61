/*
 * Runs a memory puzzle: eight lettered buttons sit invisible at alpha 0 and flash one at a time in
 * the order given by targets, while isMotion blocks presses. startMotion chains the flashes by
 * calling itself from a modifier listener and clears isMotion when the list runs out. Each press
 * is checked against the next letter of code; a correct letter is added to clickedData, and the
 * full code opens the doors. A wrong press clears the input and replays the whole flash sequence.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage88 extends TopRoom {

    private ArrayList<StageSprite> clips;
    /**
     * Indexes into clips, in flash order; an index may appear more than once, as 0 does here.
     */
    private int[] targets;
    /**
     * True while the hint sequence plays; presses are ignored until startMotion reaches the end of
     * targets.
     */
    private boolean isMotion;
    /**
     * Position of the next flash in targets; it is reset to 0 at the end so a replay starts from
     * the first flash.
     */
    private int currentTarget;

    public Stage88(GameScene mainScene) {
        super(mainScene);
    }

    @Override
    protected void initRoom() {
        stageName = "88";
        initSides(174, 127, 256, 512);

        currentTarget = 0;
        targets = new int[]{0, 6, 3, 4, 7, 0, 2};

        isMotion = true;
        // clickedData holds the correct letters pressed so far, and code is the full answer
        // compared against each button's objData letter.
        clickedData = "";
        code = "KBEDAKF";
        TextureRegion skin = getSkin("stage88/button_on.png", 128, 128);
        clips = new ArrayList<StageSprite>() {{
            add(new StageSprite(49, 84, 86, 86, skin, getDepth()).setObjData("A"));
            add(new StageSprite(49, 160, 86, 86, skin.deepCopy(), getDepth()).setObjData("B"));
            add(new StageSprite(49, 238, 86, 86, skin.deepCopy(), getDepth()).setObjData("C"));
            add(new StageSprite(49, 314, 86, 86, skin.deepCopy(), getDepth()).setObjData("D"));

            add(new StageSprite(345, 84, 86, 86, skin.deepCopy(), getDepth()).setObjData("E"));
            add(new StageSprite(345, 160, 86, 86, skin.deepCopy(), getDepth()).setObjData("F"));
            add(new StageSprite(345, 238, 86, 86, skin.deepCopy(), getDepth()).setObjData("J"));
            add(new StageSprite(345, 314, 86, 86, skin.deepCopy(), getDepth()).setObjData("K"));
        }};
        for (StageSprite pic: clips) {
            pic.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            // Buttons start fully transparent, so an alpha fade from 1 to 0 shows as a brief
            // flash.
            pic.setAlpha(0);
            attachAndRegisterTouch(pic);
        }

        // The hint sequence starts as soon as the room is built, so input stays blocked until the
        // first full playback ends.
        startMotion();


        super.initRoom();
    }

    // Flashes the buttons of the hint sequence one after another; input is blocked meanwhile
    private void startMotion() {
        isMotion = true;
        // Each call flashes one button and returns at once; the next call comes from the delay
        // listener, so one flash lasts 0.5 s fade plus 0.25 s pause, and seven targets take about
        // 5.25 s.
        if (currentTarget < targets.length) {
            clips.get(targets[currentTarget]).registerEntityModifier(new SequenceEntityModifier(
                    new AlphaModifier(0.5f, 1, 0),
                    new DelayModifier(0.25f, new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {}

                        @Override
                        public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                            startMotion();
                        }
                    })));
            // The index moves on after the modifier is registered, so the listener's next call
            // handles the following target.
            currentTarget++;
        } else {
            // With every target flashed, the index resets and presses are allowed again.
            currentTarget = 0;
            isMotion = false;

        }
    }

    @Override
    public boolean onAreaTouched(final TouchEvent touchEvent, final Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) return false;

            if (super.onAreaTouched(touchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            // Presses count only on touch-down, before the level is complete and while no hint is
            // playing.
            if (touchEvent.isActionDown() && !isLevelComplete && !isMotion) {
                for (StageSprite clip: clips) {
                    if (clip.equals(pTouchArea)) {
                        clip.registerEntityModifier(new AlphaModifier(0.25f, 1, 0));
                        // The letter expected next is the one at the current input length; for
                        // example, after K and B are accepted, clickedData has length 2 and only a
                        // button whose objData equals code.charAt(2), E, is accepted.
                        if (Character.toString(code.charAt(clickedData.length())).equals(clip.getObjData())) {
                            clickedData += clip.getObjData();
                            if (code.equals(clickedData)) {
                                openDoors();
                            } else {
                                playClick();
                            }
                        } else {
                            // A wrong press replays the hint from the start, which also blocks
                            // input again until it finishes, and the partial input is discarded.
                            startMotion();
                            SoundsEnum.playSound(SoundsEnum.CODE_INCORRECT);
                            clickedData = "";
                        }
                    }
                }
            }
        } catch (Exception e) {}

        return super.onAreaTouched(touchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {

        try {
            if (event.isActionMove()) {

            }

            if (event.isActionUp()) {

            }

        } catch (Exception e) {
        }
        return super.onSceneTouchEvent(pScene, event);
    }

}
