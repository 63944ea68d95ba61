/*
 * Runs a code lock made of six hidden panel sprites, each standing for the digit given by its list
 * index. Tapping one reveals it and appends that digit to enteredCode. After the sixth digit, a
 * 0.25 s timer hands control to CodeCheckTimer. Solving the stage fades out the door.
 */
package app.stage;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.util.Strings;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.input.touch.TouchEvent;

public class CodeLockStage extends LevelScene {

	// @init
	public final String code = "301542";
	/**
	 * Grows by one character for each accepted tap and is capped at six; code has the same
	 * six-digit form, using digits 0 to 5.
	 */
	public String enteredCode = "";

	/**
	 * Raw list of DraggableSprite. An item's position in the list is the digit it enters, so
	 * changing the order of the adds changes the digits.
	 */
	public java.util.ArrayList items;

	public CodeLockStage(GameScene gameScene) {
		super(gameScene);
		
		// @ set scene properties
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolved()
	{
		fadeOutDoor();
	}

	@Override
	public final void onIdle() {
		
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, org.anddev.andengine.entity.scene.Scene.ITouchArea touchArea, float x, float y) {

		try 
		{
			if (this.game.paused) return false;

			if (super.onAreaTouched(event, touchArea, x, y)) return true;

			if (event.isActionDown()) 
			{
				for (int i = 0; i < items.size(); i++)
				{
					DraggableSprite sprite = (DraggableSprite)this.items.get(i);
					
					if (sprite.equals(touchArea))
					{
						// Taps after the sixth digit are consumed but ignored, so the check timer
						// is registered only once per entry.
						if (enteredCode.length() >= 6) return true;
						SoundBank.click.play();
						sprite.setVisible(true);
						// Appends the index: for example, tapping items 3 then 0 gives "30". The
						// same item can be tapped again and adds its digit again.
						enteredCode += i;

						if (enteredCode.length() == 6)
						{
							// The check runs 0.25 s later through CodeCheckTimer, not inside this
							// touch handler.
							this.game.registerUpdateHandler(new TimerHandler(0.25f, new CodeCheckTimer(this)));
						}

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
			if (event.isActionUp()) {}
		}
		catch (Exception e) {
		}
		
		return super.onSceneTouchEvent(scene, event);	
	}

	@Override
	public final void loadScene() 
	{
		// @ set level name
		this.levelName = "47";

		// @ set door
		this.createDoor(175, 201, 256, 512, false);
		
		// @ create panel items
		this.items = new java.util.ArrayList();
		this.items.add(new DraggableSprite(0x28, 0x146, 0x8d, 0x7c, loadRegion(0x100, 0x80, Strings.concat(new StringBuilder("stage"), this.levelName, "/foot.png")), getMNameID()));
		this.items.add(new DraggableSprite(0x39, 0xea, 0x58, 0x43, loadRegion(0x80, 0x80, Strings.concat(new StringBuilder("stage"), this.levelName, "/bicycle.png")), getMNameID()));
		this.items.add(new DraggableSprite(0x61, 0x98, 0x58, 0x55, loadRegion(0x80, 0x80, Strings.concat(new StringBuilder("stage"), this.levelName, "/earth.png")), getMNameID()));
		this.items.add(new DraggableSprite(0x121, 0x99, 0x5a, 0x58, loadRegion(0x80, 0x80, Strings.concat(new StringBuilder("stage"), this.levelName, "/caterpillar.png")), getMNameID()));
		this.items.add(new DraggableSprite(0x157, 0xed, 0x4d, 0x3c, loadRegion(0x80, 0x40, Strings.concat(new StringBuilder("stage"), this.levelName, "/plane.png")), getMNameID()));
		this.items.add(new DraggableSprite(0x126, 0x142, 0x8d, 0x83, loadRegion(0x100, 0x100, Strings.concat(new StringBuilder("stage"), this.levelName, "/bird.png")), getMNameID()));

		// @ add panel items to scene
		for (int i = 0; i < this.items.size(); i++)
		{
			DraggableSprite sprite = (DraggableSprite)this.items.get(i);
			addSprite(sprite);
			// Items start hidden and appear only when tapped.
			sprite.setVisible(false);
		}

		// @ call super.loadScene()
		super.loadScene();
	}
}
