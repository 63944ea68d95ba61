/*
 * Runs a stage where five spots in the room each cycle through a group of alternative sprites when
 * tapped, and the level passes once every group shows its target sprite. states holds the visible
 * index of each group and code holds the target index, both matched by position with items and
 * buttons, so button i always cycles group i. Each touch-down on a button calls nextState and then
 * checkWin, and isSolved lets passLevel run only once. openDoors is overridden to unlock an
 * achievement before the base door behaviour runs.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage2020 extends TopRoom 
{
	public ArrayList<StageSprite>[] items;
	public ArrayList<UnseenButton> buttons;
	
	/**
	 * Every group starts at index 0, which matches the loop in initRoom that leaves only the first
	 * sprite of each group visible.
	 */
	private int[] states = new int[] {0, 0, 0, 0, 0};
	/**
	 * Target index for each group: the first sprite of group 0, the third of group 1, the fifth of
	 * group 2, the fourth of group 3 and the second of group 4, so group 0 starts out already
	 * matched.
	 */
	private int[] code = new int[] {0, 2, 4, 3, 1};
	private boolean isSolved;
	
	
	public Stage2020(GameScene scene) {
		super(scene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	
	@Override
	protected void initRoom() 
	{
		stageName = "2020";
		initSides(156, 163, 512, 512, true);
		isLastStage = true;
		
		// Group sizes differ, with five sprites in each of the first three groups, four in the
		// fourth and three in the fifth, and nextState wraps each group by its own size.
		items = new ArrayList[5];
		int k = 0;
		
		items[k] = new ArrayList<StageSprite>();
		items[k].add(new StageSprite(191, 187, getSkin("stage" + stageName + "/wreath.png", 128, 128), getDepth()));
		items[k].add(new StageSprite(200, 195, getSkin("stage" + stageName + "/shield.png", 128, 128), getDepth()));
		items[k].add(new StageSprite(197, 188, getSkin("stage" + stageName + "/picture.png", 128, 128), getDepth()));
		items[k].add(new StageSprite(196, 181, getSkin("stage" + stageName + "/mirror.png", 128, 128), getDepth()));
		items[k].add(new StageSprite(190, 106, getSkin("stage" + stageName + "/deer.png", 128, 256), getDepth()));
		
		k++;
		
		items[k] = new ArrayList<StageSprite>();
		
		items[k].add(new StageSprite(333, 413, getSkin("stage" + stageName + "/potato.png", 256, 128), getDepth()));
		items[k].add(new StageSprite(373, 439, getSkin("stage" + stageName + "/brick.png", 128, 128), getDepth()));
		items[k].add(new StageSprite(354, 432, getSkin("stage" + stageName + "/gift.png", 128, 128), getDepth()));
		items[k].add(new StageSprite(369, 422, getSkin("stage" + stageName + "/bag.png", 128, 128), getDepth()));
		items[k].add(new StageSprite(360, 422, getSkin("stage" + stageName + "/snowballs.png", 128, 128), getDepth()));
		
		k++;
		
		items[k] = new ArrayList<StageSprite>();
		
		items[k].add(new StageSprite(2, 401, getSkin("stage" + stageName + "/firewood.png",256, 128), getDepth()));
		items[k].add(new StageSprite(11, 328, getSkin("stage" + stageName + "/suitcase.png",128, 256), getDepth()));
		items[k].add(new StageSprite(6, 344, getSkin("stage" + stageName + "/cupboard.png", 256, 256), getDepth()));
		items[k].add(new StageSprite(24, 374, getSkin("stage" + stageName + "/stool.png", 128, 128), getDepth()));
		items[k].add(new StageSprite(2, 314, getSkin("stage" + stageName + "/armchair.png", 256, 256), getDepth()));
		
		
		k++;
		
		items[k] = new ArrayList<StageSprite>();
		
		items[k].add(new StageSprite(320, 127, getSkin("stage" + stageName + "/owl.png", 256, 256), getDepth()));
		items[k].add(new StageSprite(391, 184, getSkin("stage" + stageName + "/overcoat.png", 128, 256), getDepth()));
		items[k].add(new StageSprite(400, 167, getSkin("stage" + stageName + "/bank.png", 64, 128), getDepth()));
		items[k].add(new StageSprite(402, 165, getSkin("stage" + stageName + "/star.png", 64, 128), getDepth()));
				
		k++;
		
		items[k] = new ArrayList<StageSprite>();
		
		items[k].add(new StageSprite(73, 218, getSkin("stage" + stageName + "/coat.png", 128, 128), getDepth()));
		items[k].add(new StageSprite(54, 219, getSkin("stage" + stageName + "/jacket.png", 128, 128), getDepth()));
		items[k].add(new StageSprite(95, 218, getSkin("stage" + stageName + "/onion.png", 64, 256), getDepth()));

		
		// only the first sprite of each group starts visible
		for (int i = 0; i < items.length; i++) {
			for (StageSprite sprite:items[i]) {
				attachChild(sprite);
				if (items[i].indexOf(sprite) != 0) {
					sprite.setVisible(false);
				}
			}
		}
		
		
		
		buttons = new ArrayList<UnseenButton>();
		
		// Button order must follow items order, because a tapped button's index in buttons selects
		// the group to cycle.
		buttons.add(new UnseenButton(203, 188, 74, 96, getDepth()));
		
		buttons.add(new UnseenButton(353, 423, 120, 87, getDepth()));
		
		buttons.add(new UnseenButton(9, 321, 128, 177, getDepth()));
		
		buttons.add(new UnseenButton(399, 167, 55, 65, getDepth()));
		
		buttons.add(new UnseenButton(64, 217, 100, 127, getDepth()));
		
		for (UnseenButton btn:buttons) {
			attachAndRegisterTouch(btn);
		}
		
		
		
		super.initRoom();
		
		
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		
		
		try 
		{
			if (mainScene.isDialogShowed()) {
				return false;
			}
			
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			if (pSceneTouchEvent.isActionDown()) 
			{
				
				// Compares each hotspot with the touched area to find which one was hit; a touch
				// on none of them falls through and returns false.
				for (UnseenButton btn:buttons) {
					if (btn.equals(pTouchArea)) {
						
						SoundsEnum.CLICK.play();
						
						nextState(buttons.indexOf(btn));
						checkWin();
						
						
						return true;
					}
				}
				
				
				
				
			}
		}
		catch (Exception e) {
		}
		
		return false;
		
	}
	
	// cycles the group to its next sprite, wrapping back to the first
	private void nextState(int index) {
		// Exactly one sprite per group is visible, the one at states[index], so it is hidden
		// before advancing. For the three-sprite group, state 2 plus 1 equals the size 3, so it
		// wraps to 0.
		items[index].get(states[index]).setVisible(false);
		
		states[index] = (states[index] + 1 != items[index].size()) ? states[index] + 1 : 0;
		items[index].get(states[index]).setVisible(true);
		
	}
	
	/**
	 * Passes only when all five states equal their targets, checked in order and stopping at the
	 * first mismatch. Taps after solving still cycle sprites but no longer call passLevel.
	 */
	private void checkWin() {
		boolean res = true;
		
		for (int i = 0; i < states.length; i++) {
			if (states[i] != code[i]) {
				res = false;
				break;
			}
		}
		
		if (res && !isSolved) {
			isSolved = true;
			passLevel();
		}
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
		
		// Hides whichever sprite of the first group is visible, which under the one-visible rule
		// is the one at states[0].
		for (StageSprite sprite:items[0]) {
			if (sprite.isVisible()) {
				sprite.hide();
				break;
			}
		}
		
	}
	
	@Override
	protected void openDoors() {
		AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS_CHRISTMAS1_ACHIEVEMENT, getAchievementPopUp());
		super.openDoors();
	}
	

}
