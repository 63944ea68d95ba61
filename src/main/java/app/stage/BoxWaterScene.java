/*
 * Runs a level where the player slides a box sideways and holds a lever to pump water up, so the
 * floating box is lifted into a hook, which opens the door. Touch handlers only set state (the
 * box's selected flag and waterRising), and onIdle applies that state on each tick. It moves the
 * water, pins the box to the water surface and checks the box against the hook. Any touch release
 * stops the pump, so the water sinks back.
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class BoxWaterScene extends LevelScene {

	/**
	 * True only from a down on the lever until the next touch up anywhere; onIdle reads it to pick
	 * the water's direction.
	 */
	public boolean waterRising;

	public DraggableSprite box;
	public DraggableSprite water;
	public TouchRect hook;
	public TouchRect lever;

	public BoxWaterScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void loadScene() {
		levelName = "164";
		createDoor(178,157,512,512,true);

		waterRising = false;		
		box = new DraggableSprite(8, 397, 133, 147, loadRegion(256, 256, "stage"+levelName+"/box.png"), nextZIndex());
		water = new DraggableSprite(0, 600, 480, 645, loadRegion(512, 1024, "stage"+levelName+"/water.png"), nextZIndex());

		hook = new TouchRect(203, 0, 70, 62, nextZIndex());
		lever = new TouchRect(345, 330, 132, 191, nextZIndex());

		attachEntity(hook);
		addShape(lever);

		attachEntity(water);
		addSprite(box);
		super.loadScene();
	}

	@Override
	public final void solve() {
		fadeOutDoor();
	}

	@Override
	public final void onIdle() {
		try {
			if(box.collidesWith(hook)  && !finished)
				fadeOutDoor();

			// the box floats on the water
			if(water.getY()<478*ScreenScale.scaleY) {
				box.setPosition(box.getX(), water.getY()-81*ScreenScale.scaleY);			
			}

			// Water moves 4 per tick and stops short of its bounds: rising from 600 it halts at
			// 132, since 132-4 is not above 128, and falling back from there it halts at 596.
			if(waterRising) {
				if((water.getY()-4*ScreenScale.scaleY)>(128*ScreenScale.scaleY))
					water.setPosition(water.getX(), water.getY()-4*ScreenScale.scaleY);			
			}else {
				if((water.getY()+4*ScreenScale.scaleY)<(600*ScreenScale.scaleY))
					water.setPosition(water.getX(), water.getY()+4*ScreenScale.scaleY);			

			}
		}catch(Exception e) {}		
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent touch, 
			final Scene.ITouchArea area, 
			final float tx, 
			final float ty) {

		try {
			if(game.paused)
				return false;

			if(super.onAreaTouched(touch, area, tx, ty))
				return true;

			if(touch.isActionDown() && !finished) {				
				// The box cannot be picked while the pump runs, so it is not dragged off the
				// rising water.
				if(box.equals(area) &&  !waterRising) {
					box.selected = true;
					box.setDragOffsetX(touch.getX());
					SoundBank.tap.play();
					return true;
				} else if(lever.equals(area)) {
					waterRising = true;
					SoundBank.tap.play();
					SoundBank.pump.play();
					return true;					
				}
			}
		}catch(Exception e) {}
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		try {
			if(pSceneTouchEvent.isActionMove()) {
				if(box.selected) {
					// Only X follows the finger; the vertical position is owned by onIdle.
					box.applyDragPosition(pSceneTouchEvent.getX(), 0);

				} 
			}

			if(pSceneTouchEvent.isActionUp()) {
				box.selected = false;
				waterRising = false;
			}
		}catch (Exception e) {}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}	
}
