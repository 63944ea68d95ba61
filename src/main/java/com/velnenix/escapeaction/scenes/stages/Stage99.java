/*
 * Runs a code-entry room where eight invisible buttons each append their list index as a digit to
 * codeStack. checkCode matches that running string against three codes, and each code is tied to
 * the glow at the same index. Completing a code lights its glow once and clears the stack, a digit
 * that fits no code's start discards the whole stack, and the doors open once all three glows are
 * marked lit.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage99 extends TopRoom {
	private ArrayList<UnseenButton> buttons;
	private ArrayList<StageSprite> glows;
	
	/**
	 * The codes' indices line up with the glows list, and the digits are button indices, so each
	 * code is a sequence of button presses.
	 */
	private String[] codes = {"22", "112", "422"};
	/**
	 * Holds only a prefix of some code, because checkCode clears it when it matches a code in full
	 * or fits no code.
	 */
	private String codeStack = "";
	
	public Stage99(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		stageName = "99";
		initSides(163, 156, 256, 512);
		
		buttons = new ArrayList<UnseenButton>();
		buttons.add(new UnseenButton(15f, 79f, 45f, 45f, getDepth()));
		buttons.add(new UnseenButton(80f, 144f, 45f, 45f, getDepth()));
		buttons.add(new UnseenButton(313f, 132f, 45f, 45f, getDepth()));
		buttons.add(new UnseenButton(435f, 147f, 45f, 45f, getDepth()));
		buttons.add(new UnseenButton(6f, 201f, 45f, 45f, getDepth()));
		buttons.add(new UnseenButton(341f, 218f, 45f, 45f, getDepth()));
		buttons.add(new UnseenButton(38f, 294f, 45f, 45f, getDepth()));
		buttons.add(new UnseenButton(403f, 336f, 45f, 45f, getDepth()));
		for (UnseenButton button:buttons)
			attachAndRegisterTouch(button);
		
		TextureRegion skin = getSkin("stage" +stageName+ "/backlight.png", 128, 128);
		glows = new ArrayList<StageSprite>();
		glows.add(new StageSprite(59f, 57f, 116f, 84f, skin, getDepth()));
		// The other two glows get deep copies of the region instead of sharing the first one.
		glows.add(new StageSprite(182f, 57f, 116f, 84f, skin.deepCopy(), getDepth()));
		glows.add(new StageSprite(305f, 57f, 116f, 84f, skin.deepCopy(), getDepth()));
		for (StageSprite glow:glows) {
			glow.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// Glows start fully transparent, and lighting is tracked through each glow's value
			// being 1.
			glow.setAlpha(0f);
			attachChild(glow);
		}
		
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final Scene.ITouchArea touchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			if (super.onAreaTouched(sceneTouchEvent, touchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			
			if (sceneTouchEvent.isActionDown()) {
				
				
				for (UnseenButton button: buttons)
					if (button.equals(touchArea)) {
						SoundsEnum.CLICK.play();
						// Indices run from 0 to 7, so each press adds exactly one digit.
						codeStack += buttons.indexOf(button);
						checkCode();
						return true;
					}
			}
		
		
		} catch (final Exception e) {}
		return false;
	}

	@Override
	public void onEnterFrame() {}
	
	private void checkCode() {
		boolean allLighted = false;
		boolean needReset = true;
		for (int i = 0; i < codes.length; i++) {
			// A stack that is a prefix of any code survives. For example, pressing buttons 1, 1, 2
			// gives "1" and "11", both prefixes of "112", and then "112" lights glow 1.
			if (codes[i].startsWith(codeStack)) {
				needReset = false;
				if (codes[i].equals(codeStack)) {
					if (glows.get(i).getValue() != 1) {
						SoundsEnum.SUCCESS.play();
						glows.get(i).show();
						glows.get(i).setValue(1);
					}
					// Once the stack is cleared, the remaining codes in this loop all start with
					// the empty string, so needReset stays false.
					codeStack = "";
				}
			}
		}
		
		// A wrong digit throws away the digits before it as well as itself: "11" followed by 4
		// gives "114", which fits no code, so the stack becomes empty and the 4 does not begin a
		// new attempt.
		if (needReset)
			codeStack = "";
		
		// Re-checked on every press, so openDoors runs as soon as the third distinct code is
		// completed.
		allLighted = true;
		for (StageSprite glow:glows)
			if (glow.getValue() != 1) {
				allLighted = false;
				break;
			}
		
		if (allLighted)
			openDoors();
	}

	@Override
	public void passLevel() {
		super.passLevel();
	}
}
