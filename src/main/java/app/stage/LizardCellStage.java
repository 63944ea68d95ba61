/*
 * Runs a cell puzzle. Tapping the closed cell door first opens it and then walks the lizard out to
 * the first waypoint. After that, each tap on the lizard turns it and moves it along the next leg
 * of waypoints. After the fourth leg, onIdle moves the small lizard carrying the key; the key can
 * then be taken into the board, and using it on the door solves the stage. step counts the cell
 * door taps, stageIndex counts the legs, and canMove gates lizard moves and key pickup.
 */
package app.stage;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.util.Strings;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public class LizardCellStage extends LevelScene {

	// @init
	public boolean canMove = true;
	/**
	 * 0 while the cell is closed, 1 once it is opened, and 2 once the lizard has been sent out;
	 * lizard taps need 2.
	 */
	public int step = 0;
	/**
	 * Number of legs started so far; reaching 4 triggers the exit move in onIdle.
	 */
	public int stageIndex = 0;
	/**
	 * Makes sure the exit move is registered on only one idle tick.
	 */
	public boolean exitStarted = false;
	/**
	 * Set by onSolved so that onIdle stops acting.
	 */
	public boolean finished6 = false;

	/**
	 * Starting angle of each turn the lizard makes.
	 */
	public float rotationAngle;

	/**
	 * Unscaled scene points on the lizard's route: five points give four legs, from index 0 to
	 * index 4.
	 */
	public final int[][] waypoints = {
		{399, 313},  // 0
		{376, 103},  // 1
		{-5, 119},   // 2
		{110, 527},  // 3
		{486, 514}   // 4
	};

    public DraggableSprite cellDoorSprite;
	public DraggableSprite keySprite;
    public NumberSprite lizardSprite;
    public DraggableSprite lizardKeySprite;
    public DraggableSprite openDoorSprite;

	public LizardCellStage(GameScene gameScene) {
		super(gameScene);
		
		// @set scene properties
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolved()
	{
		fadeOutDoor();
		finished6 = true;
	}

	@Override
	public final void onIdle() {
		try
		{
			if (!finished6)
			{
				// @update: lizard-key-sprite move
				if (!exitStarted && ScreenScale.running)
				{
					if (stageIndex == 4)
					{
						exitStarted = true;
						// Slides the lizard with the key to x = 374, scaled, over one second, and
						// BlinkListener is notified when the move finishes.
						this.lizardKeySprite.registerEntityModifier(new MoveXModifier(1.0f, this.lizardKeySprite.getX(), 374f * ScreenScale.scaleX, new BlinkListener(this)));
					}
				}     
			}		
		}
		catch (Exception e) {
		}
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, org.anddev.andengine.entity.scene.Scene.ITouchArea touchArea, float x, float y) 
	{
        int[][] points = waypoints;

		try 
		{
			if (this.game.paused) return false;

			if (super.onAreaTouched(event, touchArea, x, y)) return true;

			if (event.isActionDown()) 
			{
				// @ close -cell-door
				if (cellDoorSprite.equals(touchArea)) 					
				{ 
					// @----------------
					// @ do open -cell-door
					// @---------------
					if (step == 0) 
					{
						SoundBank.chime.play();

						// The first tap shows the open cell door and advances to step 1.
						step++;
						openDoorSprite.setVisible(true);
						return true;
					}

					// @ do move lizard
					if (step == 1)
					{
						SoundBank.click.play();
						step++;
						
						// @ register x-modifier
						org.anddev.andengine.entity.Entity s = lizardSprite;
						float mx = lizardSprite.getX();
						// The target x of 399 matches waypoint 0 (399, 313). The lizard starts at
						// (333, 313), so this move puts it on the route's first point.
						float my = 399f * ScreenScale.scaleX;
						IEntityModifier.IEntityModifierListener l = new AnimationModifierListener(this);
						org.anddev.andengine.entity.modifier.MoveXModifier m = new org.anddev.andengine.entity.modifier.MoveXModifier(1f, mx, my, l);
						s.registerEntityModifier(m);
						
						return true;
					}
					// Taps on the cell door from step 2 onward are not consumed.
					return false;
				}

				// @ move lizard to next waypoint
				else if (lizardSprite.equals(touchArea) && step >= 2 && canMove && stageIndex < 4)
				{
					SoundBank.click.play(); 
						
					// @ direction angle between the waypoints
					int[] p1 = points[stageIndex + 1];
					int[] p2 = points[stageIndex];		
					int dy = p1[1] - p2[1];
					int dx = p1[0] - p2[0];
					float endRotation = (float)Math.toDegrees(Math.atan2(dy, dx));
					// Angles at or below -90 or above 90 are turned by 180, so the result stays in
					// (-90, 90]. For example, -135 becomes 45 and 178 becomes -2.
					if (!(endRotation > -90f)) endRotation += 180f;
					else if (endRotation > 90f) endRotation -= 180f;

					// @ register modifier
					org.anddev.andengine.entity.Entity s = lizardSprite;
					// A 0.1 s turn from rotationAngle to the new angle runs before the one-second
					// move along the leg in scaled coordinates; BlinkAnimationListener receives
					// the end angle.
					org.anddev.andengine.entity.modifier.RotationModifier m1 = 
						new org.anddev.andengine.entity.modifier.RotationModifier(0.1f, rotationAngle, endRotation);
					org.anddev.andengine.entity.modifier.MoveModifier m2 = new org.anddev.andengine.entity.modifier.MoveModifier(1f, 
					p2[0] * ScreenScale.scaleX, p1[0] * ScreenScale.scaleX, p2[1] * ScreenScale.scaleY, p1[1] * ScreenScale.scaleY,
         				new BlinkAnimationListener(this, endRotation));
					org.anddev.andengine.entity.modifier.IEntityModifier[] modifiers = {m1, m2};
					org.anddev.andengine.entity.modifier.SequenceEntityModifier modifier = new org.anddev.andengine.entity.modifier.SequenceEntityModifier(modifiers);
					s.registerEntityModifier(modifier);

					// @ update stage
					stageIndex++;
					// stageIndex advances as soon as the move is registered, and the stageIndex <
					// 4 test keeps points[stageIndex + 1] within the five waypoints.
					return true;
				}

				// @ select key
				if (keySprite.equals(touchArea) && !isInBoard(keySprite) && canMove)
				{ 
					// The key leaves the small lizard and becomes a scene sprite, 80 by 80 scaled,
					// before it enters the board.
					this.lizardKeySprite.detachChild(this.keySprite);
					this.addSprite(this.keySprite);
					this.keySprite.setSize(ScreenScale.scaleX * 80f, ScreenScale.scaleY * 80f);
					this.showSprite(this.keySprite); 
                    
					return true;
				}

				// @ open door
				if (door.equals(touchArea) && isSelected(keySprite))
				{
					// onSolved fades the door and stops idle updates; refreshPanels runs after it.
					onSolved();
					refreshPanels();
					return true;
				}
			}
        } catch (Exception e) {
        }
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(org.anddev.andengine.entity.scene.Scene scene, TouchEvent event) {

		// @ test: touch event
		try
		{
			if (event.isActionUp()) {}
		}
		catch (Exception e) {
		}

		return super.onSceneTouchEvent(scene, event);
	}

	@Override
	public final void loadScene() {

		// @ set level name
		levelName = "31";

		// @ set door
		createDoor(136, 139, 256, 512, false);

        // @ open door (cell)
        openDoorSprite = new DraggableSprite(417, 302, 39, 50, 
			loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/cell-door.png")), getMNameID());
		attachEntity(openDoorSprite);
        // The open cell door stays hidden until the first door tap.
        openDoorSprite.setVisible(false);
   
		// @ main lizard sprite
       	lizardSprite = new NumberSprite(333, 313, 80, 32, 
			loadTiledRegion(Strings.concat(new StringBuilder("stage"), levelName, "/lizzard.png"), 128, 128, 1, 2), 0, getMNameID());
		addSprite(lizardSprite);

		// @ closed cell-door
		cellDoorSprite = new DraggableSprite(313, 161, 121, 243, 
			loadRegion(128, 256, Strings.concat(new StringBuilder("stage"), levelName, "/closed-cell.png")), getMNameID());
		addSprite(cellDoorSprite);

		// @ small lizard with key
		lizardKeySprite = new DraggableSprite(480, 505, 88, 22, 
			loadRegion(128, 32, Strings.concat(new StringBuilder("stage"), levelName, "/lizard-with-a-key.png")), getMNameID());
		attachEntity(lizardKeySprite);

		// @ key
		keySprite = new DraggableSprite(6, -17, 61, 47, 
         	loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/key.png")), getMNameID());
		// The key rides as a child of the small lizard at local offset (6, -17). Its touch area is
		// registered separately because it is not added through addSprite.
		lizardKeySprite.attachChild(keySprite);
		this.game.registerTouchArea(keySprite);

		// @ call super.loadScene()
		super.loadScene();
	}
}
