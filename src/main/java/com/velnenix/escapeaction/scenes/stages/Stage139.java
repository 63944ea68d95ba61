/*
 * Runs a cogwheel puzzle: a hidden take area hands out six cogwheels one at a time in fixed list
 * order, each shrunk to fit the inventory, and six invisible placeholders accept the selected
 * cogwheel, restoring its full size and centring it on the placeholder's point. Tapping a placed
 * cogwheel takes it back and frees its placeholder. After every placement the room checks whether
 * each placeholder holds the cogwheel whose letter matches its own; if so the doors open and all
 * cogwheels are hidden.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.MyPointF;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage139 extends TopRoom {
	/**
	 * Cogwheels in hand-out order; each carries a letter as object data that must match the
	 * placeholder it ends on.
	 */
	private ArrayList<StageSprite> parts;
	private ArrayList<ImprovedUnseenButton> placeHolders;
	private UnseenButton takePart;
	
	/**
	 * Index of the next cogwheel the take area hands out; it only grows, so each cogwheel comes
	 * from there at most once.
	 */
	private int partIndex;

	public Stage139(GameScene scene) {
		super(scene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "139";
		initSides(141, 81, 256, 512);
		
		partIndex = 0;
		
		parts = new ArrayList<StageSprite>() {{
			add(new StageSprite(0, 0, 67, 69, getSkin("stage139/cogwheel5.png", 128, 128), getDepth()).setObjData("D"));
			add(new StageSprite(0, 0, 250, 245, getSkin("stage139/cogwheel2.png", 256, 256), getDepth()).setObjData("B"));
			add(new StageSprite(0, 0,150, 146, getSkin("stage139/cogwheel3.png", 256, 256), getDepth()).setObjData("C"));
			add(new StageSprite(0, 0,181, 177, getSkin("stage139/cogwheel4.png", 256, 256), getDepth()).setObjData("F"));
			add(new StageSprite(0, 0,119, 117, getSkin("stage139/cogwheel6.png", 128, 128), getDepth()).setObjData("E"));
			add(new StageSprite(0, 0,118, 116, getSkin("stage139/cogwheel1.png", 128, 128), getDepth()).setObjData("A"));
		}};
		
		placeHolders = new ArrayList<ImprovedUnseenButton>() {{
			add(new ImprovedUnseenButton(39, 46, 72, 72, getDepth(), "A", new MyPointF(76, 85)));
			add(new ImprovedUnseenButton(153, 175, 72, 72, getDepth(), "B", new MyPointF(188, 212.5f)));
			add(new ImprovedUnseenButton(305, 76, 72, 72, getDepth(), "C", new MyPointF(341, 112)));
			add(new ImprovedUnseenButton(269, 255, 72, 72, getDepth(), "D", new MyPointF(304.5f, 291.5f)));
			add(new ImprovedUnseenButton(332, 216, 72, 72, getDepth(), "E", new MyPointF(369, 254)));
			add(new ImprovedUnseenButton(101, 369, 72, 72, getDepth(), "F", new MyPointF(136.5f, 404.5f)));
		}};
		
		takePart = new UnseenButton(280, 391, 200, 207, getDepth());
		
		for (StageSprite part : parts) {
			// Records the full size before any shrinking so placement can restore it; the B
			// cogwheel keeps 250 by 245 here while it is held at most 80 by 80 scaled units.
			part.setUserData(new PointF(part.getWidth(), part.getHeight()));
			part.setVisible(false);
			attachAndRegisterTouch(part);
		}
		
		for (UnseenButton placeHolder : placeHolders) {
			// Null marks the placeholder as empty; otherwise it holds the placed sprite.
			placeHolder.setUserData(null);
			attachAndRegisterTouch(placeHolder);
		}
		
		attachAndRegisterTouch(takePart);
		
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) return false;
			
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
			
			if (pSceneTouchEvent.isActionDown() && !isLevelComplete) {
				if (takePart.equals(pTouchArea) && !mainScene.getInventory().isFull() && partIndex < parts.size() && !isInventoryItem(parts.get(partIndex))) {
					// Each side is capped separately, so a 67 by 69 cogwheel may stay as is while
					// larger ones shrink.
					if (parts.get(partIndex).getWidth() > StagePosition.applyH(80)) {
						parts.get(partIndex).setWidth(StagePosition.applyH(80));
					}
					if (parts.get(partIndex).getHeight() > StagePosition.applyV(80)) {
						parts.get(partIndex).setHeight(StagePosition.applyV(80));
					}
					
					addItem(parts.get(partIndex));
					partIndex++;
					
					return true;
				}
				for (ImprovedUnseenButton button : placeHolders) {
					if (button.equals(pTouchArea) && button.getUserData() == null && getSelectedItem() != null) {
						BaseSprite item = getSelectedItem();
						hideSelectedItem();
						item.setVisible(true);
						// Expects the selected item to carry its size as user data; any failure
						// here ends in the empty catch and the touch returns false.
						PointF size = (PointF) item.getUserData();
						item.setSize(size.x, size.y);
						// Centres the item on the point: a 118 by 116 item at (76, 85) gets its
						// corner at (17, 27).
						item.setPosition(button.getPos().x - item.getWidth()/2, button.getPos().y - item.getHeight()/2);
						button.setUserData(item);
						
						checkTheWon();
						
						SoundsEnum.CLICK.play();
						
						return true;
					}
				}
				for (StageSprite part : parts) {
					// Visibility excludes parts not yet handed out, and the inventory check
					// excludes those already held.
					if (part.equals(pTouchArea) && part.isVisible() && !mainScene.getInventory().isFull() && !isInventoryItem(part)) {
						if (part.getWidth() > StagePosition.applyH(80)) {
							part.setWidth(StagePosition.applyH(80));
						}
						if (part.getHeight() > StagePosition.applyV(80)) {
							part.setHeight(StagePosition.applyV(80));
						}
						
						// Unlinks the part from its placeholder so that spot accepts another item.
						for (ImprovedUnseenButton button : placeHolders) {
							if (part.equals(button.getUserData())) {
								button.setUserData(null);
								break;
							}
						}
						addItem(part);
						
						return true;
					}
				}
			}
		} catch (Exception e) {
			
		}
		return false;
	}
	
	@Override
	public void passLevel() {
		for (StageSprite part : parts) {
			part.hide();
		}
		
		super.passLevel();
	}
	
	private void checkTheWon() {
		boolean won = true;
		for (ImprovedUnseenButton button : placeHolders) {
			// Fails on an empty placeholder or a letter mismatch; cogwheel "A" must sit on the
			// placeholder at (39, 46).
			if (button.getUserData() == null || !((StageSprite)button.getUserData()).getObjData().equals(button.getData())) {
				won = false;
			}
		}
		if (won) {
			openDoors();
			
			for (StageSprite part : parts) {
				part.hide();
			}
			
			playSuccessSound();
		}
	}
	
	private class ImprovedUnseenButton extends UnseenButton {
		private MyPointF pos;
		
		private ImprovedUnseenButton(float pX, float pY, float pWidth, float pHeight, int depth, String data, MyPointF pos) {
			super(pX, pY, pWidth, pHeight, depth, data);
			this.pos = pos;
		}
		
		public MyPointF getPos() {
			return pos;
		}
	}
}
