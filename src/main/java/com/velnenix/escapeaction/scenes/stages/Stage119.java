/*
 * Runs a four-dial combination lock. Each tap on a control advances its value through 0 to 39. The
 * tens digit chooses one of four tiles and the units digit one of ten heights. The doors open when
 * the values read 35, 15, 26 and 7.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage119 extends TopRoom {

	private ArrayList<StageObject> controls;
	private ArrayList<PointF> positions;
	
	public Stage119(GameScene scene) {
		super(scene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "119";
		
		initSides(158, 59, 256, 512);
		
		final TiledTextureRegion controlsTexture = getTiledSkin("stage"+stageName+"/controller.png", 256, 256, 2, 2);
		
		controls = new ArrayList<StageObject>() {{
			add(new StageObject(21, 339, 39, 40, controlsTexture, 0, getDepth()));
			// The other controls get copies of the region so that each can show its own tile.
			add(new StageObject(81, 339, 39, 40, controlsTexture.deepCopy(), 0, getDepth()));
			add(new StageObject(360, 339, 39, 40, controlsTexture.deepCopy(), 0, getDepth()));
			add(new StageObject(421, 339, 39, 40, controlsTexture.deepCopy(), 0, getDepth()));
		}};
	
		positions = new ArrayList<PointF>();
		float minVal = StagePosition.applyV(47);
		float maxVal = StagePosition.applyV(339);
		
		// Nine gaps give ten evenly spaced heights with both ends included. Index 0 is the lowest,
		// at 339, and index 9 the highest, at 47, both in scaled units.
		float part = (maxVal - minVal) / 9;
		
		for (int i = 0; i < 10; i++) {
			float y = maxVal - (part*i);
			positions.add(new PointF(0, y));
		}
		
		for (StageObject obj : controls) {
			obj.setValue(0);
			attachAndRegisterTouch(obj);
		}
		
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			
			if (mainScene.isDialogShowed()) {
				return false;
			}

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
					pTouchAreaLocalY)) {
				return true;
			}
			
			if (pSceneTouchEvent.isActionDown()) {
				for (StageObject obj : controls) {
					if (obj.equals(pTouchArea)) {
						obj.setValue(obj.getValue()+1);
						// Wraps after 39, which keeps the tile index within the four tiles of the
						// 2 by 2 sheet.
						if (obj.getValue() == 40) {
							obj.setValue(0);
						}
						// tens select the tile, units select the vertical position
						int index = new Double(Math.floor(obj.getValue()/10)).intValue();
						
						obj.setCurrentTileIndex(index);
						
						// Reuses index for the units digit, e.g. value 26 gives tile 2, then 26 -
						// 20 = 6 as the height index.
						index = obj.getValue() - (index*10);
						
						obj.setPosition(obj.getX(), positions.get(index).y);
						
						checkTheWon();
						
						SoundsEnum.playSound(SoundsEnum.CLICK);
						return true;
					}
				}
			}
			
		} catch (Exception e) {
		}
		return false;
	}

	private void checkTheWon() {
		// Checked after every tap. The target means tile 3 at height 5, tile 1 at height 5, tile 2
		// at height 6 and tile 0 at height 7.
		if (controls.get(0).getValue() == 35 &&
				controls.get(1).getValue() == 15 &&
				controls.get(2).getValue() == 26 &&
				controls.get(3).getValue() == 7) {
			SoundsEnum.playSound(SoundsEnum.SUCCESS);
			openDoors();
		}
	}

	@Override
	public void passLevel() {
		super.passLevel();
	}

}
