/*
 * Ghost level: tapping the gun hides it and shows a gun icon that acts as the selected item. The
 * device can be dragged, and while it overlaps the invisible ghost, its bulb either stays lit or
 * blinks. It stays lit when the ghost's centre is inside the bulb, and the ghost then fades toward
 * 0.3. With overlap only, the bulb blinks and the ghost fades out. Tapping the steadily lit bulb
 * with the icon selected plays a shot and runs a two-stage pulse on the ghost. onAreaTouched and
 * onSceneTouchEvent share device.selected, device.looping and the bulb's visibility.
 */
package app.stage;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class GhostGunScene extends LevelScene {

	public DraggableSprite gun, ghost, gunIcon;
	public BlinkingSprite device;
	
	public GhostGunScene(GameScene game) {
		super(game);
	}
	
	@Override
	public final void createScene() {
		levelName = "107";
		
		/** door */
		createDoor(143f, 70f, 256, 512, false);

		/** ghost */
		ghost = new DraggableSprite(238f, 62f, 251f, 230f, loadRegion(256, 256, "stage" + levelName + "/ghost.png"), nextZIndex());
		attachEntity(ghost);
		ghost.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The ghost starts fully transparent, and the alpha blend function lets the later alpha
		// fades show.
		ghost.setAlpha(0f);
		
		/** device */
		device = new BlinkingSprite(417f, 344f, 46f, 179f, loadRegion(64, 256, "stage" + levelName + "/device.png"), nextZIndex());
		device.looping = false;
		// The bulb is attached as a child, so its position is relative to the device and it moves
		// with it. It starts hidden and is registered as a touch area so it can be shot.
		device.target = new DraggableSprite(-9f, -13f, 44f, 44f, loadRegion(64, 64, "stage" + levelName + "/lightbulb.png"), nextZIndex());
		device.attachChild(device.target);
		device.target.setVisible(false);
		registerArea(device.target);
		addSprite(device);
		
		/** gun */
		gun = new DraggableSprite(192f, 525f, 260f, 75f, loadRegion(512, 128, "stage" + levelName + "/gun.png"), nextZIndex());
		addSprite(gun);
		
		/** gun icon */
		gunIcon = new DraggableSprite(0f, 0f, 105f, 105f, loadRegion(128, 128, "stage" + levelName + "/gun_icon.png"), nextZIndex());
		addSprite(gunIcon);
		gunIcon.setVisible(false);
		
		super.createScene();
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
	}

	@Override
	public final void onIdle() {}

	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area,
			float touchX, float touchY) {
		try {
	
			if(game.inputLocked)
				return false;
	
			if(super.onAreaTouched(event, area, touchX, touchY))
				return true;
	
			if(event.isActionDown()) {
	
				if(gun.equals(area)) {
					gunIcon.setVisible(true);
					showSprite(gunIcon);
					gun.setVisible(false);
					// Unregistering the gun stops a hidden sprite from receiving further taps.
					unregisterArea(gun);
					return true;
				}
	
				if(device.equals(area)) {
					device.selected = true;
					// The touch is recorded here so the applyDragPosition calls on later move
					// events can place the device relative to it.
					device.captureTouchOffset(event);
					return true;
				}
		
				if(device.target.equals(area) && isSelected(gunIcon)) {
					// The ghost can only be shot while the bulb is lit and not blinking.
					if(device.looping || !device.target.isVisible())
						return false;
					SoundBank.shootSound.play();
					// First stage: over 0.3 s the ghost rises to alpha 0.75 and grows to 1.25.
					// Second stage: over 0.2 s it fades to 0 and shrinks to 0.5, with
					// ReturnListener running in parallel.
					ghost.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(
								new AlphaModifier(0.3f, 0f, 0.75f),
								new ScaleModifier(0.3f, 1f, 1.25f)
						),
						new ParallelEntityModifier(
								new ReturnListener(this),
								new AlphaModifier(0.2f, 0.75f, 0f),
								new ScaleModifier(0.2f, 1.25f, 0.5f)
						)
					));
					return true;
				}
			}
		} catch(Exception e) {}

		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		try {
			
			if(event.isActionMove()) {
				if(device.selected) {
					device.applyDragPosition(event.getX(), event.getY());
					// There are three cases: the ghost's centre is inside the bulb, the ghost
					// overlaps the bulb only, or there is no overlap at all.
					if(ghost.collidesWith(device.target)) {
						if(device.target.contains(ghost.getCenterX(), ghost.getCenterY())) {
							// the bulb stays lit while the ghost is centred in it
							device.target.clearEntityModifiers();
							device.target.setVisible(true);
							device.looping = false;
							ghost.clearEntityModifiers();
							// Existing fades are cleared first so fades do not stack. This one
							// runs over 1 s from the current alpha to 0.3.
							ghost.registerEntityModifier(new AlphaModifier(1f, ghost.getAlpha(), 0.3f));
						} else {
							// The fade-out starts only when the bulb is not already blinking, so
							// repeated move events do not keep restarting it.
							if(!device.looping) {
								ghost.clearEntityModifiers();
								ghost.registerEntityModifier(new AlphaModifier(1f, ghost.getAlpha(), 0f));
							}
							device.startBlink();
						}
					} else {
						// Moving off the ghost stops the blink and hides the bulb, which also
						// blocks shooting.
						device.target.clearEntityModifiers();
						device.target.setVisible(false);
						device.looping = false;
					}
				}
			}
			
			if(event.isActionUp()) {
				device.selected = false;
			}

		} catch(Exception e) {}

		return super.onSceneTouchEvent(scene, event);
	}
}
