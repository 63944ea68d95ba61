/*
 * Runs a puzzle level in which the player taps nine card-shaped touch areas laid over a deck
 * picture, and each tap appends that card's list index to a digit string. populate builds the
 * door, deck sprite and card areas before calling the base populate. onAreaTouched checks the
 * string against the fixed solution after every tap, and a full match fades the deck in and opens
 * the door through onSolved.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.GameText;
import app.text.TouchRect;

public class CardDeckScene extends LevelScene {

	public final String solution = "01748";
	public String entered = "";
	public DraggableSprite cardDeck;
	/**
	 * Holds TouchRect instances in row-major order: indexes 0 to 2 form the top row at y 145, 3 to
	 * 5 the middle row at 244, and 6 to 8 the bottom row at 352.
	 */
	public ArrayList cards;

	public CardDeckScene(GameScene game) {
		super(game);
		this.game.setVisible(true); this.game.setIgnoreUpdate(false);
	}

	@Override public final void onSolved() {
		cardDeck.fadeIn();
		fadeOutDoor();
	}

	@Override public final void populate() {
		levelName = "19";
		createDoor(111, 143, 256, 512, false);

		// Create the card deck
		cardDeck = new DraggableSprite(
				0, 0, 480, 600, loadRegion(512, 1024, "stage" + levelName + "/deck.jpg"), nextZIndex()
		);
		attachEntity(cardDeck);

		// Card buttons
		cards = new ArrayList<TouchRect>();
		cards.add(new TouchRect(133, 145, 71, 94, nextZIndex()));
		cards.add(new TouchRect(206, 145, 71, 94, nextZIndex()));
		cards.add(new TouchRect(280, 145, 71, 94, nextZIndex()));
		cards.add(new TouchRect(133, 244, 71, 94, nextZIndex()));
		cards.add(new TouchRect(206, 244, 71, 94, nextZIndex()));
		cards.add(new TouchRect(280, 244, 71, 94, nextZIndex()));
		cards.add(new TouchRect(133, 352, 71, 94, nextZIndex()));
		cards.add(new TouchRect(206, 352, 71, 94, nextZIndex()));
		cards.add(new TouchRect(280, 352, 71, 94, nextZIndex()));
		for(TouchRect touchRect : (ArrayList<TouchRect>) cards) {
			addShape(touchRect);
		}

		tutorialText = GameText.bannerY1;

		super.populate();
	}

	@Override public final boolean onAreaTouched(TouchEvent touch, Scene.ITouchArea area, float xIn, float yIn) {
		try {
			// Ignore touches when paused
			if(game.paused)
				return false;

			// Call superclass functions
			if(super.onAreaTouched(touch, area, xIn, yIn)) {
				return true;
			}

			// Ignore lifting.
			if (!touch.isActionDown())
				return false;

			// Append the tapped card's index; a wrong prefix starts over
			for(int i = 0; i < cards.size(); ++i) {
				if(((TouchRect) cards.get(i)).equals(area)) {
					SoundBank.clickSound.play();
					entered = entered + String.valueOf(i);
					// A mismatch clears the whole string, including the tap that broke it. With
					// "01" entered, tapping card 3 gives "013", which is not a prefix of the
					// solution, so entered becomes "" and the next tap starts a fresh attempt.
					if(!solution.startsWith(entered)) {
						entered = "";
					}
					if(entered.equals(solution)) {
						onSolved();
					}
					return true;
				}
			}
		} catch(Exception e) {}
		return false;
	}
}
