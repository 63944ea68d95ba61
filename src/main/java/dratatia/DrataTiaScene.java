/*
 * Builds and runs a shuffle-and-pick minigame: a curtain sprite, a table with three cups and a
 * hidden ball, and a board whose row of holes each holds a hidden ball. The constructor fills one
 * DrataTiaState with the level's settings and sprites and registers a timer callback on it;
 * onTouch reads and updates that same state and checks each touched cup against selectedCup.
 * Correct picks reveal balls left to right and raise pickCount, while a wrong pick resets the
 * count. The target cup is lifted again until every hole is filled.
 */
package dratatia;

import android.graphics.PointF;

import io.sentry.i2_2;

import java.util.ArrayList;
import java.util.Random;

import app.stage.EntityList;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;
import app.game.ChallengeScreen;
import app.task.TaskHandlerMap;
import app.sound.SoundBank;
import app.dispatch4.DispatchWrapper;
import app.touch.EmptyModifierListener;
import screen.ScreenScale;
import util.Strings;
import effects.FadingEntity;

public final class DrataTiaScene extends FadingEntity {
	public final DrataTiaState board;
	public final DraggableSprite curtain;

	public DrataTiaScene(ChallengeScreen challengeScreen, int n) {
		final TextureRegion curtainTexture = challengeScreen.loadRegion(512, 1024, "minigames/dratatia/curtain.png");
		this.curtain = new DraggableSprite(0, 0, 480, 600, curtainTexture, 0);
		this.attachChild(this.curtain);
		final boolean showDisappearingBalls = n >= 2;
		// There is one entry per level, indexed by n below, and only indices 0 to 2 are filled.
		// The arrays hold 2, 4 and 3 LoadingScene entries, and that length becomes the number of
		// holes and of correct picks needed.
		final EntityList steps = new EntityList();
		final LoadingScene[] loadingScene1 = {
			new LoadingScene(10, 0.3f),	new LoadingScene(20, 0.3f)
		};
		steps.add(new AdRequestParams(loadingScene1));
		final LoadingScene[] loadingScene2 = {
			new LoadingScene(10, 0.25f), new LoadingScene(15, 0.25f),
			new LoadingScene(20, 0.25f), new LoadingScene(25, 0.25f)
		};
		steps.add(new AdRequestParams(loadingScene2));
		final LoadingScene[] loadingScene3 = {
			new LoadingScene(10,  0.4f), new LoadingScene(20,  0.4f),
			new LoadingScene(30, (float) 0.4f)
		};
		steps.add(new AdRequestParams(loadingScene3));
		AdRequestParams adRequestParams = (AdRequestParams)steps.get(n);
		this.board = new DrataTiaState();
		this.board.shuffleCount = 25;
		this.board.shuffleDelay = 0.25f;
		this.board.updateInterval = 0.1f;
		this.board.random = new Random();
		this.board.steps = adRequestParams.steps;
		this.board.holeCount = this.board.steps.length;
		this.board.pickCount = 0;
		this.board.hardMode = showDisappearingBalls;
		// cups
		final TextureRegion cupTexture = challengeScreen.loadRegion(128, 128, "minigames/dratatia/Cup.png");
		final EntityList cups = new EntityList(3);
		cups.add(new Cup(CupSlot.LEFT, cupTexture));
		cups.add(new Cup(CupSlot.CENTER, cupTexture));
		cups.add(new Cup(CupSlot.RIGHT, cupTexture));
		this.board.cups = cups;
		// cup slots
		final TaskHandlerMap cupSlots = new TaskHandlerMap(0);
		cupSlots.put(CupSlot.LEFT, new PointF(51 * ScreenScale.widthScale, -15 * ScreenScale.heightScale));
		cupSlots.put(CupSlot.CENTER, new PointF(182 * ScreenScale.widthScale, -15 * ScreenScale.heightScale));
		cupSlots.put(CupSlot.RIGHT, new PointF(313 * ScreenScale.widthScale, -15 * ScreenScale.heightScale));
		this.board.slotPositions = cupSlots;
		// table
		final TextureRegion tableTexture = challengeScreen.loadRegion(512, 256, "minigames/dratatia/table.png");
		this.board.table = new DraggableSprite(0, 0, 480, 196, tableTexture, 0);
		this.board.attachChild(this.board.table);
		for(Cup cup : (Iterable<Cup>) cups) {
			PointF cupPos = (PointF) this.board.slotPositions.get(cup.slot);
			cup.setPosition(cupPos.x, cupPos.y);
			// Cups get z index 1 while the table's ball keeps the index it was created with, which
			// is what the sort below relies on.
			cup.setZIndex(1);
			this.board.table.attachChild(cup);
		}
		final TextureRegion ballTexture = challengeScreen.loadRegion(64, 64, "minigames/dratatia/ball.png");
		this.board.ball = new DraggableSprite(0, 0, 50, 50, ballTexture, 0);
		this.board.ball.setVisible(false);
		this.board.table.attachChild(this.board.ball);
		final TextureRegion boardTexture = challengeScreen.loadRegion(512, 256, "minigames/dratatia/board.png");
		this.board.boardSprite = new DraggableSprite(60, -454, 361, 307, boardTexture, 0);
		this.board.attachChild(this.board.boardSprite);
		this.board.holes = new ArrayList<DraggableSprite>(this.board.holeCount);
		this.board.balls = new ArrayList<DraggableSprite>(this.board.holeCount);
		final float boardWidth = 361;
		// Holes shrink only past four. With these levels holeCount is at most 4, so scale stays 1;
		// a five-hole level would give 4.5 / 6 = 0.75, making holes 39 wide.
		final float scale = (this.board.holeCount > 4) ? 4.5f / (float)(this.board.holeCount + 1): (float)1;
		final float holeWidth = 52 * scale;
		final float holeHeight = 51 * scale;
		final float holeSpacing = 13 * scale;
		final float startX = androidx.compose.ui.graphics.a_2.b(this.board.holeCount - 1, holeSpacing, boardWidth - this.board.holeCount * holeWidth, 2.0F);
		// Hole i sits at startX + (holeWidth + holeSpacing) * i. At scale 1 that step is 65, so
		// four holes sit at startX, +65, +130 and +195.
		for(int i = 0; i < this.board.holeCount; i++) {
			// create a hole
			this.board.holes.add(
				new DraggableSprite(
					(float)(startX + (holeWidth + holeSpacing) * i), // x
					(float)(Strings.interpolate(1f, scale, 25f, 210f)), // y
					holeWidth,
					holeHeight,
					challengeScreen.loadRegion(64, 64, "minigames/dratatia/hole.png"),
					0
				)
			);
			this.board.boardSprite.attachChild((IEntity) this.board.holes.get(i));
			// create a ball inside the hole and hide it
			final DraggableSprite ball = new DraggableSprite(0, 0, 50 * scale, 50 * scale, challengeScreen.loadRegion(64, 64, "minigames/dratatia/ball.png"), 0);
			ball.setVisible(false);
			((DraggableSprite) this.board.holes.get(i)).attachChild(ball);
			// Index i in balls is the ball inside hole i, which lets onTouch reveal
			// balls.get(pickCount) and fill the holes from left to right.
			this.board.balls.add(ball);
		}
		// now that all the stuff is attached and ready, sort the children to make sure the cups are drawn over the ball
		this.board.table.sortChildren();
		final i2_2 callback = new i2_2(15, this.board, challengeScreen);
		this.board.registerUpdateHandler(new TimerHandler(this.board.updateInterval, callback));
		this.board.setPosition(0, 393 * ScreenScale.heightScale);
		this.attachChild(this.board);
	}

	@Override
	public boolean contains(float x, float y) {
		// Hit testing uses only the table's area, so touches on the curtain or on the board of
		// holes are not inside this scene.
		return this.board.table.contains(x, y);
	}

	/**
	 * Every touch is consumed by returning true. A pick is handled only on a press while the game
	 * is unfinished, picks remain, the state is ready and active, no lift is animating and a
	 * target cup is set.
	 */
	@Override
	public boolean onTouch(TouchEvent touchEvent) {
		if(!this.board.finished && touchEvent.isActionDown() && this.board.pickCount < this.board.holeCount) {
			// game is ready to be played
			if(this.board.ready && this.board.active && !this.board.animating) {
				if(this.board.selectedCup != null) {
					for(int i = 0; i < this.board.cups.size(); i++) {
						// user has touched the cup
						final Cup cup = (Cup)this.board.cups.get(i);
						if(cup.sprite.contains(touchEvent.getX(), touchEvent.getY())) {
							// user lifted the correct cup, show its ball
							if(cup.equals(this.board.selectedCup)) {
								SoundBank.soundD.play();
								// show the ball under the cup
								final DraggableSprite ball = (DraggableSprite)this.board.balls.get(this.board.pickCount);
								// The visibility check keeps a second fade-in from starting on a
								// ball that is already shown; the AlphaModifier fades it from 0 to
								// 1 over one second.
								if(!ball.isVisible()) {
									ball.setVisible(true);
									ball.registerEntityModifier(new AlphaModifier(1f, 0f, 1f));
								}
								this.board.pickCount++; // one more cup has been chosen
							} else {
								SoundBank.soundL.play();
								// user has lifted the wrong cup, hide all the collected balls and start over
								cup.lift(null);
								// Earlier correct picks are lost: missing on the third of four
								// picks drops pickCount from 2 to 0 and hides both shown balls.
								this.board.pickCount = 0;
								for(DraggableSprite ball : (ArrayList<DraggableSprite>) this.board.balls) {
									ball.setVisible(false);
								}
							}
							// continue only if there are cups left to be picked
							if(this.board.pickCount < this.board.holeCount) {
								final ShuffleCallback onFinishCallback = new ShuffleCallback(this.board, 0);
								// re-shuffle the cup
								if(this.board.selectedCup != null) {
									// While animating stays true, the guard above ignores new
									// presses, so the lift and reshuffle run without new picks.
									this.board.animating = true;
									this.board.beginMove();
									this.board.selectedCup.lift(new ReshuffleAction(this.board, onFinishCallback));
								}
							} else {
								// even if the game ends now, the position of the target cup is still shortly revealed
								DispatchWrapper onFinishCallback = new DispatchWrapper(this.board, 19);
								this.board.registerUpdateHandler(new TimerHandler(1.5f, onFinishCallback));
								if(this.board.selectedCup != null) {
									// lift the target cup
									this.board.animating = true;
									this.board.beginMove();
									// Unlike the reshuffle branch, this lift carries no follow-up
									// callback, so the cups are not shuffled again.
									this.board.selectedCup.lift(new ReshuffleAction(this.board, null));
								}
							}
						}
					}
				}
			}
		}

		return true;
	}

	@Override
	public boolean isFinished() {
		return this.board.finished;
	}

	@Override
	public void fadeOut(EmptyModifierListener onFinish) {
		// Both delays start together, so StartCallback runs after 1 second and ItemRemoval, which
		// carries onFinish, runs 1.5 seconds later at 2.5 seconds.
		this.registerEntityModifier(new DelayModifier(1f, new StartCallback(this)));
		this.registerEntityModifier(new DelayModifier(2.5f, new ItemRemoval(onFinish)));
	}

}
