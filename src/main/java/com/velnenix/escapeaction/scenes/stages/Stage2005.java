/*
 * Runs a switch-and-lights puzzle: five switches each toggle a fixed set of the 18 lights, and the
 * doors open when every light is lit. Lights start hidden. Pressing a switch slides it right or
 * back to its start to show its state, flips each light listed for it in dependencyMap, then
 * checks for a win. Each press flips the same lights, so pressing a switch twice undoes it, and
 * only which switches are on matters, not the order.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage2005 extends TopRoom {

    /**
     * Switch indices match dependencyMap rows; the numbers in each row index the lights array (0
     * to 17).
     */
    private StageSprite[] switches, lights;

    private StageSprite overlay;

    private int[][] dependencyMap;

    public Stage2005(GameScene scene) {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "2005";

        initSides(244, 128, 256, 512, true);

        TextureRegion lightRegion = getSkin("stage" + stageName + "/light.png");
        lights = new StageSprite[]{
                new StageSprite(92, 134, lightRegion, getDepth()),
                new StageSprite(78, 181, lightRegion, getDepth()),
                new StageSprite(138, 190, lightRegion, getDepth()),
                new StageSprite(54, 214, lightRegion, getDepth()),
                new StageSprite(103, 246, lightRegion, getDepth()),
                new StageSprite(162, 246, lightRegion, getDepth()),
                new StageSprite(44, 281, lightRegion, getDepth()),
                new StageSprite(73, 302, lightRegion, getDepth()),
                new StageSprite(113, 328, lightRegion, getDepth()),
                new StageSprite(162, 317, lightRegion, getDepth()),
                new StageSprite(30, 358, lightRegion, getDepth()),
                new StageSprite(77, 373, lightRegion, getDepth()),
                new StageSprite(124, 359, lightRegion, getDepth()),
                new StageSprite(150, 362, lightRegion, getDepth()),
                new StageSprite(197, 384, lightRegion, getDepth()),
                new StageSprite(172, 413, lightRegion, getDepth()),
                new StageSprite(134, 423, lightRegion, getDepth()),
                new StageSprite(7, 399, lightRegion, getDepth()),
        };
        // Lights start hidden, so a light ends lit only if an odd number of the active switches
        // list it.
        for (StageSprite stageSprite : lights) {
            stageSprite.setVisible(false);
            attachChild(stageSprite);
        }

        TextureRegion switchRegion = getSkin("stage" + stageName + "/switch.png");
        switches = new StageSprite[]{
                new StageSprite(41, 497, switchRegion, getDepth()),
                new StageSprite(121, 497, switchRegion, getDepth()),
                new StageSprite(201, 497, switchRegion, getDepth()),
                new StageSprite(283, 497, switchRegion, getDepth()),
                new StageSprite(359, 497, switchRegion, getDepth()),
        };
        // Only the switches receive touches; lights and overlay are display only.
        for (StageSprite stageSprite : switches) {
            attachAndRegisterTouch(stageSprite);
        }

        attachChild(overlay = new StageSprite(0, 565, getSkin("stage" + stageName + "/bottom.jpg"), getDepth()));

        // lights toggled by each switch
        dependencyMap = new int[][]{
                new int[]{0, 1, 2, 4, 6, 9, 11, 14, 16},
                new int[]{0, 3, 4, 5, 8, 9, 10, 12, 13, 14, 16},
                new int[]{1, 6, 8, 9, 13, 14},
                new int[]{1, 3, 5, 6, 7, 9, 10, 12, 14, 15, 17},
                new int[]{1, 3, 5, 6, 8, 10, 12, 13, 17},
        };

        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        
    	try {
    	   // An open dialog blocks touches here, and the parent handler gets first claim on the
    	   // rest.
    	   if (mainScene.isDialogShowed()) { return false; }
    	
	    	if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
	    		return true;
	    	}
	

	        if (pSceneTouchEvent.isActionDown()) {
	            for (int i = 0; i < switches.length; i++) {
	                StageSprite stageSprite = switches[i];
	                if (stageSprite.equals(pTouchArea)) {
	                	SoundsEnum.CLICK.play();
	                    // Position holds the switch state: at its initial x it is off and slides
	                    // right by a scaled 13, otherwise it returns to its initial position.
	                    if (stageSprite.getInitialX() == stageSprite.getX()) {
	                        stageSprite.setPosition(stageSprite.getX() + StagePosition.applyH(13), stageSprite.getY());
	                    } else {
	                        stageSprite.setInitialPosition();
	                    }

	                    // For example, pressing switch 2 flips lights 1, 6, 8, 9, 13 and 14, and
	                    // pressing it again restores them.
	                    for (int j = 0; j < dependencyMap[i].length; j++) {
	                        StageSprite light = lights[dependencyMap[i][j]];
	                        light.setVisible(!light.isVisible());
	                    }
	                    CheckWin();
	                    return true;
	                }
	            }
	        }
    	}
    	catch (Exception ex) {}

        return false;
    }

    /**
     * Stops at the first unlit light; success plays and the doors open only when all 18 are lit.
     */
    private void CheckWin(){
    	for (StageSprite stageSprite : lights) {
			if (!stageSprite.isVisible()){
				return;
			}
		}
    	SoundsEnum.SUCCESS.play();
    	openDoors();
    }

	@Override
	public void passLevel() {
		super.passLevel();
	}
}
