/*
 * Runs a puzzle room in which the player picks up a bucket, sets it under a pipe and holds a touch
 * on the pour zone until the bucket fills, which reveals a key for the door. onAreaTouched makes
 * every state change that comes from a touch, and onIdle raises waterLevel on each tick while
 * pouring is set. The bucket is drawn as three sprites (front, water and back). placeBucket keeps
 * them together, and setWaterHeight moves only the water layer. The carried and pouring flags
 * decide which taps take effect.
 */
package app.stage;

import android.graphics.PointF;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.util.Strings;
import org.anddev.andengine.input.touch.TouchEvent;

public class BucketStage extends LevelScene {

	/**
	 * carried becomes true once the bucket is set down at startPosition, and this class never
	 * clears it; pouring holds the value of the last setPouring call.
	 */
	public boolean pouring, carried = false;

	/**
	 * Fill amount from 0 to 100. onIdle adds 0.5 per tick, so going from empty to full takes 200
	 * ticks of unbroken pouring.
	 */
	public float waterLevel;
	/**
	 * Unscaled spot the bucket moves to when it is dropped on bucketArea; placeBucket applies the
	 * screen scale.
	 */
	public final PointF startPosition = new PointF(23f, 261f);

	public DraggableSprite bucketInventory;
    public DraggableSprite bucketFront, bucketWater, bucketBack;
	public DraggableSprite water, key;
	public TouchRect bucketArea, toggleArea, dropArea;

	public BucketStage(GameScene gameScene) {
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

	public final void setWaterHeight(float i)
	{
		// Only the last 20 units of fill move the surface. Below 80 the water layer stays one full
		// sprite height under its resting offset. From 80 the offset shrinks linearly: i = 90
		// gives half the height, and i = 100 gives zero, which is the resting position.
		if (i < 80f)
		{
			this.bucketWater.setPosition(this.bucketWater.getX(), this.bucketFront.getY() + this.bucketWater.getInitialY() + this.bucketWater.getHeight());
		}
		else
		{
			// @ calculate new water height
			float height = this.bucketWater.getHeight() * (1.0f - (i - 80f) / 20f);

			// @ set position
			this.bucketWater.setPosition(this.bucketWater.getX(), this.bucketFront.getY() + this.bucketWater.getInitialY() + height);
		}
	}

	public final void setPouring(boolean flag)
	{
		// @ set flag
		this.pouring = flag;
		// While pouring, the falling stream sprite is cut to 120 scaled units. Otherwise it goes
		// back to 277, and the fill drops to 0.
		if (flag)
		{
			// @ set height
			this.water.setHeight(120f * ScreenScale.scaleY);
		}
		else
		{
			// @ set default height
			this.water.setHeight(277f * ScreenScale.scaleY);
			// Because of this reset, any release empties the bucket again, even one that comes
			// after the key has appeared.
			this.waterLevel = 0f;
			setWaterHeight(0f);
		}
	}

	public final void placeBucket(float x, float y)
	{
		// Only the front is placed from the given coordinates; the back and water layers follow at
		// their own initial offsets from the front.
		this.bucketFront.setPosition(x * ScreenScale.scaleX, y * ScreenScale.scaleY);
		this.bucketBack.setPosition(this.bucketFront.getX() + this.bucketBack.getInitialX(), this.bucketFront.getY() + this.bucketBack.getInitialY());
        this.bucketWater.setPosition(this.bucketFront.getX() + this.bucketWater.getInitialX(), this.bucketFront.getY() + this.bucketWater.getInitialY());
        // Needed because the line above puts the water layer at its full resting offset; this call
        // reapplies the current fill.
        setWaterHeight(this.waterLevel);
	}

	@Override
	public final void onIdle() {

		// Nothing changes on an idle tick unless pouring is set.
		if (this.pouring)
		{
			this.waterLevel += 0.5f;
			// At 100 the key is shown once, because the visibility check keeps the chime and the
			// one-second alpha fade from repeating; the level is then clamped at 100.
			if (this.waterLevel >= 100f)
			{
				if (!this.key.isVisible())
				{
					SoundBank.chime.play();
					this.key.setAlpha(0.0f);
					this.key.setVisible(true);
					this.key.registerEntityModifier(new org.anddev.andengine.entity.modifier.AlphaModifier(1.0f, 0.0f, 1.0f));
				}
				this.waterLevel = 100f;
			}
			setWaterHeight(this.waterLevel);
		}
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, org.anddev.andengine.entity.scene.Scene.ITouchArea touchArea, float x, float y) {

		try 
		{
			if (this.game.paused) return false;

			// Inherited handling runs first, and if it consumes the touch, none of the stage
			// checks below run.
			if (super.onAreaTouched(event, touchArea, x, y)) return true;

			// On touch down the checks run in this order, and the first match returns true: key,
			// bucket pickup, bucket drop, pipe toggle, pour start, door.
			if (event.isActionDown()) 
			{
				// @ select key
				if (this.key.equals(touchArea) && this.key.isVisible() && this.key.getAlpha() > 0.9f && !isInBoard(this.key))
				{
					// The key can be taken only once its fade-in is nearly done (alpha above 0.9)
					// and while it is not already in the board.
					showSprite(this.key);
					return true;
				}

				// @ select bucket to drag
				if (this.bucketFront.equals(touchArea) && !this.carried)
				{
					// @ hide bucket
					this.bucketFront.setVisible(false);
					this.bucketWater.setVisible(false);
					this.bucketBack.setVisible(false);
					// @ show inventory
					this.showSprite(this.bucketInventory);
					// The front sprite is never registered again, even after it is placed, so the
					// bucket cannot be picked up a second time.
					this.unregisterArea(this.bucketFront); // @ remove area from game
					return true;
				}

				// @ put bucket at start position
				if (this.bucketArea.equals(touchArea) && isSelected(this.bucketInventory))
				{
					SoundBank.chime.play();
					this.refreshPanels();
					// A drop needs the inventory bucket to be selected. The three bucket parts
					// reappear together at startPosition, and carried is then set.
					placeBucket(this.startPosition.x, this.startPosition.y);
					this.bucketFront.setVisible(true);
					this.bucketWater.setVisible(true);
					this.bucketBack.setVisible(true);
					this.carried = true;
					return true;
				}

				// @ toggle pipe
				if (this.toggleArea.equals(touchArea))
				{
					// Flips the stream's visibility and starts or stops the water sound to match;
					// both ways of starting to pour check this visibility.
					boolean v = this.water.isVisible();
					this.water.setVisible(!v);
					// @ play sound
					if (this.water.isVisible())
					{
						SoundBank.water.play();
					}
					else
					{
						SoundBank.water.stop();
					}
					
					return true;
				}

				// @ start pouring
				if (this.dropArea.equals(touchArea) && this.carried && this.water.isVisible())
				{
					// A tap starts pouring only if the bucket has been placed and the stream is
					// on.
					setPouring(true);
					return true;
				}

				// @ open door
				if (this.door.equals(touchArea) && isSelected(this.key))
				{
					fadeOutDoor();
					return true;
				}

			}
			else if (event.isActionUp())
			{
				// @ stop pouring
				setPouring(false);
			}
			else if (event.isActionMove() && this.carried)
			{
				// @ test: pouring?
				boolean b = this.water.isVisible() && this.dropArea.contains(event.getX(), event.getY());
				// Once the bucket is placed, each move event sets pouring to whether the touch
				// point lies in dropArea with the stream on. Sliding out of the zone therefore
				// stops pouring and empties the fill, and so does any release.
				setPouring(b);
			}
			 
        } catch (Exception e) {
        }

		return false;
	}

	@Override
	public final void loadScene() 
	{
		// @ set level name
		this.levelName = "96";

		// @ set door
		this.createDoor(140, 80, 256, 512, false);

		// @ create bucket inventory
		this.bucketInventory = new DraggableSprite(0f, 0f, 64f, 99f, loadRegion(64, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/bucket_inventory.png")), 1);
        // The inventory copy of the bucket stays hidden until the placed bucket is picked up.
        this.bucketInventory.setVisible(false);
        addSprite(this.bucketInventory);
		
		// Touch zones in unscaled scene units: bucketArea is where the bucket is set down,
		// toggleArea switches the pipe, and dropArea is where pouring happens.
		this.bucketArea = new TouchRect(0x14, 0xd1, 0x57, 0xaa, 0);
		addShape(this.bucketArea);
		this.toggleArea = new TouchRect(0x146, 0xe2, 80, 80, 0);
        addShape(this.toggleArea);
		this.dropArea = new TouchRect(0, 0x161, 130, 70, 0);
        addShape(this.dropArea);

		// @ create pipe
		this.water = new DraggableSprite(0x39, 260, 7, 277, loadRegion(8, 256, Strings.concat(new StringBuilder("stage"), this.levelName, "/water.png")), 2);
        // The stream starts off, and toggleArea turns it on.
        this.water.setVisible(false);
        attachEntity(this.water);
		
		// @ create key
		this.key = new DraggableSprite(0x23, 0x12d, 0x39, 21, loadRegion(64, 32, Strings.concat(new StringBuilder("stage"), this.levelName, "/key.png")), 4);
        // Hidden until the fill reaches 100.
        this.key.setVisible(false);
        addSprite(this.key);
		
		// @ create bucket
        this.bucketFront = new DraggableSprite(0f, 0f, 82f, 127f, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/bucket_front.png")), 3);
        addSprite(this.bucketFront);
        // placeBucket positions the back and water layers relative to the front, using their
        // initial coordinates as offsets.
        this.bucketBack = new DraggableSprite(10f, 51f, 64f, 12f, loadRegion(64, 16, Strings.concat(new StringBuilder("stage"), this.levelName, "/bucket_back.png")), 1);
        attachEntity(this.bucketBack);
		this.bucketWater = new DraggableSprite(10f, 51f, 64f, 12f, loadRegion(64, 16, Strings.concat(new StringBuilder("stage"), this.levelName, "/bucket_water.png")), 1);
		attachEntity(this.bucketWater);

		// @ place bucket
		placeBucket(203f, 418f);
		setWaterHeight(0f);

		// @ sort children
		this.game.sortChildren();

		// @ call super.loadScene()
		super.loadScene();
	}
}
