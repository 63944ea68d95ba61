package app.stage;

import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.touch.EmptyModifierListener;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.util.modifier.IModifier;

/** Fired when a ball drop finishes. A wrong letter resets the letter indicators, and the dropped
 * balls fade out every 20 drops. */
public final class LetterGuessModifier extends EmptyModifierListener {
	public final ShapeSequenceScene owner;
	public final boolean wasCorrect;
	public final String letter;

	public LetterGuessModifier(final ShapeSequenceScene sceneRef,
			final boolean isFit, final String letterGuess) {
		owner = sceneRef;
		wasCorrect = isFit;
		letter = letterGuess;
	}

	@Override
	public final void onModifierFinished(
			final IModifier<IEntity> pModifier, final IEntity pItem) {
		// Only a fitting drop is checked, and only while fewer than 6 letters are found.
		if (!wasCorrect || owner.lastShape.length() >= 6) {
			SoundBank.rejectSound.play();
		} else {
			// The expected letter is the description of the target under the active lamp.
			final String answer = owner.shapeTargets[owner.activeLamp].description;
			if (letter.equals(answer)) {
				SoundBank.successSound.play();
				owner.lastShape += letter;
				// Lamp index is letters found minus one, so the first correct letter lights lamp
				// 0. "CTSCAT" is 6 letters, which matches the 6-letter limit above.
				owner.lamps[owner.lastShape.length() - 1]
						.backSprite.setVisible(true);
				if (!owner.lastShape.equals("CTSCAT")) {
					// Select the target of the next letter of the answer, or the first one if none matches.
					final String nextGuess = String.valueOf("CTSCAT".charAt(owner.lastShape.length()));
					int targetIndex = 0;
					while (true) {
						if (targetIndex >= owner.shapeTargets.length) {
							targetIndex = 0;
							break;
						}
						if (owner.shapeTargets[targetIndex].description.equals(nextGuess)) {
							break;
						}
						targetIndex++;
					}
					// The lamp for the next letter is selected only after this letter has been
					// appended.
					owner.selectLamp(targetIndex);
				} else {
					owner.onSolved();
				}
			} else {
				// Full reset on wrong guess.
				SoundBank.failSound.play();
				owner.lastShape = "";
				owner.selectLamp(0);
				for (final TwinPanelEntity lamp : owner.lamps) {
					lamp.backSprite.setVisible(false);
				}
			}
		}

		// Every 20 drops the visible balls fade out.
		if (++owner.ballIndex == 20) {
			owner.ballIndex = 0;
			for (final DraggableSprite ball : owner.balls) {
				if (ball.getAlpha() != 0) {
					final AlphaModifier fadeOutModifier = new AlphaModifier(0.5f, 1f, 0f,
							new SpriteModifierListener(ball, 1));
					ball.registerEntityModifier(fadeOutModifier);
				}
			}
		}
		// canDrop is restored on every path, so the next drop waits until this one is handled.
		owner.canDrop = true;
	}
}
