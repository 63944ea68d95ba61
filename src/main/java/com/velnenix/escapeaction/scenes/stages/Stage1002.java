/*
 * Pumpkin room: the pumpkin is taken into inventory and then placed on a target area, where it is
 * shown again at full scale. Tilting the device left slides the knife down, and it can be taken
 * only once that move has ended. The candle starts fully transparent but can still be tapped;
 * taking it makes it opaque and shows a mask image. On the placed pumpkin the knife sets tile 1,
 * and only then does the candle set tile 2 and open the doors.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;

public class Stage1002 extends TopRoom {

    private StageObject pumpkin;
    private UnseenButton pumpkinArea;

    /**
     * Design coordinates, scaled by StagePosition when the pumpkin is placed.
     */
    private PointF newPumpkinCoordinates = new PointF(317F, 366F);

    private StageSprite knife;

    private StageSprite candle;
    private StageSprite candleMask;
    private StageObject fire;

    /**
     * Until this is true, tapping the pumpkin picks it up; afterwards taps on it apply the
     * selected item.
     */
    private boolean isPumpkinSet = false;

    /**
     * Set when the knife's move starts, so onEnterFrame stops adding new move modifiers while the
     * device stays tilted.
     */
    private boolean isKnifeDropped = false;
    /**
     * Set only when the move ends, so the knife cannot be taken while it is still moving.
     */
    private boolean canKnifeTap = false;


    public Stage1002(GameScene gameScene) {
        super(gameScene);

        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }


    @Override
    protected void initRoom() {

        stageName = "1002";
        initSides(145, 180, 512, 512, true);

        candleMask = new StageSprite(0, 94, getSkin("stage" + stageName + "/candle_out.jpg", 128, 256), getDepth());
        candleMask.setVisible(false);
        attachChild(candleMask);

        pumpkin = new StageObject(19f, 492f, getTiledSkin("stage" + stageName + "/pumpkins.png", 512, 128, 3, 1), 0, getDepth());
        attachAndRegisterTouch(pumpkin);

        pumpkinArea = new UnseenButton(287F, 434F, 183F, 49F, getDepth());
        attachAndRegisterTouch(pumpkinArea);

        knife = new StageSprite(470, 84, getSkin("stage" + stageName + "/knife.png", 128, 64), getDepth());
        attachAndRegisterTouch(knife);

        candle = new StageSprite(11, 130, getSkin("stage" + stageName + "/candle.png", 64, 128), getDepth());
        // Standard alpha blending, so setAlpha(0) makes the candle fully transparent while it
        // stays a registered touch area.
        candle.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        candle.setAlpha(0);
        attachAndRegisterTouch(candle);

        fire = new StageObject(0, 0, getTiledSkin("stage" + stageName + "/fire.png", 256, 64, 3, 1), 0, getDepth());

        // A child of the candle, so its position is relative to the candle; it cycles its three
        // tiles every 50 ms.
        candle.attachChild(fire);
        fire.animate(50L);

        super.initRoom();

    }

    @Override
    public void onEnterFrame() {

        super.onEnterFrame();

        // Polled every frame; once isKnifeDropped is set the check fails and no more modifiers are
        // added.
        if (Constants.isTiltLeft() && !isKnifeDropped) {
            // Moves the knife from wherever it is to the scaled point 385, 415 over 0.5 s with a
            // quadratic ease-in.
            knife.registerEntityModifier(new MoveModifier(0.5F, knife.getX(), StagePosition.applyH(385F), knife.getY(), StagePosition.applyV(415F), new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    isKnifeDropped = true;
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    canKnifeTap = true;
                }
            }, EaseQuadIn.getInstance()));
        }

    }

    @Override
    public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea touchArea, float x, float y) {

        try {

            if (mainScene.isDialogShowed()) {
                return false;
            }

            if (super.onAreaTouched(event, touchArea, x, y)) {
                return true;
            }

            if (event.isActionDown()) {

                if (pumpkin.equals(touchArea)) {
                    if (isPumpkinSet) {
                        // The knife must come first: the candle check below only acts when the
                        // tile is already 1, and a candle used on tile 0 does nothing and stays
                        // selected.
                        if (isSelectedItem(knife)) {
                            pumpkin.setCurrentTileIndex(1);
                            removeSelectedItem();
                        }
                        if (isSelectedItem(candle)) {
                            if (pumpkin.getCurrentTileIndex() == 1) {
                                pumpkin.setCurrentTileIndex(2);
                                removeSelectedItem();
                                openDoors();
                            }
                        }
                    } else {
                        // Before the pumpkin is placed, any tap on it adds it to inventory.
                        addItem(pumpkin);
                    }
                    return true;
                }

                if (pumpkinArea.equals(touchArea)) {

                    if (isSelectedItem(pumpkin)) {
                        // The inventory copy is hidden and the pumpkin is shown again at scale 1,
                        // undoing any scaling from inventory, then moved to the scaled
                        // newPumpkinCoordinates.
                        hideSelectedItem();
                        pumpkin.setVisible(true);
                        pumpkin.setScale(1f);
                        pumpkin.setPosition(StagePosition.applyH(newPumpkinCoordinates.x), StagePosition.applyV(newPumpkinCoordinates.y));
                        isPumpkinSet = true;
                        return true;
                    }

                }

                if (knife.equals(touchArea)) {
                    // Ignored until the knife's move has finished.
                    if (canKnifeTap) {
                        addItem(knife);
                        return true;
                    }
                }

                if (candle.equals(touchArea)) {
                    // The candle can be taken at any time; taking it makes it opaque and shows
                    // candleMask.
                    addItem(candle);
                    candle.setAlpha(1f);
                    candleMask.setVisible(true);
                    return true;
                }

            }
        } catch (Exception ignored) {
        }

        return false;
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }

}
