/*
 * Builds and runs a match-the-pairs board. The constructor gives each pair its own random image
 * and puts the two cards into random free cells, and a timer then attaches the cards one at a
 * time. In a ChallengeRoom, once the challenge has begun, all cards are shown face up for a moment
 * and turned back. After that, handleTouch lets the player turn up two cards, flippedCardsCheck
 * compares them after a delay, and matched pairs are released until every card is gone.
 */
package com.velnenix.escapeaction.minigames.findmatch;

import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class FieldView extends Entity {
	/**
	 * Seconds that all cards stay face up in the opening reveal.
	 */
	private final float revealTime = 2f;
	/**
	 * Seconds before a pair is compared; half of it is the length of each card's appear pop.
	 */
	private final float cardShowDelay = 0.5f;

	private ArrayList<TextureRegion> frontTextures;
	private TextureRegion backTexture;
	private float topPadding = 80f;
	private float sidePadding = 0f;
	private ArrayList<Card> cards;
	private ArrayList<Card> flippedCards;

	private TopRoom parentRoom;

	/**
	 * Set while a pair is being checked or the cards are revealed; touches are then consumed but
	 * ignored.
	 */
	private boolean touchDisable;
	/**
	 * Counts matched cards, two per pair; the game is finished when it equals the number of cards.
	 */
	private int releasedCardsCounter;
	/**
	 * Number of front images, loaded as 1.png through 22.png. A board may not have more pairs than
	 * this, or picking from the emptied list throws.
	 */
	private int availableCardsNumber = 22;

	private boolean isGameFinished;
	private int fieldCardsNumber;
	private boolean withTimePenalty;

	private float cardSize;

	/**
	 * x is the number of rows and y the number of columns, because positions run row by row with
	 * column = position % y and row = position / y.
	 */
	public FieldView(final TopRoom room, int x, int y, boolean isHard) {
		// The engine stays stopped while textures load and cards are built, and it is started
		// again once the attach timer is registered.
		Constants.defaultEngine.stop();
		parentRoom = room;
		withTimePenalty = isHard;
		fieldCardsNumber = x * y;

		cards = new ArrayList<Card>(fieldCardsNumber);
		flippedCards = new ArrayList<Card>();

		backTexture = parentRoom.getSkin("minigames/findmatch/back.png", 128,
				128);

		frontTextures = new ArrayList<TextureRegion>(availableCardsNumber);

		for (int i = 1; i <= availableCardsNumber; i++) {
			frontTextures.add(parentRoom.getSkin("minigames/findmatch/" + i
                    + ".png", 128, 128));
		}

		ArrayList<Integer> positions = new ArrayList<Integer>(fieldCardsNumber);
		for (int i = 0; i < fieldCardsNumber; i++) {
			positions.add(i);
		}

		// Fits y columns plus half-cell margins into 480 and x rows plus one into 600. For 5 rows
		// by 4 columns this gives min(480 / 5, 600 / 6) = 96 and sidePadding 48, so the columns
		// span 48 to 432.
		cardSize = Math.min(480f / (y + 1), 600f / (x + 1));
		sidePadding = cardSize / 2;

		Random random = new Random();

		// Each step takes one unused image and two random free cells, so each image is on exactly
		// two cards; with an odd cell count one cell stays empty.
		for (int i = 0; i < fieldCardsNumber / 2; i++) {
			int ind = random.nextInt(frontTextures.size());
			TextureRegion frontTexture = frontTextures.get(ind);
			frontTextures.remove(ind);

			int ind_i = random.nextInt(positions.size());

			int position = positions.get(ind_i);
			positions.remove(ind_i);

			cards.add(new Card(sidePadding + position % y * cardSize,
                    topPadding + position / y * cardSize, frontTexture,
                    backTexture, cardSize));

			int ind_j = random.nextInt(positions.size());

			position = positions.get(ind_j);
			positions.remove(ind_j);

			cards.add(new Card(sidePadding + position % y * cardSize,
                    topPadding + position / y * cardSize, frontTexture,
                    backTexture, cardSize));
		}

		// Fires every 1/15 s and attaches the next card with a shrink from 1.25 to 1, after which
		// the card starts floating; 20 cards take about 1.3 s.
		ITimerCallback attachCallback = new ITimerCallback() {
			private int index = 0;

			@Override
			public void onTimePassed(TimerHandler timerHandler) {
				if (index < cards.size()) {
					final Card card = cards.get(index);
					attachChild(card);
					card.registerEntityModifier(new ScaleModifier(
							cardShowDelay / 2f, 1.25f, 1,
							new EntityModifierListenerAdapter() {
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									card.startFloatingMovement();
								}
							}));
					index++;
					timerHandler.reset();
				} else {
					if(room instanceof ChallengeRoom){
						if (((ChallengeRoom)room).isChallengeBegan()) {
							revealCards(revealTime);
						}else{
							timerHandler.reset();
						}
					}
				}
			}
		};

		this.registerUpdateHandler(new TimerHandler(0.06666667f, attachCallback));
		Constants.defaultEngine.start();

	}

	/**
	 * True if any card's front sprite contains the point, whether or not that card is still
	 * visible.
	 */
	public boolean contains(float X, float Y) {
		for (Card card : cards) {
			if (card.contains(X, Y)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Always returns true. Only a down event on a visible, face-down card that is not already
	 * chosen flips a card, and at most one card per touch.
	 */
	public boolean handleTouch(TouchEvent pSceneTouchEvent) {
		if (touchDisable || isGameFinished) {
			return true;
		}

		if (pSceneTouchEvent.isActionDown()) {
			for (Card card : cards) {
				if (card.contains(pSceneTouchEvent.getX(),
                        pSceneTouchEvent.getY()) && card.isVisible()
						&& !card.isFlipped() && !flippedCards.contains(card)) {
					SoundsEnum.CLICK.play();
					// Flipping the card
					card.flip();
					flippedCards.add(card);
					// Check if second selected card matches with
					// the first selected
					if (flippedCards.size() == 2) {
                        flippedCardsCheck();
                    }
					// Return after the first touched card was flipped
					return true;
				}
			}
		}
		return true;
	}

	private void flippedCardsCheck() {
		// Touch stays off from the second pick until the comparison ends, so a third card cannot
		// be chosen during the check.
		touchDisable = true;
        // Add little delay before checking (to see last clicked card)
		this.registerEntityModifier(new DelayModifier(cardShowDelay,
                new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
                                          IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// The two cards of a pair hold the same TextureRegion object, and this comparison
				// matches on it.
				if (flippedCards.get(0).getTexture()
						.equals(flippedCards.get(1).getTexture())) {
					// Texture are matching
                    // Releasing cards
					releaseCards();
				} else {
					for (Card card : flippedCards) {
						card.flip();
						// The penalty is applied once per card turned back, so in hard mode each
						// mismatch takes 2 off the challenge time.
						if (withTimePenalty) {
							if (parentRoom instanceof ChallengeRoom) {
								((ChallengeRoom) parentRoom).decreaseTime(1);
							}
						}
					}
				}
				flippedCards.clear();
				touchDisable = false;
			}
		}));
	}

	private void releaseCards() {
		SoundsEnum.SUCCESS.play();
		// With 20 cards, the tenth match brings the counter to 20 and ends the game.
		releasedCardsCounter += 2;
		if (releasedCardsCounter == cards.size()) {
			isGameFinished = true;
		}

		for (Card card : flippedCards) {
			card.release();
		}
	}

	/**
	 * Flips every card face up, then flips them all back after time seconds; touch is off for the
	 * whole reveal.
	 */
	private void revealCards(final float time) {
		touchDisable = true;
		for (Card card : cards) {
			card.flip();
		}

		this.registerUpdateHandler(new TimerHandler(time, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler timerHandler) {
				for (Card card : cards) {
					card.flip();
				}
				touchDisable = false;
			}
		}));
	}

	/**
	 * Package-private; FindMatchGame.isFinished reads it.
	 */
	boolean isGameFinished() {
		return isGameFinished;
	}

	@Override
    public void onManagedDrawChildren(GL10 gl, Camera camera) {
        try {
            for (IEntity entity : mChildren) {
                entity.onDraw(gl, camera);
            }
        } catch (Exception e) {
        }
    }
}
