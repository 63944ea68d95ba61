/*
 * Runs a number-pad puzzle: nine pads valued 1 to 9 flash when tapped. Each round of three taps
 * adds the first value, subtracts a lower second value and multiplies by a still lower third.
 * currActivity (0, 1, 2) tracks the step and picks which of three indicator sprites is shown,
 * totalSum holds the running result, and lastNumber holds the previous tap. A total above 99, or a
 * second or third tap not lower than the one before, flashes the red light and resets. Exactly 99
 * shows the green light and opens the doors.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage94 extends TopRoom {

    /**
     * Nine pads laid out row by row in a 3x3 grid, carrying values 1 to 9. Touch handling matches
     * them by equality against the touched area.
     */
    private ArrayList<StageSprite> numberLights;

    private StageSprite redLight, greenLight;

    /**
     * Index into activityMonitor: 0 expects the number to add, 1 the number to subtract, 2 the
     * multiplier.
     */
    private int currActivity;

    /**
     * lastNumber is the value of the previous tap in the round. totalSum carries over between
     * rounds unless startAgain clears it.
     */
    private int lastNumber, totalSum;

    private boolean isMotion;

    private ArrayList<StageSprite> activityMonitor;

    public Stage94(GameScene scene) {
        super(scene);
    }

    @Override
    protected void initRoom() {
        stageName = "94";
        initSides(143, 103, 256, 512);

        currActivity = 0;

        final TextureRegion numberLight = getSkin("stage94/glow.png", 64, 64);
        
        numberLights = new ArrayList<StageSprite>() {{
        	add(new StageSprite(154, 202, 54, 54, numberLight, getDepth()).setValue(1));
        	// Every pad after the first gets its own deepCopy of the glow region instead of
        	// sharing numberLight.
        	add(new StageSprite(210, 202, 54, 54, numberLight.deepCopy(), getDepth()).setValue(2));
        	add(new StageSprite(267, 202, 54, 54, numberLight.deepCopy(), getDepth()).setValue(3));
        	
        	add(new StageSprite(154, 270, 54, 54, numberLight.deepCopy(), getDepth()).setValue(4));
        	add(new StageSprite(210, 270, 54, 54, numberLight.deepCopy(), getDepth()).setValue(5));
        	add(new StageSprite(267, 270, 54, 54, numberLight.deepCopy(), getDepth()).setValue(6));
        	
        	add(new StageSprite(154, 334, 54, 54, numberLight.deepCopy(), getDepth()).setValue(7));
        	add(new StageSprite(210, 334, 54, 54, numberLight.deepCopy(), getDepth()).setValue(8));
        	add(new StageSprite(267, 334, 54, 54, numberLight.deepCopy(), getDepth()).setValue(9));
        }};
        
        redLight = new StageSprite(346, 183, 102, 82, getSkin("stage94/glow_red.png", 128, 128), getDepth());
        redLight.setVisible(false);
        
        greenLight = new StageSprite(346, 183, 102, 82, getSkin("stage94/glow_green.png", 128, 128), getDepth());
        greenLight.setVisible(false);

        activityMonitor = new ArrayList<StageSprite>() {{
        	add(new StageSprite(41, 210, 59, 39, getSkin("stage94/glow_x.png", 64, 64), getDepth()));
        	add(new StageSprite(46, 275, 49, 39, getSkin("stage94/glow_y.png", 64, 64), getDepth()));
        	add(new StageSprite(49, 340, 53, 39, getSkin("stage94/glow_z.png", 64, 64), getDepth()));
        }};
        
        for (StageSprite sprite : numberLights) {
            sprite.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            // Pads start fully transparent, so they are only seen during the fade registered on
            // touch.
            sprite.setAlpha(0);
            attachAndRegisterTouch(sprite);
        }
        
        attachChild(redLight);
        attachChild(greenLight);
        
        for (StageSprite sprite : activityMonitor) {
            // Only the first indicator starts visible, matching currActivity = 0.
            if (activityMonitor.indexOf(sprite) != 0) {
                sprite.setVisible(false);
            }
            attachChild(sprite);
        }
        
        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    	try {
    		if (mainScene.isDialogShowed()) {
				return false;
			}
    		
    		if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
    			return true;
    		}

    		if (pSceneTouchEvent.isActionDown()) {
    			if (!isLevelComplete) {
    				for (final StageSprite sprite : numberLights) {
    					if (sprite.equals(pTouchArea)) {
    						sprite.registerEntityModifier(
    								new AlphaModifier( 0.5f, 1, 0 ));
    						
    						// Worked example: tapping 9, 4, 3 gives 9, then 9 - 4 = 5, then 5 * 3
    						// = 15. Since 15 is below 99, the indicator wraps to step 0 and the
    						// next round starts from 15, not zero.
    						switch (currActivity) {
							case 0:
								totalSum += sprite.getValue();
								lastNumber = sprite.getValue();
								nextActivity();
								playClick();
								return true;
								
							case 1:
								// The number subtracted must be strictly lower than the previous
								// tap. An equal or higher value resets the puzzle.
								if (sprite.getValue() < lastNumber) {
									totalSum -= sprite.getValue();
									lastNumber = sprite.getValue();
									nextActivity();
									playClick();
									return true;
								} else {
									startAgain();
									return true;
								}
								
							case 2:
								if (sprite.getValue() < lastNumber) {
									totalSum *= sprite.getValue();
									// lastNumber is cleared here. Step 0 overwrites it without
									// reading it.
									lastNumber = 0;
									
									// Above 99 resets, below 99 begins another round, and exactly
									// 99 solves the room.
									if (totalSum > 99) {
										startAgain();
									} else if (totalSum < 99) {
										nextActivity();
										playClick();
									} else if (totalSum == 99) {
										greenLight.setVisible(true);
										openDoors();
									}
									
									return true;
								} else {
									startAgain();
									return true;
								}

							default:
								break;
							}
    					}
    				}
    			}
    		}
    	} catch (Exception e) {
    		
    	}
    	// Reached when the touch is not a pad, the level is complete, the event is not a press, or
    	// an exception was swallowed. The parent handler is then asked a second time.
    	return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
    }
    
    /**
     * Returns to step 0 with totalSum cleared. lastNumber is left alone because step 0 overwrites
     * it. The red light is visible only for the 1.25 s delay: it is shown when the modifier starts
     * and hidden when it finishes.
     */
    private void startAgain() {
        redLight.registerEntityModifier(new DelayModifier(1.25f, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierFinished(IModifier<IEntity> iModifier, final IEntity iEntity) {
                redLight.setVisible(false);
            }

            @Override
            public void onModifierStarted(IModifier<IEntity> iModifier, final IEntity iEntity) {
                redLight.setVisible(true);
            }
        }));
        
        totalSum = 0;
        // The current indicator is hidden before the first is shown, so exactly one stays visible.
        activityMonitor.get(currActivity).setVisible(false);
        activityMonitor.get(0).setVisible(true);
        
    	currActivity = 0;
        
		SoundsEnum.playSound(SoundsEnum.WRONG);
    }
    
    private void nextActivity() {
        activityMonitor.get(currActivity).setVisible(false);
        // Advances 0 to 1 to 2, then wraps back to 0 after the last of the three indicators.
        currActivity = currActivity + 1 == activityMonitor.size() ? 0 : currActivity + 1;
        activityMonitor.get(currActivity).setVisible(true);
    }
    
    @Override
    public boolean onSceneTouchEvent(Scene pScene, final TouchEvent pSceneTouchEvent) {
    	try {
    		if (pSceneTouchEvent.isActionMove()) {
    			
    		} else if (pSceneTouchEvent.isActionUp()) {
    			
    		}
		} catch (Exception e) {
			
		}
    	return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }
}
