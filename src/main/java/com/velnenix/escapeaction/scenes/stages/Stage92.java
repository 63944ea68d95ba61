/*
 * Runs a colour-code puzzle with six invisible glow buttons, each tagged with a one-letter code.
 * Each tap flashes the touched button and appends its letter to the input buffer. The buffer is
 * kept while it is a prefix of the fixed code and cleared as soon as it is not. Once it equals the
 * whole code, the doors open.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage92 extends TopRoom {

	private StageSprite[] buttons;
	/**
	 * Letters entered since the last mistake; it is always empty or a prefix of code.
	 */
	private String input = "";
	/**
	 * The six-letter tap order that opens the doors; each letter must match one of the buttons'
	 * extra data.
	 */
	private final String code = "WRYGCB";

	public Stage92(GameScene mainScene) {
		super(mainScene);
		// The constructor makes the main scene visible and lets it update before the room is used.
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "92";
		initSides(165, 190, 256, 256);
		TextureRegion glowTexture = getSkin("stage" + stageName + "/glow.png", 128, 128);
		// All six buttons share one glow texture and differ only in position and letter.
		buttons = new StageSprite[6];
		buttons[0] = new StageSprite(70, 152, 77, 76, glowTexture, getDepth());
		buttons[0].setExtraData("R");
		buttons[1] = new StageSprite(63, 233, 77, 76, glowTexture, getDepth());
		buttons[1].setExtraData("G");
		buttons[2] = new StageSprite(57, 314, 77, 76, glowTexture, getDepth());
		buttons[2].setExtraData("C");
		buttons[3] = new StageSprite(333, 152, 77, 76, glowTexture, getDepth());
		buttons[3].setExtraData("Y");
		buttons[4] = new StageSprite(339, 233, 77, 76, glowTexture, getDepth());
		buttons[4].setExtraData("W");
		buttons[5] = new StageSprite(346, 314, 77, 76, glowTexture, getDepth());
		buttons[5].setExtraData("B");
		for (StageSprite button : buttons) {
			// Buttons start fully transparent and become visible only during the flash that a tap
			// starts.
			button.setAlpha(0.f);
			this.attachAndRegisterTouch(button);
		}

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
        	
        	if (!pSceneTouchEvent.isActionDown()) {
        		return false;
        	}
		
			for (StageSprite item : buttons) {
				if (item.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					// Flash: fades in over 0.1 s, then fades out over 0.25 s, ending invisible
					// again.
					item
							.registerEntityModifier(new SequenceEntityModifier(
									new AlphaModifier(0.1f, 0, 1),
									new AlphaModifier(0.25f, 1, 0)));
					input += item.getExtraData();
					// Example: "W", "WR" and "WRY" are kept. Entering "WRW" clears the buffer, and
					// that last W is dropped rather than starting a new attempt, so W must be
					// tapped again.
					if (code.startsWith(input)) {
						if (code.equals(input)) {
							openDoors();
						}
					} else {
						input = "";
					}
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}
}
