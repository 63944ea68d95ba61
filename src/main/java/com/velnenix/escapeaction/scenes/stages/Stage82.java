/*
 * Runs a room solved by a four-digit combination, with an item chain that reveals the code. The
 * player picks up the screw and the metal bar and uses them to remove the grate and the picture,
 * which frees the magnet. The magnet fishes a coin from the floor grate, and the coin goes into
 * the slot. After that, the binoculars show the code view if gradeView is on tile 2, or an empty
 * view otherwise. Each digit button steps its digit sprite to the next tile, and checkTheWon opens
 * the doors when the tiles read 3, 9, 0, 5.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage82 extends TopRoom {
	
	/**
	 * Invisible tap areas over the four digits; button i advances codeNumbers.get(i).
	 */
	private ArrayList<UnseenButton> codeButtons;
	
	private StageSprite magnet;
	private StageSprite falseWindow;
	private StageSprite metalGrid;
	private StageSprite screw;
	private StageSprite metalBar;
	private UnseenButton putCoinButton;
	private StageObject gradeView;
	private StageSprite coin;
	private StageSprite emptyView;
	private StageSprite codeView;
	
	private UnseenButton floorMetalGrid;
	
	private UnseenButton binoculars;
	
	/**
	 * Digit sprites cut from a 5-by-2 tile sheet; each holds its digit as its current tile index,
	 * starting at 0.
	 */
	private ArrayList<StageObject> codeNumbers;
	
	public Stage82(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		stageName = "82";
		initSides(177, 149, 256, 512);
		
		final TiledTextureRegion codeNumbersTexture = getTiledSkin("stage82/code_numbers.png", 128, 64, 5, 2);
		
		codeNumbers = new ArrayList<StageObject>() {
		{
			add(new StageObject(160, 71, 20, 28, codeNumbersTexture, 0, getDepth()));
			// Each digit after the first gets its own copy of the region so the sprites can show
			// different tiles.
			add(new StageObject(208, 68, 20, 28, codeNumbersTexture.deepCopy(), 0, getDepth()));
			add(new StageObject(251, 68, 20, 28, codeNumbersTexture.deepCopy(), 0, getDepth()));
			add(new StageObject(302, 68, 20, 28, codeNumbersTexture.deepCopy(), 0, getDepth()));
		}};
		
		codeButtons = new ArrayList<UnseenButton>() {
		{
			add(new UnseenButton(144, 56, 50, 53, getDepth()));
			add(new UnseenButton(196, 56, 45, 53, getDepth()));
			add(new UnseenButton(243, 56, 44, 53, getDepth()));
			add(new UnseenButton(290, 56, 47, 53, getDepth()));
		}};
		
		magnet = new StageSprite(86, 169, 68, 76, getSkin("stage82/magnet.png", 128, 128), getDepth());
		falseWindow = new StageSprite(77, 124, 94, 153, getSkin("stage82/picture.png", 128, 256), getDepth());
		metalGrid = new StageSprite(65, 113, 114, 178, getSkin("stage82/grate.png", 128, 256), getDepth());
		putCoinButton = new UnseenButton(70, 415, 49, 69, getDepth());
		floorMetalGrid = new UnseenButton(183, 458, 171, 57, getDepth());
		binoculars = new UnseenButton(37, 296, 110, 82, getDepth());
		// Tap target whose tile index, cycled by taps, decides which view the binoculars show.
		gradeView = new StageObject(357, 298, 100, 100, getTiledSkin("stage82/grade_values.png", 256, 256, 2, 2), 0, getDepth());
		metalBar = new StageSprite(442, 457, 55, 110, getSkin("stage82/lom.png", 64, 128), getDepth());
		screw = new StageSprite(177, 527, 140, 44, getSkin("stage82/screw.png", 256, 64), getDepth());
		coin = new StageSprite(0, 0, 60, 60, getSkin("stage82/coin.png", 64, 64), getDepth());
		coin.setVisible(false);
		emptyView = new StageSprite(0, 0, 480, 600, getSkin("stage82/empty_view.jpg", 256, 256), getDepth());
		emptyView.setVisible(false);
		codeView = new StageSprite(0, 0, 480, 600, getSkin("stage82/code_view.jpg", 256, 256), getDepth());
		codeView.setVisible(false);
		
		for (StageObject object: codeNumbers)
			attachChild(object);
		
		for (UnseenButton button: codeButtons)
			attachAndRegisterTouch(button);
		
		attachAndRegisterTouch(magnet);
		attachAndRegisterTouch(falseWindow);
		attachAndRegisterTouch(metalGrid);
		attachAndRegisterTouch(metalBar);
		attachAndRegisterTouch(putCoinButton);
		attachAndRegisterTouch(gradeView);
		attachAndRegisterTouch(screw);
		attachAndRegisterTouch(coin);
		attachAndRegisterTouch(floorMetalGrid);
		attachAndRegisterTouch(binoculars);
		// The two full-screen views are attached last so they cover the room. They are not
		// registered for touch; instead, a press on any touch area closes them through
		// onAreaTouched.
		attachChild(emptyView);
		attachChild(codeView);
		
		super.initRoom();
		
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float X,
			float Y) {
		try {
			if (mainScene.isDialogShowed())
				return false;
			
			if (super.onAreaTouched(event, area, X, Y))
				return true;
			
			// Ignores presses after the level is complete. While a full-screen view is open, a
			// press only closes it.
			if (event.isActionDown() && !isLevelComplete) {
				if (emptyView.isVisible() || codeView.isVisible()) {
					codeView.setVisible(false);
					emptyView.setVisible(false);
				} else {
					if (gradeView.equals(area)) {
						gradeView.nextTile();
						return true;
					}
					
					// Each digit tap re-checks the whole combination.
					for (int i=0; i<codeButtons.size(); i++)
						if (codeButtons.get(i).equals(area)) {
							codeNumbers.get(i).nextTile();
							checkTheWon();
							return true;
						} 
					
					if (screw.equals(area) && !isInventoryItem(screw)) {
						addItem(screw);
						return true;
					}
					
					if (metalBar.equals(area) && !isInventoryItem(metalBar)) {
						addItem(metalBar);
						return true;
					}
					
					// The grate and the picture each need a specific selected item, and the magnet
					// stays out of reach until both are hidden.
					if (metalGrid.equals(area) && isSelectedItem(screw)) {
						removeSelectedItem();
						metalGrid.setVisible(false);
						playSuccessSound();
						return true;
					}
					
					if (falseWindow.equals(area) && isSelectedItem(metalBar)) {
						removeSelectedItem();
						falseWindow.setVisible(false);
						playSuccessSound();
						return true;
					}
					
					if (magnet.equals(area) && !falseWindow.isVisible() && !metalGrid.isVisible() && !isInventoryItem(magnet)) {
						addItem(magnet);
						return true;
					}
					
					// Using the magnet on the floor grate swaps it for the coin in the inventory.
					if (floorMetalGrid.equals(area) && isSelectedItem(magnet)) {
						removeSelectedItem();
						addItem(coin);
						return true;
					}
					
					if (putCoinButton.equals(area) && isSelectedItem(coin)) {
						removeSelectedItem();
						playSuccessSound();
						// The selected flag on putCoinButton records that the coin was inserted;
						// the binoculars check it.
						putCoinButton.setSelected(true);
						return true;
					}
					
					if (binoculars.equals(area) && putCoinButton.isSelected()) {
						if (gradeView.getCurrentTileIndex() == 2) {
							codeView.setVisible(true);
						} else {
							emptyView.setVisible(true);
						}
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return super.onAreaTouched(event, area, X, Y);
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		try {
			if (event.isActionMove()) {
			} else if (event.isActionUp()) {
			}
		} catch (Exception e) {
		}
		return super.onSceneTouchEvent(scene, event);
	}
	
	private void checkTheWon() {
		// The doors open only when the four tiles read 3, 9, 0 and 5 in order.
		if (codeNumbers.get(0).getCurrentTileIndex() == 3 && codeNumbers.get(1).getCurrentTileIndex() == 9 &&
				codeNumbers.get(2).getCurrentTileIndex() == 0 && codeNumbers.get(3).getCurrentTileIndex() == 5)
			openDoors();
	}
	
	@Override
	public void passLevel() {
		// Closes any open view once the level is passed.
		super.passLevel();
		if (codeView.isVisible())
			codeView.setVisible(false);
		if (emptyView.isVisible())
			emptyView.setVisible(false);
	}
}
