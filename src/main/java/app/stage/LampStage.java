/*
 * Runs a lamp puzzle in which pressing and releasing a button turns a controller by an amount read
 * from an LED track. onAreaTouched marks the button as held, and onSceneTouchEvent acts on the
 * next release anywhere. That release spins the controller with a RotationModifier and resets the
 * LED. loadScene places twelve glow sprites on the lamp along a fixed ring of points and registers
 * a repeating one-second timer that dispatches to this stage. Solving fades out the door and fades
 * in the controller.
 */
package app.stage;

import app.dispatch4.DispatchWrapper;
import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.text.DraggableSprite;
import app.util.Strings;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.input.touch.TouchEvent;

public class LampStage extends LevelScene {

	// @init
	public boolean active = true;
	/**
	 * Degrees the controller turns per unit of LED difference.
	 */
	public final float rotationStep = 30.0f;
	/**
	 * An LED difference equal to this value leaves the controller unturned; loadScene sets it to
	 * 24 again.
	 */
	public int counter = 24;
	public final int threshold = 97;
	public final String solution = "hjbgflcadike";
	public String inputHistory = "";
	
	public DraggableSprite button, lamp, controller;
	public SegmentedTrack led;
	public java.util.ArrayList glows;

	public LampStage(GameScene gameScene) {
		super(gameScene);
	}

	@Override
	public final void onSolved()
	{
		fadeOutDoor();
		controller.fadeIn();
	}

	@Override
	public final void onIdle() {
	
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, org.anddev.andengine.entity.scene.Scene.ITouchArea touchArea, float x, float y) 
	{
		try 
		{
			if (this.game.paused) return false;

			if (super.onAreaTouched(event, touchArea, x, y)) return true;

			if (event.isActionDown()) 
			{
				if (this.button.equals(touchArea))
				{
					if (this.active)
					{
						// A press clears any running fade on the button and shows it at full
						// alpha; index 1 marks it as held until a release.
						this.button.clearEntityModifiers();
						this.button.setAlpha(1.0f);
						this.button.index = 1;
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(org.anddev.andengine.entity.scene.Scene scene, TouchEvent event) {
		
		try
		{
			// @ test: button up
			if (event.isActionUp() && this.button.index == 1)
			{
				// @ reset button
				this.button.index = 0;
				// A release anywhere on the scene, not only on the button, ends the press: index
				// goes back to 0 and the button fades in.
				this.button.fadeIn();
				// The turn is the LED difference times 30 degrees; for example, a difference of 3
				// adds 90 to the current rotation over one second. A difference equal to counter
				// (24, as set in loadScene) skips both the turn and the LED reset.
				if (this.led.owner.counter - this.led.index3 != this.counter)
				{
					// @ get led value
					float current = this.controller.getRotation();
					float rotation = this.rotationStep * ((float)(this.led.owner.counter - this.led.index3));

					// @ calculate new rotation end-point                     
					final float end = current + rotation;
					// The end angle is also passed to DialSpinListener, which the modifier
					// notifies when the spin starts and finishes.
					final float tension = end;

					// @ register rotation modifier
					org.anddev.andengine.entity.modifier.RotationModifier m1 = new org.anddev.andengine.entity.modifier.RotationModifier(1f, this.controller.getRotation(), end, new DialSpinListener(this, tension));
					this.controller.registerEntityModifier(m1);
					
					// @ reset led
					this.led.reset();
				}
			}
		}
		catch (Exception e) {
		} 
		
		// Super handling always runs afterwards, whether or not the button was released.
		return super.onSceneTouchEvent(scene, event);
	}

	@Override
	public final void loadScene() {
		
		// @ set level name
		this.levelName = "74";

		// @ set door
		this.createDoor(154, 145, 256, 512, false);

		// @ create button
        this.counter = 24;
        this.button = new DraggableSprite(0x46, 0xa, 0x47, 0x47, loadRegion(0x80, 0x80, Strings.concat(new StringBuilder("stage"), this.levelName, "/button_on.png")), getMNameID());
        addSprite(this.button);
        this.button.setBlendFunction(0x302, 0x303);
        this.button.index = 0;
        // The button starts transparent, with index 0 meaning released.
        this.button.setAlpha(0.0f);

		// @ create lamp
        this.lamp = new DraggableSprite(0x3d, 0x76, 0x166, 0x166, loadRegion(0x200, 0x200, Strings.concat(new StringBuilder("stage"), this.levelName, "/lamp.png")), getMNameID());
        attachEntity(this.lamp);

		// @ create controller
        this.controller = new DraggableSprite(0xc2, 0xc4, 0x5b, 0x91, loadRegion(0x80, 0x100, Strings.concat(new StringBuilder("stage"), this.levelName, "/controller.png")), getMNameID());
        attachEntity(this.controller);
        // Sets the pivot at (45, 99), scaled, in the controller's own coordinates, so each spin
        // turns it about that point.
        this.controller.setRotationCenter(ScreenScale.scaleX * 45.0f, ScreenScale.scaleY * 99.0f);
       
		// @ create led
        this.led = new SegmentedTrack(this, loadRegion(0x10, 0x40, Strings.concat(new StringBuilder("stage"), this.levelName, "/LED.png")), getMNameID());
        attachEntity(this.led);
        // Twelve unscaled scene positions, one per glow sprite in the same order. glows and path
        // must keep the same length, or the lookup below fails.
        final int[][] path = {
            {0xd1, 0x7c}, {0x11b, 0x8e}, {0x151, 0xc2}, {0x15f, 0x10c}, {0x152, 0x155}, {0x11c, 0x18a},
            {0xd2, 0x19f}, {0x8a, 0x18c}, {0x53, 0x155}, {0x40, 0x10c}, {0x54, 0xc3}, {0x8a, 0x8e}
         };

		 // @ create glow sprites
        final org.anddev.andengine.opengl.texture.region.TextureRegion pathFrame = loadRegion(0x40, 0x40, Strings.concat(new StringBuilder("stage"), this.levelName, "/glow.png"));
        this.glows = new java.util.ArrayList();
        this.glows.add(new DraggableSprite(0xd1, 0x7c, 0x3b, 0x3b, pathFrame, getMNameID()));
        // Each glow after the first gets a deep copy of the texture region, so no two glows share
        // one region object.
        this.glows.add(new DraggableSprite(0x11b, 0x8e, 0x3b, 0x3b, pathFrame.deepCopy(), getMNameID()));
        this.glows.add(new DraggableSprite(0x151, 0xc2, 0x3b, 0x3b, pathFrame.deepCopy(), getMNameID()));
        this.glows.add(new DraggableSprite(0x15f, 0x10c, 0x3b, 0x3b, pathFrame.deepCopy(), getMNameID()));
        this.glows.add(new DraggableSprite(0x152, 0x155, 0x3b, 0x3b, pathFrame.deepCopy(), getMNameID()));
        this.glows.add(new DraggableSprite(0x11c, 0x18a, 0x3b, 0x3b, pathFrame.deepCopy(), getMNameID()));
        this.glows.add(new DraggableSprite(0xd2, 0x19f, 0x3b, 0x3b, pathFrame.deepCopy(), getMNameID()));
        this.glows.add(new DraggableSprite(0x8a, 0x18c, 0x3b, 0x3b, pathFrame.deepCopy(), getMNameID()));
        this.glows.add(new DraggableSprite(0x53, 0x155, 0x3b, 0x3b, pathFrame.deepCopy(), getMNameID()));
        this.glows.add(new DraggableSprite(0x40, 0x10c, 0x3b, 0x3b, pathFrame.deepCopy(), getMNameID()));
        this.glows.add(new DraggableSprite(0x54, 0xc3, 0x3b, 0x3b, pathFrame.deepCopy(), getMNameID()));
        this.glows.add(new DraggableSprite(0x8a, 0x8e, 0x3b, 0x3b, pathFrame.deepCopy(), getMNameID()));
        for (DraggableSprite glow : (java.util.ArrayList<DraggableSprite>)this.glows)
		{
            glow.setBlendFunction(0x302, 0x303);
            // Glows start invisible.
            glow.setAlpha(0.0f);
            // indexOf gives the glow's list position, which selects its path point.
            int i = this.glows.indexOf(glow);
            // @ convert scene to local coordinates
			float[] p = this.lamp.convertSceneToLocalCoordinates(path[i][0] * ScreenScale.scaleX, path[i][1] * ScreenScale.scaleY);
           	// The path point is scaled to the screen and converted to lamp-local coordinates. The
           	// glow is then attached to the lamp so that it follows the lamp's transform, which
           	// overwrites the coordinates given to the constructor.
           	glow.setPosition(p[0], p[1]);
            this.lamp.attachChild(glow);
        }

		// @ create and register time-handler
        final TimerHandler timerHandler = new TimerHandler(1f, true, new DispatchWrapper(this, 13));
       	this.game.registerUpdateHandler(timerHandler);

		// @ call super.loadScene()
		super.loadScene();
	}
}
