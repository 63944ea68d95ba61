/*
 * Runs a bucket-and-water puzzle. The player picks the bucket up into the inventory and attaches
 * it by using it on the connection region. The valve then starts the water, and a touch held on
 * the bucket's bottom fills it. While filling, onEnterFrame raises bucketFillRate each frame and
 * setBucketFillRate lifts the water sprite; any break empties the bucket. A full bucket fades in
 * the key, which can be taken once opaque and opens the door when selected.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage96 extends TopRoom {

    private final PointF bucketConnectedPos = new PointF(23, 261);

    private StageSprite key, bucketFront, bucketBack;

    private StageSprite waterFlow, bucketInventorySprite;

    private UnseenButton bucketConnectionRegion, valveRegion, bucketBottomRegion;

    private StageSprite bucketWater;

    /**
     * Fill level from 0 to 100, reset to 0 whenever filling stops.
     */
    private float bucketFillRate;

    private boolean bucketConnected = false;

    private boolean bucketFilling;

    public Stage96(GameScene scene) {
        super(scene);

        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "96";
        initSides(140, 80, 256, 512);

        // The inventory form of the bucket starts hidden and enters play only through addItem when
        // the bucket is picked up.
        bucketInventorySprite = new StageSprite(0, 0, 64, 99, getSkin("stage" + stageName + "/"
                + "bucket_inventory.png", 64, 128), 1);
        bucketInventorySprite.setVisible(false);
        attachAndRegisterTouch(bucketInventorySprite);

        bucketConnectionRegion = new UnseenButton(20, 209, 87, 170, 0);
        attachAndRegisterTouch(bucketConnectionRegion);

        valveRegion = new UnseenButton(326, 226, 80, 80, 0);
        attachAndRegisterTouch(valveRegion);

        bucketBottomRegion = new UnseenButton(0, 353, 130, 70, 0);
        attachAndRegisterTouch(bucketBottomRegion);

        waterFlow = new StageSprite(57, 260, 7, 277, getSkin("stage" + stageName + "/"
                + "water.png", 8, 256), 2);
        waterFlow.setVisible(false);
        attachChild(waterFlow);

        key = new StageSprite(35, 301, 57, 21, getSkin("stage" + stageName + "/"
                + "key.png", 64, 32), 4);
        key.setVisible(false);
        attachAndRegisterTouch(key);

        bucketFront = new StageSprite(0, 0, 82, 127, getSkin("stage" + stageName + "/"
                + "bucket_front.png", 128, 128), 3);
        attachAndRegisterTouch(bucketFront);

        bucketBack = new StageSprite(10, 51, 64, 12, getSkin("stage" + stageName + "/"
                + "bucket_back.png", 64, 16), 1);
        attachChild(bucketBack);

        bucketWater = new StageSprite(10, 51, 64, 12, getSkin("stage" + stageName + "/"
                + "bucket_water.png", 64, 16), 1);
        attachChild(bucketWater);

        setBucketPosition(203, 418);
        setBucketFillRate(0);

        // Re-sorts the scene's children after all sprites are attached, so drawing order follows
        // z-index rather than attachment order.
        mainScene.sortChildren();

        super.initRoom();
    }

    /**
     * bucketFront gets scaled stage coordinates. bucketBack and bucketWater are placed by adding
     * their getInitialX/getInitialY to the front's position, so all three move as a unit. The fill
     * level is reapplied last because the water's Y depends on the front's new Y.
     */
    private void setBucketPosition(float x, float y) {
        bucketFront.setPosition(
                StagePosition.applyH(x),
                StagePosition.applyV(y));
        bucketBack.setPosition(
                bucketFront.getX() + bucketBack.getInitialX(),
                bucketFront.getY() + bucketBack.getInitialY());
        bucketWater.setPosition(
                bucketFront.getX() + bucketWater.getInitialX(),
                bucketFront.getY() + bucketWater.getInitialY());
        setBucketFillRate(bucketFillRate);
    }

    // The water surface stays hidden below 80 and rises over the last 20 units of the rate.
    private void setBucketFillRate(float rate) {
        // Worked example: at rate 90 the factor is 1 - 10/20 = 0.5, so the surface sits half its
        // height below the full position. At 100 the factor is 0 and the surface reaches
        // bucketFront.getY() + getInitialY().
        float bucketWaterY;
        if (rate < 80) {
            bucketWaterY =
                    bucketFront.getY() +
                            bucketWater.getInitialY() + bucketWater.getHeight();
        }
        else {
            bucketWaterY =
                    bucketFront.getY() +
                            bucketWater.getInitialY() +
                            bucketWater.getHeight() *
                            (1 - (rate - 80) / 20);
        }
        bucketWater.setPosition(bucketWater.getX(), bucketWaterY);
    }

    private void setBucketVisible(boolean visible) {
        bucketFront.setVisible(visible);
        bucketWater.setVisible(visible);
        bucketBack.setVisible(visible);
    }

    /**
     * Filling shortens the stream to 120 scaled units. Stopping restores the full 277 length and
     * empties the bucket, so reaching 100 needs one unbroken fill.
     */
    private void setBucketFilling(boolean filling) {
        bucketFilling = filling;
        if (filling) {
            waterFlow.setHeight(StagePosition.applyV(120));
        }
        else {
            waterFlow.setHeight(StagePosition.applyV(277));
            bucketFillRate = 0;
            setBucketFillRate(bucketFillRate);
        }
    }

    @Override
    public void onEnterFrame() {
        if (bucketFilling) {
            // At 0.5 per frame, the surface starts rising after 160 frames and the bucket is full
            // after 200.
            bucketFillRate += 0.5f;
            if (bucketFillRate >= 100) {
                // The visibility check plays the sound and starts the fade only once, while the
                // rate stays clamped at 100 as long as the touch is held.
                if (!key.isVisible()) {
                    SoundsEnum.SUCCESS.play();
                    key.setAlpha(0);
                    key.setVisible(true);
                    key.registerEntityModifier(new AlphaModifier(1, 0, 1));
                }
                bucketFillRate = 100;
            }
            setBucketFillRate(bucketFillRate);
        }

        super.onEnterFrame();
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
            final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
                    pTouchAreaLocalY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown()) {
                // The key can be taken only once its one-second fade passes 0.9 alpha, and only if
                // it is not already in the inventory.
                if (key.equals(pTouchArea) && key.isVisible() && key.getAlpha() > 0.9f) {
                    if (!isInventoryItem(key)) {
                        addItem(key);
                        return true;
                    }
                }

    		  	else if (bucketFront.equals(pTouchArea)) {
          	    	// Picking the bucket up hides all three sprites and stops bucketFront taking
          	    	// touches, so it cannot be picked up twice.
          	    	if (!bucketConnected) {
        		        setBucketVisible(false);
        		        addItem(bucketInventorySprite);
        		        unregisterTouchArea(bucketFront);
        		        return true;
          	    	}
          	    }

    		  	else if (bucketConnectionRegion.equals(pTouchArea) &&
                        isSelectedItem(bucketInventorySprite)) {
        		  	// The selected bucket is consumed from the inventory and shown again at
        		  	// bucketConnectedPos.
        		  	SoundsEnum.SUCCESS.play();
        		  	removeSelectedItem();

        		  	setBucketPosition(bucketConnectedPos.x, bucketConnectedPos.y);
                    setBucketVisible(true);
                    bucketConnected = true;
                    return true;
    		  	}
    		  	
    		  	else if (valveRegion.equals(pTouchArea)) {
    		        waterFlow.setVisible(!waterFlow.isVisible());
    		        if (waterFlow.isVisible()) {
                        SoundsEnum.WATER.play();
                    }
                    else {
                        SoundsEnum.WATER.stop();
                    }
    		        return true;
    		    }

    		  	else if (bucketBottomRegion.equals(pTouchArea) && bucketConnected
                        && waterFlow.isVisible()) {
    		        // Filling starts only when the bucket is attached and the water is running.
    		        setBucketFilling(true);
                    return true;
    		    }

    			else if (door.equals(pTouchArea)) {
          	    	// Without the key selected, the door touch falls through to the final return
          	    	// false.
          	    	if (isSelectedItem(key)) {
          	    	    openDoors();
          	    		return true;
          	    	}
                }

    		  	else {
    		  		return false;
    		  	}
            }

    		else if (pSceneTouchEvent.isActionUp()) {
                // Any release, wherever it happens, stops filling and empties the bucket.
                setBucketFilling(false);
    		}

    		else if (pSceneTouchEvent.isActionMove() && bucketConnected) {
    			// While dragging, filling lasts only as long as the finger stays inside
    			// bucketBottomRegion with the water on. Leaving the region empties the bucket.
    			setBucketFilling(waterFlow.isVisible() && bucketBottomRegion.contains(
    					pSceneTouchEvent.getX(), pSceneTouchEvent.getY()));
    		}

        } catch (Exception e) {}

        return false;
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }
}
