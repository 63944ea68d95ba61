/*
 * Runs a dress-up room. The player collects a beard, a jacket and pants, treats each one with a
 * fixed sequence of tool hotspots, and places the treated items on a figure; the doors open once
 * all three are placed. Parallel arrays indexed beard 0, jacket 1, pants 2 link the raw items, the
 * treated items, their drop areas, their required codes and their progress strings. The tool
 * arrays pair each tool hotspot with its name. onAreaTouched tries pickups first, then tool use on
 * the selected raw item, then placement of a selected treated item.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage2011 extends TopRoom {
	
	private StageSprite scissors;
	private StageSprite patch;
	private StageSprite[] clothes;
	private StageSprite[] clothesNew;
	private UnseenButton clothesHeapArea;
	private UnseenButton[] clothesAreas;
	private UnseenButton[] toolsAreas;
	private String[] toolsCodes = {"wool", "paint", "glue", "wash"};
	/**
	 * Progress for each item, built by appending tool names and compared against the code at the
	 * same index.
	 */
	private String[] input = {"", "", ""};
	/**
	 * The beard needs glue then wool, the jacket paint, glue, wool, and the pants wash, paint,
	 * glue, wool.
	 */
	private String[] codes = {"gluewool", "paintgluewool", "washpaintgluewool"};
	
	private boolean beardPickedUp;
	private boolean jacketPickedUp;
	private boolean pantsPickedUp;
	
	private int clothesCount;
	/**
	 * Base z-index for placed items. Index i gets 25 plus 3 minus i, so the beard (28) draws above
	 * the jacket (27), which draws above the pants (26).
	 */
	private int clothesNewZIndex = 25;

	public Stage2011(GameScene parentScene) {
		super(parentScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	@Override
	protected void initRoom() {
		stageName = "2011";
		
		initSides(152, 169, 256, 512, true);
		
		String basePath = "stage"+stageName;
		scissors = new StageSprite(240, 437, getSkin(basePath+"/scissors.png"), getDepth());
		attachAndRegisterTouch(scissors);
		
		patch = new StageSprite(77, 198, getSkin(basePath+"/patch.jpg"), getDepth());
		attachAndRegisterTouch(patch);
		
		StageSprite jacket = new StageSprite(18, 158, getSkin(basePath+"/jacket.png"), getDepth());
		attachAndRegisterTouch(jacket);
		
		// The pants and beard start hidden and reach the player only through addItem, from the
		// clothes heap and the cut patch respectively.
		StageSprite pants = new StageSprite(0, 0, getSkin(basePath+"/pants.png"), getDepth());
		pants.setVisible(false);
		attachAndRegisterTouch(pants);
		
		StageSprite beard = new StageSprite(0, 0, getSkin(basePath+"/beard.png"), getDepth());
		beard.setVisible(false);
		attachAndRegisterTouch(beard);
		
		StageSprite pantsNew = new StageSprite(344, 330, getSkin(basePath+"/pants_2.png"), getDepth());
		pantsNew.setVisible(false);
		attachAndRegisterTouch(pantsNew);
		
		StageSprite jacketNew = new StageSprite(308, 201, getSkin(basePath+"/jacket_2.png"), getDepth());
		jacketNew.setVisible(false);
		attachAndRegisterTouch(jacketNew);
		
		StageSprite beardNew = new StageSprite(351, 193, getSkin(basePath+"/beard_2.png"), getDepth());
		beardNew.setVisible(false);
		attachAndRegisterTouch(beardNew);
		
		clothes = new StageSprite[]{beard, jacket, pants};
		clothesNew = new StageSprite[]{beardNew, jacketNew, pantsNew};
		
		clothesHeapArea = new UnseenButton(163, 365, 104, 72, getDepth());
		attachAndRegisterTouch(clothesHeapArea);
		
		UnseenButton woolArea = new UnseenButton(10, 483, 121, 106, getDepth());
		attachAndRegisterTouch(woolArea);
		UnseenButton paintArea = new UnseenButton(135, 483, 96, 106, getDepth());
		attachAndRegisterTouch(paintArea);
		UnseenButton glueArea = new UnseenButton(234, 484, 93, 105, getDepth());
		attachAndRegisterTouch(glueArea);
		UnseenButton washArea = new UnseenButton(345, 452, 106, 128, getDepth());
		attachAndRegisterTouch(washArea);
		toolsAreas = new UnseenButton[] {woolArea, paintArea, glueArea, washArea};
		
		UnseenButton pantsArea = new UnseenButton(342, 305, 91, 95, getDepth());
		attachAndRegisterTouch(pantsArea);
		UnseenButton jacketArea = new UnseenButton(335, 204, 85, 93, getDepth());
		attachAndRegisterTouch(jacketArea);
		UnseenButton beardArea = new UnseenButton(347, 182, 51, 55, getDepth());
		attachAndRegisterTouch(beardArea);
		clothesAreas = new UnseenButton[] {beardArea, jacketArea, pantsArea};
		
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {

			if (mainScene.isDialogShowed())
				return false;
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;
			if (pSceneTouchEvent.isActionDown()) {
				if (scissors.equals(pTouchArea) && !isInventoryItem(scissors)) {
					SoundsEnum.CLICK.play();
					addItem(scissors);
					return true;
				} else if (patch.equals(pTouchArea) && isSelectedItem(scissors) && !beardPickedUp) {
					SoundsEnum.CLICK.play();
					removeSelectedItem();
					patch.setVisible(false);
					addItem(clothes[0]);
					beardPickedUp = true;
					return true;
				} else if (clothes[1].equals(pTouchArea) && !jacketPickedUp) {
					SoundsEnum.CLICK.play();
					addItem(clothes[1]);
					jacketPickedUp = true;
					return true;
				} else if (clothesHeapArea.equals(pTouchArea) && !pantsPickedUp) {
					SoundsEnum.CLICK.play();
					addItem(clothes[2]);
					pantsPickedUp = true;
					return true;
				} else {
					for (int i = 0; i < toolsAreas.length; i++) {
						if (toolsAreas[i].equals(pTouchArea)) {
							for (int j = 0; j < clothes.length; j++) {
								if (isSelectedItem(clothes[j])) {
									SoundsEnum.CLICK.play();
									input[j] += toolsCodes[i];
									// Input that is still a correct prefix is kept. When it equals
									// the code, the raw item is swapped for its treated version.
									if (codes[j].startsWith(input[j])) {
										if (codes[j].equals(input[j])) {
											SoundsEnum.SUCCESS.play();
											removeSelectedItem();
											addItem(clothesNew[j]);
										}
									} else {
										if (toolsCodes[i].equals("wash")) {
											if (codes[j].startsWith(toolsCodes[i])) {
												input[j] = toolsCodes[i];
											} else {
												input[j] = "";
											}
										}
									}
									return true;
								}
							}
						}
					}
				}
				// Reached when no earlier branch returned, for example a tool touch with no raw
				// item selected.
				for (int i = 0; i < clothesAreas.length; i++) {
					if (clothesAreas[i].equals(pTouchArea) && isSelectedItem(clothesNew[i])) {
						removeSelectedItem();
						// The treated item is restored to full scale and its initial position. The
						// scene is then re-sorted so the new z-index takes effect.
						clothesNew[i].setScale(1f);
						clothesNew[i].setInitialPosition();
						clothesNew[i].setVisible(true);
						clothesNew[i].setZIndex(clothesNewZIndex+(clothesNew.length-i));
						attachChild(clothesNew[i]);
						mainScene.sortChildren();
						// The doors open on the third placement.
						clothesCount++;
						if (clothesCount == clothesNew.length) {
							openDoors();
						}
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}
	
}
