/*
 * Builds a room with three tappable clocks. Each tap spins a clock's hand through one full turn at
 * its own speed, and the level passes when all three hands are near twelve in the same frame.
 * Clock combines a dial and a pivoting arrow, and acts as its own touch area. onAreaTouched starts
 * the spins, onEnterFrame tests the hand angles on each frame while the door is closed, and
 * passLevel slides the clocks off screen before handing on to the base class.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage22 extends TopRoom {
    private Clock bigClock;
    private Clock smallClock;
    private Clock mediumClock;

    public Stage22(GameScene scene) {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "22";
        initSides(149,160,256,512);

        // The arguments are the starting hand angle and the seconds per full turn. The starting
        // angles 90, 180 and 270 all lie outside the winning window, so the room never passes at
        // once.
        bigClock = new Clock(90,2.2f);
        bigClock.setScale(0.8f);
        bigClock.setPosition(StagePosition.applyH(64), StagePosition.applyV(117));
        bigClock.setZIndex(getDepth());
        mainScene.attachChild(bigClock);
        mainScene.registerTouchArea(bigClock);

        smallClock = new Clock(180,1.5f);
        smallClock.setScale(0.56f);
        smallClock.setPosition(StagePosition.applyH(265), StagePosition.applyV(120));
        smallClock.setZIndex(getDepth());
        mainScene.attachChild(smallClock);
        mainScene.registerTouchArea(smallClock);

        mediumClock = new Clock(270,2.6f);
        mediumClock.setScale(0.69f);
        mediumClock.setPosition(StagePosition.applyH(212), StagePosition.applyV(261));
        mediumClock.setZIndex(getDepth());
        mainScene.attachChild(mediumClock);
        mainScene.registerTouchArea(mediumClock);

        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
        // A hand counts only when its angle mod 360 is at most 35 or at least 325. Each spin goes
        // from initAngle to initAngle+360, so it crosses that window once. For example, the big
        // clock (90, 2.2 s) is inside from (325-90)/360*2.2 = 1.44 s to (395-90)/360*2.2 = 1.86 s
        // after its tap. After the spin, the hand rests back at 90.
        if (!door.isOpen())
            try {
                float r = mediumClock.arrow.getRotation();
                if (r%360<325&&r%360>35)
                    return;
                r = smallClock.arrow.getRotation();
                if (r%360<325&&r%360>35)
                    return;
                r = bigClock.arrow.getRotation();
                if (r%360<325&&r%360>35)
                    return;
                // Reached only if all three checks fell through in the same frame; any exception
                // during the check is ignored.
                passLevel();
            } catch (Exception e) {}
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area,
                                 final float X, final float Y) {
        try {
            if (mainScene.isDialogShowed())
                return false;
            if (super.onAreaTouched(event, area,X,Y)) {
                return true;
            }
            if (event.isActionDown()) {
                if (bigClock.equals(area)) {
                    SoundsEnum.CLICK.play();
                    bigClock.runClock();
                    return true;
                }
                if (mediumClock.equals(area)) {
                    SoundsEnum.CLICK.play();
                    mediumClock.runClock();
                    return true;
                }
                if (smallClock.equals(area)) {
                    SoundsEnum.CLICK.play();
                    smallClock.runClock();
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public void passLevel() {
        // Each clock slides away in a different direction: the small one up and right by 300 over
        // 1.2 s, the medium one down by 340, and the big one left by 300, each over 1 s.
        smallClock.registerEntityModifier(new MoveModifier(36f/30,smallClock.getX(), smallClock.getX() +StagePosition.applyH(300),
                smallClock.getY(), smallClock.getY()-StagePosition.applyV(300)));
        mediumClock.registerEntityModifier(new MoveYModifier(30f/30,mediumClock.getY(),mediumClock.getY()+StagePosition.applyV(340)));
        bigClock.registerEntityModifier(new MoveXModifier(30f/30,bigClock.getX(),bigClock.getX()-StagePosition.applyH(300)));
        super.passLevel();
    }

    /**
     * A dial with a hand drawn on top. It is registered as a touch area so that the room's
     * onAreaTouched can match it by identity, while its own onAreaTouched does nothing.
     */
    private class Clock extends Entity implements Scene.ITouchArea{
        StageCircle dial;
        StageSprite arrow;
        IEntityModifier rotateModifier;
        boolean onceRotated;

        Clock(int initAngle, float duration){
            dial = new StageCircle(0,0,256,255,getSkin("stage"+stageName+"/dial.png",256,256),getDepth());
            attachChild(dial);
            arrow = new StageSprite(117,8,21,127,
                    getSkin("stage"+stageName+"/arrow.png",32,128),getDepth());
            // Pivot near the arrow's base: 117+10.5 = 127.5 and 8+116.97 = 124.97 in design units,
            // close to the middle of the 256-wide dial.
            arrow.setRotationCenter(StagePosition.applyH(10.5f),
                    StagePosition.applyV(116.97f));
            arrow.setRotation(initAngle);
            attachChild(arrow);
            // One modifier per clock, reset and re-registered on each run instead of being
            // rebuilt.
            rotateModifier = new RotationModifier(duration,initAngle,initAngle+360);
        }

        public void runClock(){
            // A new modifier is not finished, so onceRotated lets the first tap through. Later
            // taps are ignored until the current turn completes.
            if (!onceRotated||rotateModifier.isFinished()) {
                onceRotated = true;
                rotateModifier.reset();
                arrow.registerEntityModifier(rotateModifier);
            }
        }
        @Override
        public boolean contains(float X, float Y) {
            // Hit testing goes through the dial's contains, so only taps inside the dial start the
            // clock.
            return dial.contains(X,Y);
        }

        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            return false;
        }

        @Override
        public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
            // Children are drawn directly in order, and a failure while drawing any child is
            // swallowed.
            try {
                for (IEntity mChild : mChildren)
                    mChild.onDraw(pGL, pCamera);
            } catch (Exception e) {

            }
        }
    }
}
