/*
 * Runs a curtain puzzle in phases driven by touch and the idle callback: once ScreenScale.unlocked
 * is set a hidden dog figure drops in, the player drags it onto the lock, drags the lock down to
 * part the curtains, then drags each curtain off its own side. curtainsParted chooses which
 * sprites respond to down, move and up events, and doggyLocked decides whether the lock may be
 * grabbed. onLoad must run before any touch or idle call, because the handlers use the sprites it
 * creates; exceptions inside the touch handlers are caught and ignored.
 */
package app.stage;

import app.config.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;

public class CurtainScene extends LevelScene {

	/**
	 * Layout values in unscaled units; each is multiplied by ScreenScale.scaleX or scaleY where it
	 * is used.
	 */
	public final float leftCurtainLimit = 100f;
	public final float rightCurtainLimit = 380f;
	public final float dropY = 492f;
	public final float doggyX = 223f;
	public final float doggyYOffset = 29f;

	public DraggableSprite leftCurtain;
	public DraggableSprite rightCurtain;
	/**
	 * False during the dog-and-lock phase; set once the lock is dragged far enough down, after
	 * which only the curtains react.
	 */
	public boolean curtainsParted = false;
	public DraggableSprite lock;
	public DraggableSprite doggy;
	/**
	 * Set when the dog is dropped on the lock and reparented to it; the lock can only be grabbed
	 * after this.
	 */
	public boolean doggyLocked = false;

	public CurtainScene(GameScene gameScene) {
		super(gameScene);
		this.gameScene.setVisible(true);
		this.gameScene.setIgnoreUpdate(false);
	}

	@Override
	public final void onIdle() {
		// The drop runs once: the dog becomes visible here, so later idle calls skip it. It
		// bounces from its current Y, -100 after onLoad, down to 492 scaled units.
		if(ScreenScale.unlocked && !this.doggy.isVisible()){
			this.doggy.setVisible(true);
			this.doggy.registerEntityModifier(new MoveYModifier(1.0f, this.doggy.getY(), dropY * ScreenScale.scaleY, new DropFinishListener(), EaseBounceOut.getInstance()));
		}
	}

	@Override
	public final boolean onAreaTouched(TouchEvent touchevent, Scene.ITouchArea itoucharea, float f, float f1) {
		try{
			if (this.gameScene.paused)
				return false;
			if (super.onAreaTouched(touchevent, itoucharea, f, f1))
				return true;
			if (touchevent.isActionDown()) {
				if(curtainsParted == false){
					// Clearing modifiers stops a drop still in progress so the dog can be caught
					// mid-bounce; once it is locked the touch is still consumed but no drag
					// starts.
					if (doggy.equals(itoucharea)) {
						doggy.clearEntityModifiers();
						if (!doggyLocked) {
							doggy.selected = true;
							doggy.captureTouchOffset(touchevent);
						}
						return true;
					}
					// Only the Y offset is captured because the lock is dragged vertically.
					if (lock.equals(itoucharea) && doggyLocked) {
						lock.selected = true;
						lock.setDragOffsetY(touchevent.getY());
					}
				}else{
					if (leftCurtain.equals(itoucharea)) {
						leftCurtain.selected = true;
						leftCurtain.setDragOffsetX(touchevent.getX());
						return true;
					}
					if (rightCurtain.equals(itoucharea)) {
						rightCurtain.selected = true;
						rightCurtain.setDragOffsetX(touchevent.getX());
						return true;
					}
				}
			}
		}catch(Exception ex){
		}
		return false;
	}
	
	
	
	@Override
	public final boolean onSceneTouchEvent(Scene scene, TouchEvent touchevent) {
		try{
			if (touchevent.isActionMove()) {
				if(curtainsParted == true){
					if (leftCurtain.selected){
						// The left curtain follows the finger only when the touch X minus its
						// captured offset lies left of its current X, and the right curtain only
						// to the right, so neither can be pulled back toward the centre.
						if (touchevent.getX() - leftCurtain.dragOffsetX < leftCurtain.getX()){
							leftCurtain.applyDragPosition(touchevent.getX(), leftCurtain.getY());
						}
					}
					if (rightCurtain.selected){
						if (touchevent.getX() - rightCurtain.dragOffsetX > rightCurtain.getX()){
							rightCurtain.applyDragPosition(touchevent.getX(), rightCurtain.getY());
						}
					}

				}else{
					if (lock.selected) {
						lock.applyDragPosition(lock.getX(), touchevent.getY());
						// Keeps the lock from going above the top edge.
						if (lock.getY() < 0)
							lock.setPosition(lock.getX(), 0);
						 // The first move that brings the lock to 440 scaled units plays the
						 // sound, calls fadeIn on lock and dog and nudges each curtain 2 scaled
						 // units outward; setting curtainsParted switches branches, so this runs
						 // only once.
						 if (lock.getY() >= 440f * ScreenScale.scaleY){
							SoundBank.unlockSound.play();
							curtainsParted = true;
							lock.fadeIn();
							doggy.fadeIn();
							leftCurtain.setPosition(leftCurtain.getX() - (2 * ScreenScale.scaleX), leftCurtain.getY());
							rightCurtain.setPosition(rightCurtain.getX() + (2 * ScreenScale.scaleX), rightCurtain.getY());
						 }
					}							
					if (this.doggy.selected) {
						doggy.applyDragPosition(touchevent.getX(), touchevent.getY());
					}
				}
			}
			if (touchevent.isActionUp()) {
				if(curtainsParted == true){
					leftCurtain.selected = false;
					rightCurtain.selected = false;
					// On release the left curtain is sent off-screen once its right edge is at or
					// left of 100 units, the right once its left edge is at or right of 380; index
					// 1 marks it as gone. At scale 1 the 244-wide left curtain must reach X of
					// -144 or less.
					if (leftCurtain.getX() + leftCurtain.getWidth() <= leftCurtainLimit * ScreenScale.scaleX){
						leftCurtain.index = 1;
						leftCurtain.registerEntityModifier(new MoveXModifier(0.3f, leftCurtain.getX(), -leftCurtain.getWidth()));
					}
					if (rightCurtain.getX() >= rightCurtainLimit * ScreenScale.scaleX){
						rightCurtain.index = 1;
						rightCurtain.registerEntityModifier(new MoveXModifier(0.3f, rightCurtain.getX(), 480f * ScreenScale.scaleX + rightCurtain.getWidth()));
					}
				}else{
					doggy.selected = false;
						DraggableSprite unlockGate = this.lock;
						// The dog is first placed at a fixed scene point, then that point is
						// converted into the lock's local space before reparenting, so it keeps
						// its place on screen and moves with the lock afterwards.
						if (doggy.collidesWith(unlockGate) && !doggyLocked) {
							doggy.setPosition(doggyX * ScreenScale.scaleX, doggyYOffset * ScreenScale.scaleY);
							doggy.detachSelf();
							float[] sceneCoords = unlockGate.convertSceneToLocalCoordinates(doggy.getX(), doggy.getY());
							doggy.setPosition(sceneCoords[0], sceneCoords[1]);
							unlockGate.attachChild(doggy);
							doggyLocked = true;
							
						}						
				}
			}
			// Checked after every scene touch, so once both curtains are marked onSolved also runs
			// on each later touch.
			if(leftCurtain.index.intValue() == 1 && rightCurtain.index.intValue() == 1){
				onSolved();
			}
			
		}catch(Exception e){
		}
		
		return super.onSceneTouchEvent(scene, touchevent);
	}	
	
	@Override
	public final void onSolved() {
		// The lock and dog get fadeIn only while the lock's alpha is still above zero.
		if (lock.getAlpha() > 0) {
			lock.fadeIn();
			doggy.fadeIn();
		}
		leftCurtain.fadeIn();
		rightCurtain.fadeIn();
		fadeOutDoor();
	}

	@Override
	public final void onLoad() {
		// Sprites are added back to front via nextZIndex; the dog starts above the screen at Y
		// -100 and hidden until onIdle drops it, and super.onLoad runs after all sprites exist.
		levelName = "181";
		createDoor(154, 127, 256, 512, true);
		leftCurtain = new DraggableSprite(0, 0, 244, 526, loadRegion(256, 1024, "stage" + levelName + "/curtain_left.png"), nextZIndex());
		addSprite(leftCurtain);
		rightCurtain = new DraggableSprite(234, 0, 246, 531, loadRegion(256, 1024, "stage" + levelName + "/curtain_right.png"), nextZIndex());
		addSprite(rightCurtain);
		lock = new DraggableSprite(219, 0, 42, 49, loadRegion(64, 64, "stage" + levelName + "/lock.png"), nextZIndex());
		addSprite(lock);
		doggy = new DraggableSprite(219, -100, 37, 74, loadRegion(64, 128, "stage" + levelName + "/doggy.png"), nextZIndex());
		addSprite(doggy);
		doggy.setVisible(false);
		super.onLoad();
	}
}
