/*
 * Runs a letter-code puzzle: three tiled buttons each step through the ten tiles of a 5 by 2 sheet
 * when tapped. After every tap the current tile indexes are checked, and the combination 4, 3, 9
 * passes the level, which hides the buttons.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage128 extends TopRoom {
	private ArrayList<StageObject> objects;

	public Stage128(GameScene scene) {
		super(scene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "128";
		initSides(114, 185, 256, 512);
		
		// 5 columns by 2 rows gives tile indexes 0 to 9.
		final TiledTextureRegion lettersTexture = getTiledSkin("stage" + stageName + "/letter_button.png", 512, 256, 5, 2);
		
		// The second and third buttons get deep copies of the region so the three buttons do not
		// share one region.
		objects = new ArrayList<StageObject>(){{
			add(new StageObject(120, 264, lettersTexture, 5, getDepth()));
			add(new StageObject(204, 264, lettersTexture.deepCopy(), 6, getDepth()));
			add(new StageObject(288, 264, lettersTexture.deepCopy(), 5, getDepth()));
		}};
			
		for (StageObject item : objects) {
			attachAndRegisterTouch(item);
		}
		
		super.initRoom();
	}
	
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        try {
            if(mainScene.isDialogShowed()) {
                return false;
            }
            if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)){
                return true;
            }

            if(pSceneTouchEvent.isActionDown()) {
            	// Only the button matching the touched area advances, and the touch is then
            	// consumed.
            	for (StageObject current : objects) {
            		if (current.equals(pTouchArea)) {
            			current.nextTile();
            			checkTheWon();
            			SoundsEnum.playSound(SoundsEnum.CLICK);
            			return true;
            		}
            	}
            }
        } catch(Exception e) {
        }
        // Also reached when an exception is thrown during handling; it is swallowed and the touch
        // counts as unhandled.
        return false;
    }
	
	private void checkTheWon() {
		boolean neededResult = false;
		// Positions in the list match the buttons left to right, at x 120, 204 and 288.
		if ((objects.get(0).getCurrentTileIndex() == 4) && (objects.get(1).getCurrentTileIndex() == 3) && (objects.get(2).getCurrentTileIndex() == 9)) {
			neededResult = true;
		}
		
		if (neededResult) {
			passLevel();
		}
	}
	
	@Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            if(pSceneTouchEvent.isActionMove()) {
            }
            if(pSceneTouchEvent.isActionUp()) {
            }
        } catch(Exception e) {}
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }
	
	@Override
	public void passLevel() {
		// Hides the buttons before the base class finishes the level.
		for (StageObject obj : objects) {
			obj.hide();
		}
		super.passLevel();
	}

}
