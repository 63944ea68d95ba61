/*
 * Runs a code-lock room: a 3x3 grid of invisible touch areas is laid over the background, and each
 * press appends the pressed area's list index to keyStack. The stack is checked against key after
 * every press, and a full match hides the background and opens the doors.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage19 extends TopRoom {
	private StageSprite back;
	private ArrayList<UnseenButton> buttons;
	/**
	 * Each character is a button index. With the grid built row by row from the top-left, the
	 * required order is top-left, top-middle, bottom-middle, centre, bottom-right.
	 */
	private String key = "01748";
	private String keyStack = "";
	
	public Stage19(GameScene scene) {
		super(scene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
		
	}
	
	@Override
	protected void initRoom() {
		super.stageName = "19";
		initSides(111, 143, 256, 512);
		
		back = new StageSprite(0, 0, 480, 600, getSkin("stage" + stageName + "/deck.jpg", 512, 1024), getDepth());
		attachChild(back);
		
		buttons = new ArrayList<UnseenButton>();
		// Buttons are added row by row, left to right, so index = row*3 + column, and the digits
		// in key depend on this order.
		buttons.add(new UnseenButton(133, 145, 71, 94, getDepth()));
		buttons.add(new UnseenButton(206, 145, 71, 94, getDepth()));
		buttons.add(new UnseenButton(280, 145, 71, 94, getDepth()));
		buttons.add(new UnseenButton(133, 244, 71, 94, getDepth()));
		buttons.add(new UnseenButton(206, 244, 71, 94, getDepth()));
		buttons.add(new UnseenButton(280, 244, 71, 94, getDepth()));
		buttons.add(new UnseenButton(133, 352, 71, 94, getDepth()));
		buttons.add(new UnseenButton(206, 352, 71, 94, getDepth()));
		buttons.add(new UnseenButton(280, 352, 71, 94, getDepth()));
		for(UnseenButton b: buttons) { attachAndRegisterTouch(b); }
		
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) return false;
			
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)
					) return true;
			
			if (pSceneTouchEvent.isActionDown()) {
				for (int i=0; i<buttons.size(); i++) {
					if (buttons.get(i).equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						keyStack+=i;
						// A wrong press clears the whole stack, including the digit just pressed,
						// so after 0 then 0 the stack is empty rather than "0".
						if (!key.startsWith(keyStack))
							keyStack = "";
						if (keyStack.equals(key)) passLevel();
						return true;
					}
				}
			}
			
		} catch (Exception e) {}
		return false;
	}
	
	@Override
	public void passLevel() {
		back.hide();
		openDoors();
	}

}
