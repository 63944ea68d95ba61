/*
 * Runs a level where a figure hops in a loop inside a ceiling entity until the player taps the
 * door to arm a trap and then shakes the device. loadScene builds the looping animation.
 * onAreaTouched arms the trap on a tap of the fully opaque door and fades the door out. Once
 * armed, onIdle waits for ScreenScale's shake flag, then moves the figure away and opens the door.
 * The dropped flag makes that happen only once.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

import app.game.GameScene;
import app.game.LevelScene;
import screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.ScissorEntity;

public class SantaScene extends LevelScene {

	public DraggableSprite santa;
	public ScissorEntity ceiling;
	public boolean armed;
	public boolean dropped;
	
	public SantaScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);	
	}

	@Override
	public final void loadScene() {
		levelName = "2002";
		createDoor(135,258,256,256, true);	

		ceiling = new ScissorEntity(156*ScreenScale.scaleX,269*ScreenScale.scaleY, 172*ScreenScale.scaleX, 164*ScreenScale.scaleY);
		attachEntity(ceiling);

		santa = new DraggableSprite(15, -1, loadAssetRegion("stage"+levelName+"/santa.png"), nextZIndex());
		// Santa is a child of the ceiling, so its position (15,-1) is relative to the ceiling's
		// corner.
		ceiling.attachChild(santa);
		// Gives the door a later z index than the ceiling and santa.
		door.setZIndex(nextZIndex());

		// Pivot at the top middle, so the tilts swing from the top edge.
		santa.setRotationCenterX(santa.getWidth()/2);
		santa.setRotationCenterY(0);

		// looping hop and wobble
		MoveYModifier modifier1 = new MoveYModifier(0.25f, santa.getY(), santa.getY()-20*ScreenScale.scaleY,EaseBackIn.getInstance());
		RotationModifier modifier2 = new RotationModifier(0.25f,0,7,EaseBackIn.getInstance());


		ParallelEntityModifier pem = new ParallelEntityModifier(modifier1,modifier2);
		RotationModifier modifier3 = new RotationModifier(0.17f,7,-10);
		RotationModifier modifier4 = new RotationModifier(0.20f,-10,10);
		RotationModifier modifier5 = new RotationModifier(0.15f,10,-5);
		RotationModifier modifier6 = new RotationModifier(0.05f,-5,0);

		MoveYModifier modifier7 = new MoveYModifier(0.25f, santa.getY()-20*ScreenScale.scaleY,santa.getY(),EaseBackOut.getInstance());

		// One loop lasts about 3.57 s: a 0.25 s hop up with a tilt to 7 degrees, then 0.57 s of
		// wobble from 7 through -10, 10 and -5 back to 0, then 0.25 s back down and a 2.5 s pause.
		SequenceEntityModifier sem = new SequenceEntityModifier(pem,modifier3,modifier4,modifier5,modifier6,modifier7,new DelayModifier(2.5f));

		LoopEntityModifier lem = new LoopEntityModifier(sem);
		santa.registerEntityModifier(lem);
		super.loadScene();
	}

	@Override
	public final void solve() {
		santa.registerEntityModifier(new AlphaModifier(1, 1, 0));
		fadeOutDoor();
	}

	@Override
	public final void onIdle() {
		if(ScreenScale.isSensorReady() && ScreenScale.shakeDetected && armed && !dropped) {
			// The loop is cleared first so it does not compete with the new move.
			santa.clearEntityModifiers();
			// Moves santa toward smaller Y by its own height over half a second.
			santa.registerEntityModifier(new MoveYModifier(0.5f, santa.getY(), santa.getY()-santa.getHeight()));
			dropped = true;
			fadeOutDoor();		
		}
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

			// Only a fully opaque door arms the trap; once it starts fading it no longer matches.
			if(touch.isActionDown() && door.equals(area) && door.getAlpha()==1 ) {
				SoundBank.tap.play();
				door.registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
				armed = true;
				return true;
			}
		}catch(Exception e) {}
		return false;
	}
}
