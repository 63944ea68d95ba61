/*
 * Runs a keypad room puzzle. A hidden hotspot opens a nine-button pad and another hotspot shows a
 * hint picture. Presses on the pad append digits until the typed sequence contains "418", which
 * passes the level. initRoom builds and registers the sprites and hotspots. onAreaTouched routes
 * each down touch according to which overlay is visible, using the visibility of the pad and the
 * hint and the accumulated input string.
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
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage201 extends TopRoom {
	
	private UnseenButton showTab;
	private CellPad tab;
	private UnseenButton checkButton;
	private StageSprite check;
	
	/**
	 * Grows by one digit per pad press and is never cleared, so the code may appear anywhere in
	 * it. Wrong presses made before the right three do not prevent success.
	 */
	private String input = "";
	private String code = "418";

	public Stage201(GameScene parentScene) {
		super(parentScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	
	@Override
	protected void initRoom() {
		stageName = "201";
		
		initSides(168, 87, 512, 512, true);
		
		// The pad sits at 123,80 (260-137, 440-360). Its buttons, not the pad sprite itself,
		// become touch areas through registerTouch.
		tab = new CellPad(260-137, 440-360, 261, 359, getSkin("stage"+stageName+"/tab.png", 512, 512), getDepth());
		tab.setVisible(false);
		tab.registerTouch(this);
		attachChild(tab);
		
		showTab = new UnseenButton(219, 252, 44, 60, getDepth());
		attachAndRegisterTouch(showTab);
		
		checkButton = new UnseenButton(228, 466, 61, 42, getDepth());
		attachAndRegisterTouch(checkButton);
		
		// The hint sprite starts hidden. It is registered so that a touch on it can be told apart
		// from a touch elsewhere while it is shown.
		check = new StageSprite(103, 119, 278, 481, getSkin("stage"+stageName+"/check.jpg", 512, 1024), getDepth());
		attachAndRegisterTouch(check);
		check.setVisible(false);
		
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
				if (showTab.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					tab.setVisible(true);
					return true;
				} else if (checkButton.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					check.setVisible(true);
					return true;
				} else if (check.isVisible()) {
					if (check.equals(pTouchArea))
						return true;
					check.setVisible(false);
					return true;
				} else if (tab.isVisible()) {
					// Hit tests use scene coordinates against the pad and each child button, so
					// the digit depends on where the finger is, not on which area the engine
					// reported. A touch outside the pad closes it.
					if (tab.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						for (UnseenButton b : tab.getButtons()) {
							if (b.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
								SoundsEnum.CLICK.play();
								// The digit is the list index plus one, giving 1 to 9 in reading
								// order of the 3x3 grid. For "418" the presses are the left button
								// of the middle row, then the top-left button, then the middle
								// button of the bottom row.
								input += tab.getButtons().indexOf(b) + 1;
								if (input.contains(code)) {
									SoundsEnum.SUCCESS.play();
									tab.setVisible(false);
									passLevel();
								}
								break;
							}
						}
						return true;
					} else {
						tab.setVisible(false);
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
		super.passLevel();
	}
	
	/**
	 * A pad sprite holding nine invisible 60 by 82 buttons in three rows at y 49, 139 and 227 and
	 * three columns at x 30, 98 and 165. The buttons are attached as children, so they move and
	 * show with the pad.
	 */
	public class CellPad extends StageSprite {
		private ArrayList<UnseenButton> buttons = new ArrayList<UnseenButton>();
		
		public ArrayList<UnseenButton> getButtons() {
			return buttons;
		}

		public CellPad(float pX, float pY, float pWidth, float pHeight,
				TextureRegion pTextureRegion, int depth) {
			super(pX, pY, pWidth, pHeight, pTextureRegion, depth);
			
			buttons.add(new UnseenButton(30, 49, 60, 82, Stage201.this.getDepth()));
			buttons.add(new UnseenButton(98, 49, 60, 82, Stage201.this.getDepth()));
			buttons.add(new UnseenButton(165, 49, 60, 82, Stage201.this.getDepth()));
			buttons.add(new UnseenButton(30, 139, 60, 82, Stage201.this.getDepth()));
			buttons.add(new UnseenButton(98, 139, 60, 82, Stage201.this.getDepth()));
			buttons.add(new UnseenButton(165, 139, 60, 82, Stage201.this.getDepth()));
			buttons.add(new UnseenButton(30, 227, 60, 82, Stage201.this.getDepth()));
			buttons.add(new UnseenButton(98, 227, 60, 82, Stage201.this.getDepth()));
			buttons.add(new UnseenButton(165, 227, 60, 82, Stage201.this.getDepth()));
			
			for (UnseenButton b : buttons)
				this.attachChild(b);
		}
		
		/**
		 * Registers each button with the given room so the room's touch handler sees them. Presses
		 * only count while the pad is visible, because the room checks the pad's visibility first.
		 */
		public void registerTouch(TopRoom stage) {
			for (UnseenButton b : buttons)
				stage.registerTouchArea(b);
		}
		
	}

}
