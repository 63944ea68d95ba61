/*
 * A square memory card made of two sprites of the same size, a back face shown first and a hidden
 * front face, both inset inside the card's cell. flip() swaps the visible face at the midpoint of
 * a horizontal squash. release() removes a matched card with a shrink. startFloatingMovement()
 * keeps the card drifting around its start point through a polling timer that restarts one
 * reusable move.
 */
package com.velnenix.escapeaction.minigames.findmatch;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.ReusableMoveModifier;
import com.velnenix.escapeaction.utils.StagePosition;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class Card extends Entity {
	private StageSprite front;
	private StageSprite back;
	/**
	 * Applied on each side of the cell, so with cardSize 96 each face is a 92 by 92 sprite placed
	 * at (2, 2).
	 */
	private float surroundingSpaceSize = 2f;

	public Card(float x, float y, TextureRegion front, TextureRegion back,
			float cardSize) {
		super(StagePosition.applyH(x), StagePosition.applyV(y));
		this.front = new StageSprite(surroundingSpaceSize,
				surroundingSpaceSize, cardSize - surroundingSpaceSize * 2,
				cardSize - surroundingSpaceSize * 2, front, 0);
		this.back = new StageSprite(surroundingSpaceSize, surroundingSpaceSize,
				cardSize - surroundingSpaceSize * 2, cardSize
						- surroundingSpaceSize * 2, back, 0);

		// A new card starts face down, and isFlipped() reads this front visibility.
		this.front.setVisible(false);

		attachChild(this.front);
		attachChild(this.back);
		// Scaling from flip and from FieldView's appear pop is centered at half the face size, so
		// the card squashes toward its middle.
		setScaleCenter(this.front.getWidth() / 2f,
				this.front.getHeight() / 2f);
	}

	/**
	 * Squashes the X scale from 1 to 0 in 0.1 s, toggles both faces at zero width, then widens
	 * back in 0.1 s. Because it toggles, calling it on a face-up card turns that card face down,
	 * and isFlipped() only changes halfway through.
	 */
	public void flip() {
		this.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.1f, 1, 0, 1, 1,
						new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								back.setVisible(!back.isVisible());
								front.setVisible(!front.isVisible());
							}
						}), new ScaleModifier(0.1f, 0, 1, 1, 1)));
	}

	/**
	 * The card must be attached, since it re-attaches itself to its current parent. Moving to the
	 * end of the child list draws it above the other cards while its front shrinks to nothing in
	 * 0.25 s with a back-in ease. The whole card is then hidden, and FieldView's touch check
	 * relies on that.
	 */
	public void release() {
		IEntity parent = getParent();
		detachSelf();
		parent.attachChild(this);
		front.registerEntityModifier(new ScaleModifier(0.25f, 1, 0,
				new EntityModifierListenerAdapter() {
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
                                                   IEntity pItem) {
						setVisible(false);
					}
				}, EaseBackIn.getInstance()));
	}

	/**
	 * Both cards of a pair are built with the same front region, and FieldView compares these
	 * values to find a match.
	 */
	public TextureRegion getTexture() {
		return front.getTextureRegion();
	}

	public boolean contains(float X, float Y) {
		return front.contains(X, Y);
	}

	public boolean isFlipped() {
		return front.isVisible();
	}

	/**
	 * The first leg is a one-second move to the same spot, so the card rests before it starts to
	 * drift.
	 */
	public void startFloatingMovement() {
		final ReusableMoveModifier moveModifier = new ReusableMoveModifier(1,
				this.getX(), this.getX(), this.getY(), this.getY(),
				EaseSineInOut.getInstance());
		this.registerEntityModifier(moveModifier);

		// Polls every 0.01 s and resets itself each time, so it keeps running after release. A new
		// leg starts only once the previous move has finished.
		this.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
			final Entity card = Card.this;
			final Random RANDOM = new Random();
			final float initialX = card.getX();
			final float initialY = card.getY();
			final float maxDeltaX = StagePosition.applyH(9f);
			final float maxDeltaY = StagePosition.applyV(12f);

			float dx;
			float dy;
			float distance;
			boolean outOfBounds;
			float directionX = Math.random() > 0.5 ? 1 : -1;
			float directionY = Math.random() > 0.5 ? 1 : -1;
			// Replaced by the scaled speed before the first leg, so this starting value never sets
			// a duration.
			float v = 1;

			@Override
			public void onTimePassed(TimerHandler timerHandler) {
				if (moveModifier.isFinished()) {
					v = StagePosition.applyH(4);
					outOfBounds = false;

					// Both directions reverse on each leg, so the card swings back and forth
					// instead of wandering off.
					directionX = -directionX;
					directionY = -directionY;

					// dx spans 0.1 to 1.1 times the scaled 7 and dy spans 0.5 to 1.5 times the
					// scaled 8, each signed by its current direction.
					dx = (RANDOM.nextFloat() + 0.1f)
							* StagePosition.applyH(7) * directionX;
					dy = (RANDOM.nextFloat() + 0.5f)
							* StagePosition.applyV(8) * directionY;

					// A leg that would leave the box of maxDelta around the start is shortened to
					// end on its edge. For example, with maxDeltaX 9, a card 5 to the right and dx
					// 6, dx becomes (9 - 5) = 4 and the card lands at +9.
					if (card.getX() + dx > initialX + maxDeltaX
							|| card.getX() + dx < initialX - maxDeltaX) {
						dx = (maxDeltaX - Math
								.abs(card.getX() - initialX)) * Math.signum(dx);
					}

					if (card.getY() + dy > initialY + maxDeltaY
							|| card.getY() + dy < initialY - maxDeltaY) {
						dy = (maxDeltaY - Math
								.abs(card.getY() - initialY)) * Math.signum(dy);
					}

					distance = (float) Math.sqrt(dx * dx + dy * dy);

					// Duration is length divided by speed, so every leg moves at the same rate: a
					// leg of 8 at speed 4 lasts 2 seconds.
					moveModifier.restart(distance / v, card.getX(),
							card.getX() + dx, card.getY(), card.getY()
									+ dy);
				}
				timerHandler.reset();
			}
		}));
	}

    @Override
    public void onManagedDrawChildren(GL10 gl, Camera camera) {
        // An exception ends this frame's pass over the remaining children instead of leaving the
        // method.
        try {
            for (IEntity entity : mChildren) {
                entity.onDraw(gl, camera);
            }
        } catch (Exception e) {
        }
    }
}
