/*
 * Runs a pulley puzzle with two number displays, each raised by its own button. Each press adds
 * the next step from that display's repeating sequence. The stage is solved when both values
 * match, which fades out the door and all four digits and fades in the upper part.
 */
package app.stage;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.util.Strings;
import org.anddev.andengine.input.touch.TouchEvent;

public class PulleyStage extends LevelScene {

	public DraggableSprite upper;
    public TouchRect leftButton, rightButton;
    /**
     * Each display holds a value, a step sequence and overflow, a press counter used to pick the
     * next step.
     */
    public NumberDisplay leftPulley, rightPulley;

	public PulleyStage(GameScene gameScene) {
		super(gameScene);
		
	}

	@Override
	public final void onSolved()
	{
		fadeOutDoor();
		this.upper.fadeIn();
		this.leftPulley.firstDigit.fadeOut();
		this.leftPulley.secondDigit.fadeOut();
		this.rightPulley.firstDigit.fadeOut();
		this.rightPulley.secondDigit.fadeOut();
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
				if (this.leftButton.equals(touchArea))
				{
					SoundBank.click.play();
					// The left step cycles through 3, 5, 7, 9, 7, 5: overflow 0 adds 3, overflow 5
					// adds 5, and overflow 6 wraps back to 3.
					int i = this.leftPulley.sequence[this.leftPulley.overflow % this.leftPulley.sequence.length];
					this.leftPulley.setValue(this.leftPulley.value + i);
					this.leftPulley.overflow++;
					if (this.leftPulley.value == this.rightPulley.value) onSolved();
					return true;

				} else if (this.rightButton.equals(touchArea))
				{
					SoundBank.click.play();
					int i = this.rightPulley.sequence[this.rightPulley.overflow % this.rightPulley.sequence.length];
					this.rightPulley.setValue(this.rightPulley.value + i);
					this.rightPulley.overflow++;
					// The match is checked after every press on either side, so onSolved runs each
					// time a press leaves the two values equal.
					if (this.leftPulley.value == this.rightPulley.value) onSolved();
					return true;	
				}
			}
        } catch (Exception e) {
        }

		return false;
	}

	@Override
	public final void loadScene() 
	{
		// @ set level name
		this.levelName = "84";

		// @ set door
		this.createDoor(165, 77, 256, 512, false);

		// @ creaet upper part
		this.upper = new DraggableSprite(0, 0, 0x1e0, 0x80, loadRegion(0x200, 0x100, Strings.concat(new StringBuilder("stage"), this.levelName, "/upper.jpg")), getMNameID());
		attachEntity(this.upper);
		
		// @ create left & right buttons
		this.leftButton = new TouchRect(0x51, 0xa1, 0x42, 0x3d, getMNameID());
		this.rightButton = new TouchRect(0x14a, 0xa1, 0x42, 0x3d, getMNameID());
		addShape(this.leftButton);
		addShape(this.rightButton);

		// @ create pulleys
		this.leftPulley = new NumberDisplay(this, 145, new int[] {3, 5, 7, 9, 7, 5}, 0, this.getMNameID());
		upper.attachChild(this.leftPulley);
		this.rightPulley = new NumberDisplay(this, 278, new int[] {2, 4, 6, 8, 6, 4}, -1, this.getMNameID());
		upper.attachChild(this.rightPulley);

		// @ call super.loadScene()
		super.loadScene();
	}
}
