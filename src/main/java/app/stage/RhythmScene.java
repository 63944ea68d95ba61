package app.stage;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.game.ModifierActionListener2;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

/**
 * Taps on the two buttons build a string of 'L' and 'R'. The scene is solved once that string
 * contains LRLLRRLLR anywhere, so wrong taps before the sequence do no harm.
 */
public class RhythmScene extends LevelScene {
	public boolean busy, solved;
	public String input;
	public DraggableSprite gradient;
	public DraggableSprite[] indicators;
	public TouchRect leftButton, rightButton;

	public RhythmScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void createScene() {
		levelName = "220";
		String folder = "stage" + levelName;
		createDoor(149, 49, 256, 512, true);
		input = "";
		indicators = new DraggableSprite[15];
		for (int i = 0; i < indicators.length; ++i) {
			indicators[i] = new DraggableSprite(205, 168 + i * 11, loadAssetRegion(folder + "/indicator.png"), nextZIndex());
			attachEntity(indicators[i]);
		}
		gradient = new DraggableSprite(205, 165, loadAssetRegion(folder + "/gradient.png"), nextZIndex());
		attachEntity(gradient);
		addShape(leftButton = new TouchRect(14, 381, 95, 95, nextZIndex()));
		addShape(rightButton = new TouchRect(368, 381, 95, 95, nextZIndex()));
		super.createScene();
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
		solved = true;
		gradient.registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
		for (DraggableSprite i : indicators) {
			// Clearing first cancels any countdown fades still pending. Each fade starts from the
			// current alpha, so indicators that are already hidden stay hidden.
			i.clearEntityModifiers();
			i.registerEntityModifier(new AlphaModifier(0.5f, i.getAlpha(), 0));
		}
		SoundBank.soundD.play();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent e, Scene.ITouchArea area, float x, float y) {
		try {
			if (game.locked) return false;
			if (super.onAreaTouched(e, area, x, y)) return true;
			// Only the press counts, so one tap adds one letter. While busy or solved, the buttons
			// are ignored.
			if (!e.isActionDown() || busy || solved) return false;
			if (leftButton.equals(area)) {
				SoundBank.soundL.play();
				input += 'L';
			} else if (rightButton.equals(area)) {
				SoundBank.soundL.play();
				input += 'R';
			} else
				return true;

			// The first tap starts the countdown on the indicators
			if (input.length() == 1) animateIndicators();
			if (input.contains("LRLLRRLLR")) onSolved();
			return true;
		} catch (Exception ignored) {}
		return false;
	}

	public final void animateIndicators() {
		// Fifteen indicators share ten seconds: each delay step is 10 / 15 ≈ 0.67 s, so the first
		// fades at 0.67 s and the last at 10 s.
		final float duration = 10.0f / indicators.length;
		for (int i = 0; i < indicators.length; ++i) {
			indicators[i].registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(duration * (i + 1)),
				new AlphaModifier(0.15f, indicators[i].getAlpha(), 0, new ModifierActionListener2(this, 7))
			));
		}
	}
}
