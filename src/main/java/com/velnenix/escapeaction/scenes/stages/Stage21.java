package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Letter-pad puzzle. Touched letters are appended to enteredCode, and onEnterFrame either clears the
 * input or opens the door.
 */
public class Stage21 extends TopRoom {

	public final String targetCode = "ABEEFCDBE";
	public String enteredCode = "";
	public ArrayList<UnseenButton> letterButtons;

	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) { return false; }
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}

			if (pSceneTouchEvent.isActionDown()) {
				for (final UnseenButton sprite : letterButtons) {
					if (sprite.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						// This only appends a letter. Checking and clearing happen in onEnterFrame, so a
						// wrong letter stays until the next idle tick.
						enteredCode += sprite.getData();
						return true;
					}
				}

			}
		}
		catch (final Exception e) {
		}
		return false;
	}

	@Override
	public final void onEnterFrame() {
		try {
			// the input is cleared as soon as it stops matching the start of the code
			if (this.targetCode.startsWith(enteredCode)) {
				// With targetCode "ABEEFCDBE", input "ABE" is kept and "ABF" is cleared. The empty
				// string is always a prefix.
				if (this.targetCode.equals(enteredCode)) {
					openDoors();
				}
			}
			else {
				enteredCode = "";
			}
		}
		catch (final Exception e) {
		}
	}

	@Override
	protected final void initRoom() {
		stageName = "21";

		initSides(193, 167, 128, 256);

		final ArrayList<UnseenButton> buttons = new ArrayList<UnseenButton>(6);

		buttons.add(new UnseenButton(76,  108, 86, 86, getDepth(), "A"));
		buttons.add(new UnseenButton(71,  203, 86, 86, getDepth(), "B"));
		buttons.add(new UnseenButton(63,  311, 86, 86, getDepth(), "C"));

		buttons.add(new UnseenButton(319, 108, 86, 86, getDepth(), "D"));
		buttons.add(new UnseenButton(324, 203, 86, 86, getDepth(), "E"));
		buttons.add(new UnseenButton(332, 311, 86, 86, getDepth(), "F"));

		letterButtons = buttons;
		for (final UnseenButton sprite : letterButtons) {
			this.buttons.add(sprite);
		}

		super.initRoom();

	}

	@Override
	protected final void showRoom() {
		super.showRoom();

		if (!Constants.isRated) {
			showRateDialog();
		}

	}

	public Stage21(final GameScene game) {
		super(game);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);

	}

}
