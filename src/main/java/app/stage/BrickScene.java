/*
 * Builds a level where two bricks must be pulled apart to clear the door. A touch down on a brick
 * marks it selected and records a drag offset. Scene move events then shift a selected brick only
 * outward. On release, a brick past its limit slides off-screen and gets index 1, and once both
 * are flagged the door fades out. When the tutorial is enabled, a hint panel gets first claim on
 * touches.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.text.DraggableSprite;
import app.text.GameText;

public class BrickScene extends LevelScene {
	public DraggableSprite leftBrick;
	public DraggableSprite rightBrick;
	
	/**
	 * Release thresholds in unscaled units, multiplied by ScreenScale.scaleX when compared: the
	 * left brick's right edge must reach 100 or less, the right brick's left edge 380 or more.
	 */
	public final float leftLimit = 100f;
	public final float rightLimit = 380f;
	
	public HintPanel hint;
	
	public BrickScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void onSolved() {
		leftBrick.registerEntityModifier(new MoveXModifier(0.3f, leftBrick.getX(), -leftBrick.getWidth()));
		// Sends the right brick just past the right edge of the scaled 480-wide screen, mirroring
		// the left brick moving to minus its own width.
		rightBrick.registerEntityModifier(new MoveXModifier(0.3f, rightBrick.getX(), 480f * ScreenScale.scaleX + rightBrick.getWidth()));
		fadeOutDoor();
	}
	
	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float mX, float mY) {
		try {
			// The hint is consulted before the pause test, so it can take touches even while the
			// game is paused.
			if (hint != null && hint.handleTouch(event)) {
				return true;
			}
			
			if (game.paused) {
				return false;
			}
			
			if (super.onAreaTouched(event, area, mX, mY)) {
				return true;
			}
			
			if (event.isActionDown()) {
				if (this.leftBrick.equals(area)) {
					leftBrick.selected = true;
					leftBrick.setDragOffsetX(event.getX());
				} else if (this.rightBrick.equals(area)) {
					rightBrick.selected = true;
					rightBrick.setDragOffsetX(event.getX());
				} else {
					return false;
				}
				return true;
			}
		} catch (Exception e) {
			// Ignore
		}
		return false;
	}
	
	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {
		try {
			// Bricks may only be dragged outwards
			if (event.isActionMove()) {
				// The candidate position, event x minus dragOffsetX, must be left of the current x
				// for the left brick and right of it for the right brick, so neither can be pushed
				// back inward.
				if (leftBrick.selected && (event.getX() - leftBrick.dragOffsetX < leftBrick.getX())) {
					leftBrick.applyDragPosition(event.getX(), leftBrick.getY());
				}
				if (rightBrick.selected && (event.getX() - rightBrick.dragOffsetX > rightBrick.getX())) {
					rightBrick.applyDragPosition(event.getX(), rightBrick.getY());
				}
			}
			if (event.isActionUp()) {
				leftBrick.selected = false;
				rightBrick.selected = false;
				
				// E.g. with scaleX 1, the 220-wide left brick needs x at or below -120 for its
				// right edge to reach 100.
				if (leftBrick.getX() + leftBrick.getWidth() <= leftLimit * ScreenScale.scaleX) {
					leftBrick.index = 1;
					leftBrick.registerEntityModifier(new MoveXModifier(0.3f, leftBrick.getX(), -leftBrick.getWidth()));
				}
				if (rightBrick.getX() >= rightLimit * ScreenScale.scaleX) {
					rightBrick.index = 1;
					rightBrick.registerEntityModifier(new MoveXModifier(0.3f, rightBrick.getX(), 480f * ScreenScale.scaleX + rightBrick.getWidth()));
				}
			}
			// Checked on every scene touch event, not only on release.
			if (leftBrick.index == 1 && rightBrick.index == 1) {
				fadeOutDoor();
			}
		} catch (Exception e) {
			// Ignore
		}
		// The base handler runs afterwards in every case, even after a swallowed exception.
		return super.onSceneTouchEvent(pScene, event);
	}
	
	@Override
	public final void createScene() {
		levelName = "7";
		
		createDoor(137f, 142f, 256, 512, false);
		
		this.leftBrick = new DraggableSprite(-16f, 276f, 220f, 80f, loadRegion(256, 128, "stage"+levelName+"/left_brick.png"), nextZIndex());
		addSprite(leftBrick);
		this.rightBrick = new DraggableSprite(270f, 218f, 250f, 80f, loadRegion(256, 128, "stage"+levelName+"/right_brick.png"), nextZIndex());
		addSprite(rightBrick);
		
		if (ScreenScale.tutorialEnabled) {
			hint = new HintPanel(this, this);
			hint.setMessage(GameText.bannerD1, false);
			hint.placeAt(436f, 576f);
		}
		
		super.createScene();
	}
}
