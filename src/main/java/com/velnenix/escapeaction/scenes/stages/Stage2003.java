/*
 * Runs a snowman-building puzzle in three phases that share counters. The player takes the next
 * snowball from a pile, selects it and taps the ground to start it rolling. Each frame, tilt
 * speeds it up and turning grows it; once it reaches its tier's size it can be grabbed, dragged
 * through the scroll detector and dropped onto that tier's spot. After three balls are placed,
 * shaking drops items from above, which are picked up and put on the snowman, and equipping the
 * first three unlocks a second shake. With all four equipped, placing the broom opens the doors.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;

public class Stage2003 extends TopRoom implements ScrollDetector.IScrollDetectorListener{

    /**
     * Gets every scene touch event in onSceneTouchEvent and calls back onScroll, which drags the
     * held ball.
     */
    private ScrollDetector scrollDetector;

    private UnseenButton snowballsArea, snowballRollArea;

    /**
     * Target spots for the bottom, middle and top ball, indexed by setupsCount; they are never
     * attached and are only hit-tested in onSceneTouchEvent.
     */
    private UnseenButton[] snowballSetupAreas;

    /**
     * Equipped sprites shown on the snowman and the falling pickup sprites share indices 0 to 3;
     * each equipped sprite's value is the index of the drop sprite that must be selected to show
     * it.
     */
    private StageSprite[] snowmanEquipment, snowmanEquipmentDrop;

    /**
     * ballMoveDirection is -1, 0 or 1 from the sign of the tilt; equippedItemsCount counts items
     * shown on the snowman, and 4 unlocks the broom.
     */
    private int ballMoveDirection, equippedItemsCount;

    /**
     * ballSpeed is the per-frame horizontal step, kept between frames and zeroed only at a screen
     * edge or on capture; rollingPosition is the ground line the rolling ball's bottom rests on,
     * and dropPosition is the line falling items land on.
     */
    private float ballSpeed, rollingPosition = StagePosition.applyV(574), dropPosition = StagePosition.applyV(550);

    /**
     * Growth to apply next frame, derived from this frame's turn: a full 360 degrees adds 0.05
     * scale, so growing from 0.25 to 1.0 takes 15 full turns.
     */
    private float ballAdditionScale;

    private boolean broomReadyToSetup;

    /**
     * Items released per shake: the first shake drops indices 0, 1 and 2, the second drops index
     * 3.
     */
    private int[][] dropSets = {{0, 1, 2}, {3}};

    /**
     * Set after the third ball is placed or after the first set's items are equipped; one shake in
     * onEnterFrame consumes it.
     */
    private boolean dropAllowed;

    /**
     * setupsCount is the number of balls placed (0 to 3) and picks the current ball, target scale
     * and spot; dropsCount is the number of shakes handled.
     */
    private int setupsCount, dropsCount;

    /**
     * Final scale for each tier in placing order, so each higher ball is smaller.
     */
    private float[] snowballTargetScale = {1.0f, 0.73f, 0.54f};

    private float ballAcceleration = StagePosition.applyH(0.1f);

    private StageCircle[] snowballs;
    /**
     * rollingSnowball is the ball on the ground; capturedSnowball holds the same ball while a
     * finger grips it, which pauses the rolling update.
     */
    private StageSprite rollingSnowball, capturedSnowball, broom;
    private UnseenButton broomPickupArea;
    private UnseenButton broomSetupArea;

    private StageSprite snowmanShadow;

    /**
     * Set when a ball starts rolling so the success sound plays once, when it reaches full size.
     */
    private boolean playSuccessSoundOnScale;
    
    public Stage2003(GameScene scene) {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "2003";

        initSides(151, 180, 256, 512, true);

        scrollDetector = new ScrollDetector(this);
        scrollDetector.setTriggerScrollMinimumDistance(StagePosition.applyH(10));

        // The shadow stays hidden until the first ball is placed.
        snowmanShadow = new StageSprite(8, 437, getSkin("stage" + stageName + "/shadow.png"), getDepth());
        snowmanShadow.setVisible(false);
        attachChild(snowmanShadow);

        attachAndRegisterTouch(snowballsArea = new UnseenButton(375, 454, 104, 96, getDepth()));
        // The three balls start hidden at quarter scale; each becomes an inventory item before it
        // rolls.
        snowballs = new StageCircle[3];
        for (int i = 0; i < snowballs.length; i++) {
            snowballs[i] = new StageCircle(0, 0, 151, 145, getSkin("stage" + stageName + "/ball.png"), getDepth());
            snowballs[i].setScale(0.25f);
            snowballs[i].setVisible(false);
            attachAndRegisterTouch(snowballs[i]);
        }
        attachAndRegisterTouch(snowballRollArea = new UnseenButton(65, 505, 303, 87, getDepth()));

        snowballSetupAreas = new UnseenButton[3];
        snowballSetupAreas[0] = new UnseenButton(19, 334, 141, 141, getDepth());
        snowballSetupAreas[1] = new UnseenButton(40, 243, 103, 103, getDepth());
        snowballSetupAreas[2] = new UnseenButton(53, 173, 76, 76, getDepth());

        final UnseenButton faceArea = new UnseenButton(79, 190, 50, 50, getDepth());
        attachChild(faceArea);
        snowmanEquipment = new StageSprite[4];
        // Carrot and eyes test touches against the shared face rectangle instead of their own
        // bounds; the value set on each sprite links it to its drop sprite.
        snowmanEquipment[0] = new StageSprite(109, 210, getSkin("stage" + stageName + "/carrot.png"), getDepth()) {
            public boolean contains(float x, float y) {
                return faceArea.contains(x, y);
            }
        }.setValue(0);
        snowmanEquipment[1] = new StageSprite(78, 174, getSkin("stage" + stageName + "/eyes.png"), getDepth()) {
            public boolean contains(float x, float y) {
                return faceArea.contains(x, y);
            }
        }.setValue(1);
        snowmanEquipment[2] = new StageSprite(58, 130, getSkin("stage" + stageName + "/pail_2.png"), getDepth()).setValue(2);
        snowmanEquipment[3] = new StageSprite(5, 253, getSkin("stage" + stageName + "/hands.png"), getDepth()).setValue(3);

        snowmanEquipmentDrop = new StageSprite[4];
        // Drop sprites start above the screen at negative y, so the shake animation brings them
        // down into view.
        snowmanEquipmentDrop[0] = new StageSprite(301, -30, getSkin("stage" + stageName + "/carrot.png"), getDepth());
        snowmanEquipmentDrop[1] = new StageSprite(215, -60, getSkin("stage" + stageName + "/eyes.png"), getDepth());
        snowmanEquipmentDrop[2] = new StageSprite(138, -77, getSkin("stage" + stageName + "/pail.png"), getDepth());
        snowmanEquipmentDrop[3] = new StageSprite(180, -152, getSkin("stage" + stageName + "/branch.png"), getDepth());
        
        attachAndRegisterTouch(broom = new StageSprite(466, 132, getSkin("stage" + stageName + "/broom.png"), getDepth()));
        attachAndRegisterTouch(broomPickupArea = new UnseenButton(430, 121, 50, 283, getDepth()));
        attachAndRegisterTouch(broomSetupArea = new UnseenButton(143, 251, 77, 80, getDepth()));
        
        for (int i = 0; i < snowmanEquipment.length; i++) {
            snowmanEquipment[i].setVisible(false);
            attachAndRegisterTouch(snowmanEquipment[i]);
            attachAndRegisterTouch(snowmanEquipmentDrop[i]);
        }

        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();

        // Rolling runs only while a ball is on the ground and not held.
        if (rollingSnowball != null && capturedSnowball == null) { // rolling machine part
            if (Constants.ACC_X < 0) {
                ballMoveDirection = -1;
            } else if (Constants.ACC_X > 0) {
                ballMoveDirection = 1;
            } else {
                ballMoveDirection = 0;
            }
            float nextX = rollingSnowball.getX();
            float rotation = rollingSnowball.getRotation();
            // Growth is capped at the tier's target; because min returns the target itself, the
            // exact equality checks here and in onSceneTouchEvent hold once it is reached.
            float nextScale = Math.min(rollingSnowball.getScaleX() + ballAdditionScale, snowballTargetScale[setupsCount]);
            if (playSuccessSoundOnScale && nextScale == snowballTargetScale[setupsCount]) {
            	SoundsEnum.SUCCESS.play();
            	playSuccessSoundOnScale = false;
            }
            // There is no friction: with zero tilt the speed stays as it was.
            nextX += (ballSpeed += ballAcceleration * ballMoveDirection);

            rollingSnowball.setScale(nextScale);
            // targetX is the width lost by scaling, half on each side of the unscaled box; e.g.
            // width 100 at scale 0.5 gives targetX 50, so x may run from -25 to CAMERA_WIDTH - 75.
            float targetX = rollingSnowball.getWidth() - rollingSnowball.getWidthScaled();
            // keep the ball inside the screen and stop it at the edges
            float clampedX = Math.min(Math.max(-targetX / 2, nextX), Constants.CAMERA_WIDTH - rollingSnowball.getWidth() + targetX / 2);
            if (nextX != clampedX) {
                ballSpeed = 0;
                nextX = clampedX;
            }
            // Turn equals distance over circumference (pi times scaled width), so moving one
            // circumference turns the ball 360 degrees; getX still holds last frame's position
            // here.
            float nextRotation = (float) (rotation - (rollingSnowball.getX() - nextX) * 360 / (rollingSnowball.getWidthScaled() * Math.PI));
            ballAdditionScale = 0.05f * Math.abs(rollingSnowball.getRotation() - nextRotation) / 360;
            // Puts the visible bottom of the scaled ball on rollingPosition.
            rollingSnowball.setPosition(nextX, rollingPosition - (rollingSnowball.getHeightScaled() + rollingSnowball.getHeight()) / 2f);
            rollingSnowball.setRotation(nextRotation);
        } else if (Constants.IS_SHAKE && dropAllowed) {
            int[] ints = dropSets[dropsCount];
            for (int i = 0; i < ints.length; i++) {
                StageSprite equipment = snowmanEquipmentDrop[ints[i]];
                // Each item waits a random 0 to 1/3 second, then falls for one second with cubic
                // ease-in until its bottom reaches dropPosition.
                equipment.registerEntityModifier(new SequenceEntityModifier(new DelayModifier((float) Math.random() / 3),
                        new MoveYModifier(1, equipment.getY(), dropPosition - equipment.getHeight(),
                                EaseCubicIn.getInstance())));
            }
            // Clearing the flag and advancing dropsCount make one shake release one set only.
            dropAllowed = false;
            dropsCount++;
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
        	
	    	// An open dialog blocks every touch here, and the parent handler gets first claim on
	    	// the rest.
	    	if (mainScene.isDialogShowed()) { return false; }
	    	
	    	if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
	    		return true;
	    	}
	
	    	if (pSceneTouchEvent.isActionDown()) {
	            // setupsCount < 3 is checked before indexing snowballs, so taps after the third
	            // ball are ignored; a ball is handed out only when the current one is not in
	            // inventory and nothing is rolling.
	            if (snowballsArea.equals(pTouchArea) && setupsCount < 3 && !isInventoryItem(snowballs[setupsCount]) && rollingSnowball == null) {
	
	                addItem(snowballs[setupsCount]);
	                return true;
	            } else if (snowballRollArea.equals(pTouchArea) && setupsCount < 3 && isSelectedItem(snowballs[setupsCount]) && rollingSnowball == null) {
	            	SoundsEnum.CLICK.play();
	            	playSuccessSoundOnScale = true;
	                // The ball leaves inventory and is re-attached in the room at quarter scale,
	                // centred under the finger on the ground line; from then on onEnterFrame rolls
	                // it.
	                rollingSnowball = snowballs[setupsCount];
	                removeSelectedItem();
	                attachAndRegisterTouch(rollingSnowball);
	                rollingSnowball.setZIndex(getDepth());
	                rollingSnowball.setScale(0.25f);
	                rollingSnowball.setPosition(pSceneTouchEvent.getX() - rollingSnowball.getWidth() / 2,
	                        rollingPosition - (rollingSnowball.getHeightScaled() + rollingSnowball.getHeight()) / 2f);
	                rollingSnowball.setVisible(true);
	                mainScene.sortChildren();
	                return true;
	            }else {

	                for (StageSprite aSnowmanEquipmentDrop : snowmanEquipmentDrop) {
	                    if (aSnowmanEquipmentDrop.equals(pTouchArea) && !isInventoryItem(aSnowmanEquipmentDrop) && !mainScene.getInventory().isFull()) {
	                        addItem(aSnowmanEquipmentDrop);
	                        return true;
	                    }
	                }
	
	                // Targets are found by hit-testing scene coordinates, not the touched area, so
	                // hidden equipped sprites still act as targets; the selected item must be the
	                // drop sprite whose index the target holds.
	                for (StageSprite stageSprite : snowmanEquipment) {
	                    if (stageSprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) &&
	                            isSelectedItem(snowmanEquipmentDrop[stageSprite.getValue()])) {
	                    	SoundsEnum.SUCCESS.play();
	                        stageSprite.setZIndex(getDepth());
	                        mainScene.sortChildren();
	                        stageSprite.setVisible(true);
	                        removeSelectedItem();
	                        equippedItemsCount++;
	
	                        // After the first drop (dropsCount 1), equipping its three items
	                        // matches dropSets[0].length and enables the second shake.
	                        if (equippedItemsCount == snowmanEquipment.length) {
	                            broomReadyToSetup = true;
	                        }
	                        if (equippedItemsCount == dropSets[dropsCount - 1].length) {
	                            dropAllowed = true;
	                        }
	                        return true;
	                    }
	                }
	
	                // The pickup area is marked selected on first use, so the broom is taken only
	                // once.
	                if (broomPickupArea.equals(pTouchArea) && !isInventoryItem(broom) && !broomPickupArea.isSelected()
	                        && !mainScene.getInventory().isFull()) {
	                    SoundsEnum.CLICK.play();
	                    broomPickupArea.setSelected(true);
	                    addItem(broom);
	                    return true;
	                }
	
	                // Placing the broom needs all four items equipped; it is re-attached at full
	                // scale at a fixed spot and the doors open.
	                if (broomSetupArea.equals(pTouchArea) && broomReadyToSetup && isSelectedItem(broom)) {
	                    SoundsEnum.SUCCESS.play();
	                    removeSelectedItem();
	                    broom.setScale(1);
	                    broom.setZIndex(getDepth());
	
	                    broom.setPosition(StagePosition.applyH(159), StagePosition.applyV(189));
	                    attachChild(broom);
	                    openDoors();
	                    return true;
	                }
	            }
	        }
        }
        catch(Exception ex) {}

        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Every event reaches the scroll detector first, so drags of a held ball arrive in
        // onScroll.
        scrollDetector.onSceneTouchEvent(pScene, pSceneTouchEvent);

        // A ball can be grabbed only after reaching its tier's target scale and only where the
        // touch lands on it; grabbing stops it.
        if (pSceneTouchEvent.isActionDown() && capturedSnowball == null && rollingSnowball != null &&
                rollingSnowball.getScaleX() == snowballTargetScale[setupsCount] &&
                rollingSnowball.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
        	SoundsEnum.CLICK.play();
            capturedSnowball = rollingSnowball;
            ballSpeed = 0;
            return true;
        }

        if (pSceneTouchEvent.isActionUp() && capturedSnowball != null) {
            UnseenButton button = snowballSetupAreas[setupsCount];
            if (button.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            	SoundsEnum.SUCCESS.play();
                capturedSnowball.setRotation(0);
                // Offsets by half the size lost to scaling so the ball's visible top-left corner
                // lands on the spot's top-left corner.
                capturedSnowball.setPosition(
                        button.getX() - (capturedSnowball.getWidth() - capturedSnowball.getWidthScaled()) / 2,
                        button.getY() - (capturedSnowball.getHeight() - capturedSnowball.getHeightScaled()) / 2);
                capturedSnowball = null;
                rollingSnowball = null;

                // The next ball gets a smaller target and a higher spot; the third placement
                // enables the first shake.
                setupsCount++;
                if (setupsCount == 3) {
                    dropAllowed = true;
                }

                snowmanShadow.setVisible(true);
                return true;
            }
        }

        // A down or up that reaches here drops the hold; a ball released off its spot rolls again,
        // and onEnterFrame sets it back on the ground line.
        if (!pSceneTouchEvent.isActionMove()) {
            capturedSnowball = null;
        }

        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void onScroll(ScrollDetector pScrollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {

        if (capturedSnowball != null) {
            // Moves the held ball by the drag delta reported by the detector.
            capturedSnowball.setPosition(capturedSnowball.getX() + pDistanceX, capturedSnowball.getY() + pDistanceY);
        }
    }

	@Override
	public void passLevel() {
		super.passLevel();
	}
    
}
