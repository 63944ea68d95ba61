/*
 * Runs a room where the player picks up a candlestick, uses it on five pumpkins in a fixed order,
 * then shakes the device to drop an owl that makes the key collectable for the door. Each tap on a
 * pumpkin appends that pumpkin's list index to input. Once five digits are entered, a short timer
 * compares input with code and either arms the owl or clears the pumpkins. onEnterFrame watches
 * the shake flag and, once the owl is armed, runs dropOwl a single time. Its chained modifiers tip
 * a pumpkin, show the glow, swing and drop the owl, and enable the key.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuartIn;

public class Stage1007 extends TopRoom {

    /**
     * Unscaled Y the owl falls to, passed through StagePosition.applyV when the fall is built.
     */
    private float owlFinishY = 450;
    /**
     * Set at the start of dropOwl so onEnterFrame starts the drop only once, even while the shake
     * flag stays on.
     */
    private boolean isOwlDropped = false;

    private StageSprite key;
    private StageSprite candlestick ;
    private StageSprite owl ;

    private StageSprite offPumpkin ;
    /**
     * The list order sets the digit each pumpkin adds to input. Index 2 sits on the same spot as
     * offPumpkin.
     */
    private ArrayList<StageSprite> pumpkins;

    private StageSprite glow;

    // input
    private String code = "13420";
    private String input = "";

    /**
     * A correct code sets isOwlReady, which gates the drop. isKeyReady is set once the owl
     * finishes its turn and gates picking up the key.
     */
    private boolean isOwlReady = false;
    private boolean isKeyReady = false;

    public Stage1007(GameScene scene) {
        super(scene);

        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "1007";
        initSides(156, 183, 512, 512, true);

        attachAndRegisterTouch(key = new StageSprite(180, 74, getSkin("stage" + stageName + "/key.png", 64, 128), getDepth()));

        owl = new StageSprite(164, 47, getSkin("stage" + stageName + "/owl.png", 128, 128), getDepth());
        attachChild(owl);
        // Rotation pivots on the bottom centre, so the 90-degree turn in dropOwl tips the owl over
        // its base.
        owl.setRotationCenter(owl.getWidth() / 2, owl.getHeight());

        // owl symbol glow
        glow = new StageSprite(45, 38, getSkin("stage" + stageName + "/glow.png", 256, 256), getDepth());
        attachChild(glow);
        // The glow stays hidden until the tipped pumpkin finishes rotating.
        glow.setVisible(false);

        offPumpkin = new StageSprite(61, 113, getSkin("stage" + stageName + "/pumpkin_off_4.png", 128, 128), getDepth());
        attachChild(offPumpkin);

        pumpkins = new ArrayList<StageSprite>();

        pumpkins.add(new StageSprite(13, 173, getSkin("stage" + stageName + "/pumpkin_on_5.png", 64, 64), getDepth()));
        pumpkins.add(new StageSprite(399, 456, getSkin("stage" + stageName + "/pumpkin_on_1.png", 128, 128), getDepth()));
        pumpkins.add(new StageSprite(61, 113, getSkin("stage" + stageName + "/pumpkin_on_4.png", 128, 128), getDepth()));
        pumpkins.add(new StageSprite(294, 294, getSkin("stage" + stageName + "/pumpkin_on_2.png", 128, 128), getDepth()));
        pumpkins.add(new StageSprite(72, 304, getSkin("stage" + stageName + "/pumpkin_on_3.png", 128, 128), getDepth()));

        // blending for pumpkins
        for (StageSprite sprite : pumpkins) {
            final StageSprite localPump = sprite;
            // Lit pumpkins start hidden; a tap toggles one, and reset hides them all again.
            localPump.setVisible(false);
            localPump.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

            attachAndRegisterTouch(localPump);

            localPump.setRotationCenter(localPump.getWidth() / 2, localPump.getHeight());
            // Flicker loop: alpha goes from 1 to 0.8 and back, 0.4 s per cycle.
            localPump.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                    new AlphaModifier(0.2f, 1f, 0.8f),
                    new AlphaModifier(0.2f, 0.8f, 1f)
            )));
        }

        attachAndRegisterTouch(candlestick = new StageSprite(82, 404, getSkin("stage" + stageName + "/candlestick.png", 128, 256), getDepth()));

        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
        // IS_SHAKE is read every frame; the drop also needs the correct code and no drop already
        // started.
        if (Constants.IS_SHAKE && !isOwlDropped && isOwlReady) {
            dropOwl();
        }
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                 final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
                                 final float pTouchAreaLocalY) {

        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown()) {
                // Tapping the candlestick adds it to the inventory. Control then falls through,
                // and none of the later checks match it.
                if (candlestick.equals(pTouchArea)) {
                    addItem(candlestick);
                }

                for (StageSprite sprite : pumpkins) {
                    // Pumpkin taps count only while the candlestick is the selected item.
                    if (sprite.equals(pTouchArea) && isSelectedItem(candlestick)) {
                        SoundsEnum.CLICK.play();
                        sprite.setVisible(!sprite.isVisible());
                        // Appends the list index; for example, tapping the pumpkin at index 3 adds
                        // "3".
                        input += pumpkins.indexOf(sprite);

                        // The check is scheduled only when the length reaches exactly five. The
                        // 0.2 s delay lets the last toggle show before a wrong entry hides all the
                        // pumpkins.
                        if (input.length() == code.length()) {
                            mainScene.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {
                                @Override
                                public void onTimePassed(TimerHandler timerHandler) {
                                    if (input.equals(code)) {
                                        SoundsEnum.SUCCESS.play();
                                        isOwlReady = true;
                                        // Removing the candlestick also ends further pumpkin taps,
                                        // since they need it selected.
                                        removeSelectedItem();
                                    } else {
                                        reset();
                                    }
                                }
                            }));
                        }
                        return true;
                    }
                }

                // The key can be taken only after the owl has turned.
                if (key.equals(pTouchArea) && isKeyReady) {
                    addItem(key);
                    return true;
                }

                // Opening the door needs the key selected, and afterwards the inventory is
                // emptied.
                if (door.equals(pTouchArea) && isSelectedItem(key)) {
                    openDoors();
                    mainScene.getInventory().clearItems();
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    private void reset() {
        for (StageSprite sprite : pumpkins) {
            sprite.setVisible(false);
            input = "";
        }
    }

    /**
     * Chain of modifiers: the pumpkin at index 2 tilts to -30 degrees over 0.5 s. When it
     * finishes, the glow shows and the owl waits 0.5 s, then turns 90 degrees in 0.25 s, which
     * enables the key. Finally the owl falls over 1 s with a quartic ease-in to applyV(450) and
     * plays the fall sound.
     */
    private void dropOwl() {
        isOwlDropped = true;

        offPumpkin.setVisible(false);
        pumpkins.get(2).registerEntityModifier(new RotationModifier(0.5f, 0, -30, new IEntityModifier.IEntityModifierListener(){
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                glow.setVisible(true);

                // The fall starts from the owl's Y at the moment this sequence is built, after the
                // tilt has finished.
                owl.registerEntityModifier(new SequenceEntityModifier(
                        new DelayModifier(0.5f),
                        new RotationModifier(0.25f, 0, 90, new IEntityModifier.IEntityModifierListener(){

                            @Override
                            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                isKeyReady = true;
                            }
                        }),
                        new MoveYModifier(1f, owl.getY(), StagePosition.applyV(owlFinishY), new IEntityModifier.IEntityModifierListener(){

                            @Override
                            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                SoundsEnum.MEDIUM_ITEM_FALL.play();
                            }
                        }, EaseQuartIn.getInstance())
                ));
            }
        }));
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }

}
