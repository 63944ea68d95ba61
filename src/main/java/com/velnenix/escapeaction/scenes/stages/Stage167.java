/*
 * Runs a mixing room: the player fills a tube from one of three racks and pours it into a flask,
 * which mixes the liquid colour and records the rack letter in clickedData. When the recorded
 * letters contain code and Constants.IS_SHAKE is set, onEnterFrame switches the flask to its
 * second tile. An empty tube used on that flask becomes the acid tube, and the acid tube used on
 * the door opens the doors. A code view opened by a button is hidden by the next touch-down
 * outside it.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage167 extends TopRoom {
	/**
	 * Mutable RGB triple. setColor copies the components, so flaskColor never shares an object
	 * with the palette entries that addColor would otherwise alter.
	 */
	private class Color {
		public float r;
		public float g;
		public float b;
		
		public Color(float r, float g, float b) {
			this.r = r;
			this.g = g;
			this.b = b;
		}
		
		public void setColor(Color c) {
			this.r = c.r;
			this.g = c.g;
			this.b = c.b;
		} 
		
		/**
		 * Averages each channel with the new colour, so later pours weigh more: the pour order of
		 * code, red, red, blue and then four greens, ends at (0.03125, 0.9375, 0.03125).
		 */
		public void addColor(Color c) {
			this.r = (this.r + c.r) / 2;
			this.g = (this.g + c.g) / 2;
			this.b = (this.b + c.b) / 2;
		}
	}
	
	private StageSprite liquid;
	private StageSprite emptyProb;
	private StageSprite coolProb;
	private ArrayList<UnseenButton> probs;
	private UnseenButton takeEmptyProb;
	private UnseenButton codeButton;
	private Color flaskColor = new Color(0, 0, 0);
	private Color[] colors;
	private StageSprite codeView;
	private StageObject tube;
	private StageObject flask;
	
	/**
	 * False until the first pour, which replaces the black starting colour instead of averaging
	 * with it and makes the liquid visible.
	 */
	private boolean isColorSet = false;
	
	public Stage167(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override 
	protected void initRoom() {
		stageName = "167";
		initSides(151, 127, 512, 512, true);
		// The rack letters that must appear in this order among the poured letters before the
		// flask can change.
		code = "AABCCCC";
		clickedData = "";
		colors = new Color[3];
		// Palette indexed by tube tile: rack A is red, B is blue and C is green.
		colors[0] = new Color(1, 0, 0);
		colors[1] = new Color(0, 0, 1);
		colors[2] = new Color(0, 1, 0);
		
		liquid = new StageSprite(21, 392, 89, 135, getSkin("stage" + stageName + "/liquid.png", 128, 256), getDepth());
		liquid.setVisible(false);
		attachChild(liquid);
		
		tube = new StageObject(0, 0, 126, 126, getTiledSkin("stage" + stageName + "/tubes.png", 512, 128, 3, 1), 0, getDepth());
		tube.setVisible(false);
		emptyProb = new StageSprite(0, 0, 126, 126, getSkin("stage" + stageName + "/tube.png", 128, 128), getDepth());
		emptyProb.setVisible(false);
		flask = new StageObject(0, 332, 132, 218, getTiledSkin("stage" + stageName + "/flask.png", 512, 256, 2, 1), 0, getDepth());
		coolProb = new StageSprite(0, 0, 126, 126, getSkin("stage" + stageName + "/tube_acid.png", 128, 128), getDepth());
		coolProb.setVisible(false);
		
		probs = new ArrayList<UnseenButton>() {
			{
				add(new UnseenButton(404, 103, 76, 53, getDepth(), "A"));
				add(new UnseenButton(392, 161, 76, 53, getDepth(), "B"));
				add(new UnseenButton(411, 214, 76, 53, getDepth(), "C"));
			}
		};
		
		takeEmptyProb = new UnseenButton(386, 268, 76, 53, getDepth());
		
		attachAndRegisterTouch(tube);
		attachAndRegisterTouch(emptyProb);
		attachAndRegisterTouch(coolProb);
		attachAndRegisterTouch(flask);
		
		attachAndRegisterTouch(takeEmptyProb);
		for(UnseenButton b : probs) {
			attachAndRegisterTouch(b);
		}
		
		codeView = new StageSprite(-6, -4, 280, 404, getSkin("stage" + stageName + "/code_view.png", 512, 512), getDepth());
		codeView.setVisible(false);
		attachChild(codeView);
		attachAndRegisterTouch(codeButton = new UnseenButton(14, 157, 44, 98, getDepth()));
		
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
				if (codeButton.equals(pTouchArea)) {
					codeView.setVisible(true);
				}
				// A tube can be taken only while neither the tube nor the acid tube is held. The
				// rack's letter becomes the tube's data, and its list index picks the tube tile,
				// which later picks the pour colour.
				if (!isInventoryItem(tube) && !isInventoryItem(coolProb)) {
					for (UnseenButton b : probs) {
						if (b.equals(pTouchArea)) {
							tube.setObjData(b.getData());
							tube.setCurrentTileIndex(probs.indexOf(b));
							tube.setVisible(true);
							addItem(tube);
							return true;
						}
					}
				}
				if (flask.equals(pTouchArea) && isSelectedItem(tube)) {
					hideSelectedItem();
					int currentColor = tube.getCurrentTileIndex();
					if (!isColorSet) {
						isColorSet = true;
						liquid.setVisible(true);
						flaskColor.setColor(colors[currentColor]);
					} else {
						flaskColor.addColor(colors[currentColor]);
					}
					liquid.setColor(flaskColor.r, flaskColor.g, flaskColor.b);
					// Every pour's letter is kept, and onEnterFrame tests with contains, so extra
					// pours before the sequence still count, as in "CAABCCCC".
					clickedData += tube.getObjData();
					SoundsEnum.CLICK.play();
					return true;
				}
				if (takeEmptyProb.equals(pTouchArea) && (!isInventoryItem(emptyProb) && !isInventoryItem(coolProb))) {
					addItem(emptyProb);
					return true;
				}
				
				// Flask tile 1 is set only in onEnterFrame after the code has been poured, so the
				// acid tube becomes available only after that.
				if (flask.equals(pTouchArea) && flask.getCurrentTileIndex() == 1 && isSelectedItem(emptyProb)) {
					hideSelectedItem();
					addItem(coolProb);
					return true;
				}
				
				if (door.equals(pTouchArea) && isSelectedItem(coolProb)) {
					hideSelectedItem();
					openDoors();
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionMove()) {
			}
			if (pSceneTouchEvent.isActionDown()) {
				// The code button lies inside codeView's area, so the touch that opens the view
				// does not also hide it here.
				if (!codeView.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					codeView.setVisible(false);
				}
			}
		} catch (Exception e) {
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public void onEnterFrame() {
		if (Constants.IS_SHAKE) {
			// Runs every frame but only while IS_SHAKE is set, and the tile 0 check makes the
			// switch happen once.
			if (flask.getCurrentTileIndex() == 0 && clickedData.contains(code)) {
				flask.setCurrentTileIndex(1);
			}
		}
		
		super.onEnterFrame();
	}
	

	public void passLevel() {
		super.passLevel();
	}
}
