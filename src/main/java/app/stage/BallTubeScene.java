/*
 * Runs a level in which a ball rolls along a tube while ScreenScale reports leftward or rightward
 * movement. onIdle moves the ball on each tick. When the cover is hidden and the ball lies between
 * 200 and 394 scaled units, it starts a half-second fall. The touch handler lets the player bring
 * out the crowbar and, with the crowbar selected, hide the cover. Once falling, the ball only
 * moves left, and reaching the left end completes the stage.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;
import app.util.Strings;

/**
 * Stage 123: balanced ball traverses a tube
 */
public class BallTubeScene extends LevelScene {

	public CenteredSprite ball;
	public DraggableSprite tube, cover, crowbar;
	/**
	 * ballFalling switches onIdle into the leftward-only phase; finished3 keeps the completion in
	 * that phase from running more than once.
	 */
	public boolean ballFalling, finished3 = false;
	
	public BallTubeScene(GameScene game1) {
		super(game1);
		super.game.setVisible(true);
		super.game.setIgnoreUpdate(false);
	}

	@Override
	public final void skipStage() {
		this.crowbar.fadeIn();
		this.completeStage();
	}

	@Override
	public final void onIdle() {
		try {
			if(this.finished3) {
				return;
			}

			// In the falling phase rightward movement is ignored, and the return skips the drop
			// check below.
			if(this.ballFalling) {
				if (ScreenScale.isMovingLeft()) {
					this.ball.setPosition(ball.getX() - (2 * ScreenScale.scaleX), ball.getY());
					this.ball.setRotation(ball.getRotation() - 4);
				}

				// Ball rolled out at the left end => completed
				if (ball.getX() < ScreenScale.scaleX * 89) {
					SoundBank.playSound(SoundBank.soundD);
					this.completeStage();
					this.finished3 = true;
				}
				
				return;
			}
			
			if (ScreenScale.isMovingRight()) {
				// Each tick moves 2 scaled units and turns 4 degrees; the step is refused if it
				// would reach 410 scaled units, so with scaleX 1 a ball at x 409 stays put.
				if (this.ball.getX() + (2 * ScreenScale.scaleX) < ScreenScale.scaleX * 410) {
					this.ball.setPosition(ball.getX() + (2 * ScreenScale.scaleX), ball.getY());
					this.ball.setRotation(ball.getRotation() + 4);
				}
			}

			if (ScreenScale.isMovingLeft()) {
				// The left bound is -115 scaled units and the ball starts at -118, so with scaleX
				// 1 a left step gives -120 and fails; at first the ball can only go right.
				if (this.ball.getX() - (2 * ScreenScale.scaleX) > ScreenScale.scaleX * -115) {
					this.ball.setPosition(ball.getX() - (2 * ScreenScale.scaleX), ball.getY());
					this.ball.setRotation(ball.getRotation() - 4);
				}
			}
			
			// Cover removed and ball over the opening: drop it
			if(ball.getX() > ScreenScale.scaleX * 200 && ball.getX() < ScreenScale.scaleX * 394 && !this.cover.isVisible()) {
				// The ball jumps to x 335 scaled units and the modifier carries y from -70 to 20;
				// setting ballFalling keeps this check from restarting the fall on later ticks.
				this.ball.setPosition(335 * ScreenScale.scaleX, ScreenScale.scaleX * -70);
				this.ball.registerEntityModifier(new MoveYModifier(0.5f, -70 * ScreenScale.scaleY, 20 * ScreenScale.scaleY, new OwnerFinishListener(this)));
				this.ballFalling = true;
			}
		
		} catch (Exception e) { }
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// If the game object is locked, discard the event
		try {
			if (super.game.locked)
				return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) { // On first click
				
				// Open crowbar composition
				if(this.crowbar.equals(pTouchArea) && !this.isInBoard(this.crowbar)) {
					this.showSprite(this.crowbar);
					return true;
				}
				
				// Hiding the cover is what lets onIdle drop the ball, and it needs the crowbar to
				// be the selected item.
				if(this.cover.equals(pTouchArea) && this.isSelected(this.crowbar)) {
					this.cover.setVisible(false);
					this.refreshPanels();
					SoundBank.playSound(SoundBank.soundD);
					return true;
				}			

				return false;
			} else
				return false;

		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			pSceneTouchEvent.isActionMove();
			pSceneTouchEvent.isActionUp();
		} catch (Exception e) {
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public final void setupStage() {
		this.levelName = "123";
		this.initStage(196, 102, 256, 512, false);
		this.ballFalling = false;


		////////////////////////////// Load panels (invisible) and sprites
		
		this.cover = new DraggableSprite(200, 464, 205, 88, super.loadRegion(256, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/cover.png")), this.nextZIndex());
		
		// Starts at x -118 and y 451, just outside the left bound onIdle enforces.
		this.ball = new CenteredSprite(1082 - 1200, 562 -  111, 56, 56, super.loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), this.levelName, "/ball.png")), this.nextZIndex());
		
		this.tube = new DraggableSprite(0, 0, 390, 77, super.loadRegion(512, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/tube.png")), this.nextZIndex());
		this.crowbar = new DraggableSprite(353, 282, 45, 170, super.loadRegion(64, 256, Strings.concat(new StringBuilder("stage"), this.levelName, "/crowbar.png")), this.nextZIndex());
		
		// Display items initially
		this.addSprite(this.cover);
		this.attachEntity(this.ball);
		this.attachEntity(this.tube);
		this.addSprite(this.crowbar);

		super.setupStage();
	}
}
