/*
 * Runs a timed left/right tap code: two hidden buttons append 'L' or 'R' to input, and the first
 * tap starts a ten-second countdown on fifteen indicator bars. Entering LRLLRRLLR anywhere in
 * input before the last bar fades calls passLevel. When the countdown ends, busy blocks further
 * input and, if the puzzle is unsolved, the restart button is highlighted.
 */
package com.velnenix.escapeaction.scenes.stages;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

public class Stage220 extends TopRoom {
	/**
	 * busy is set when the countdown ends and solved when the code is found; either one stops new
	 * taps.
	 */
	public boolean busy, solved;
	public String input;
	public StageSprite gradient;
	public StageSprite[] indicators;
	public UnseenButton leftButton, rightButton;

	public Stage220(GameScene game) {
		super(game);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected final void initRoom() {
		stageName = "220";
		String folder = "stage" + stageName;
		initSides(149, 49, 256, 512, true);
		input = "";
		indicators = new StageSprite[15];
		for (int i = 0; i < indicators.length; ++i) {
			// Bars are stacked 11 px apart from y=168, so the fifteenth sits at y=322.
			indicators[i] = new StageSprite(205, 168 + i * 11, getSkin(folder + "/indicator.png"), getDepth());
			attachChild(indicators[i]);
		}
		gradient = new StageSprite(205, 165, getSkin(folder + "/gradient.png"), getDepth());
		attachChild(gradient);
		attachAndRegisterTouch(leftButton = new UnseenButton(14, 381, 95, 95, getDepth()));
		attachAndRegisterTouch(rightButton = new UnseenButton(368, 381, 95, 95, getDepth()));
		super.initRoom();
	}

	@Override
	public final void passLevel() {
		openDoors();
		solved = true;
		gradient.registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
		for (StageSprite i : indicators) {
			i.clearEntityModifiers();
			// Clearing first drops the pending countdown sequences, so the finish callback in
			// animateIndicators does not fire after success, and each bar fades from whatever
			// alpha it has.
			i.registerEntityModifier(new AlphaModifier(0.5f, i.getAlpha(), 0));
		}
		SoundsEnum.SUCCESS.play();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent e, Scene.ITouchArea area, float x, float y) {
		try {
			if (mainScene.isDialogShowed()) return false;
			if (super.onAreaTouched(e, area, x, y)) return true;
			if (!e.isActionDown() || busy || solved) return false;
			if (leftButton.equals(area)) {
				SoundsEnum.CLICK.play();
				input += 'L';
			} else if (rightButton.equals(area)) {
				SoundsEnum.CLICK.play();
				input += 'R';
			} else
				return true;

			// The first tap starts the countdown on the indicators
			if (input.length() == 1) animateIndicators();
			// The check uses contains, not equals, so earlier wrong taps do not matter; e.g. input
			// RRLRLLRRLLR still passes because its last nine letters are the code.
			if (input.contains("LRLLRRLLR")) passLevel();
			return true;
		} catch (Exception ignored) {}
		return false;
	}

	public final void animateIndicators() {
		// Spreads ten seconds evenly: 10/15 ≈ 0.67 s per bar, so bar i starts its 0.15 s fade at
		// (i+1) × 0.67 s and the last bar at 10 s.
		final float duration = 10.0f / indicators.length;
		for (int i = 0; i < indicators.length; ++i) {
			indicators[i].registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(duration * (i + 1)),
				new AlphaModifier(0.15f, indicators[i].getAlpha(), 0, new EntityModifierListenerAdapter() {
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// Only the last indicator's finish acts, and the restart button is
						// highlighted only while the puzzle is unsolved.
						if (pItem.equals(indicators[indicators.length - 1])) {
							busy = true;
							if (!solved) {
								mainScene.getInventory().highlightRestartBtn();
								SoundsEnum.MYSTERY.play();
							}
						}
					}
				})
			));
		}
	}
}
