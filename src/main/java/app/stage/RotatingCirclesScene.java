/*
 * Level with seven rings that the player turns by tapping. Each tap on a ring starts a half-second
 * RotationModifier that adds 60 degrees and carries a WheelRotationListener for this scene.
 * loadScene attaches the background, adds the rings and pre-rotates the first two. onSolved fades
 * out the door and calls fadeIn on the background and on every ring.
 */
package app.stage;

import java.util.ArrayList;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class RotatingCirclesScene extends LevelScene {	
	public DraggableSprite background2;
	
	/**
	 * Seven angles, as many as there are rings.
	 */
	public final int[] rotationSteps = new int[] {0,0,180,60,0,120,60};
	public ArrayList rings;
	/**
	 * Read in onAreaTouched: while false, taps on the rings start no rotation.
	 */
	public boolean enabled = true;
	
	/**
	 * Replaces the inherited idle behaviour with a no-op for this level.
	 */
	@Override
	public final void onIdle() {}
	
	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		try {		
			if( game.paused ) return false;
			if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			} else if( pSceneTouchEvent.isActionDown() && enabled ) {					
				// check items touched
				for(CenteredSprite sprite: ((ArrayList<CenteredSprite>)rings)) {
					final CenteredSprite item = (CenteredSprite) sprite;
					if( item.equals(pTouchArea)) {
						SoundBank.tapSound.play();					
						// Angles stay in [0,360). For example, a ring at 120 animates from 120 to
						// 180, and a ring at 300 gets an end of 360, which wraps to 0.
						float start = item.getRotation();
						float end = item.getRotation() + 60;
						if(end>=360) end-=360;
						// 360 and 0 degree case
						if( end == 0 ) {					
							start = -60;
						}
						// wheel spinning								
						item.registerEntityModifier(new RotationModifier(0.5f, start, end, new WheelRotationListener(this)));
						// Returns at the first matching ring, so one tap turns one ring.
						return true;
					}
				}																		
			}
		} catch(Exception ex) {	}
		return false;
	}
	
	@Override
	public final void onSolved() {
		fadeOutDoor();
		background2.fadeIn();
		for(CenteredSprite sprite: ((ArrayList<CenteredSprite>)rings)) {
			final CenteredSprite item = (CenteredSprite) sprite;
			item.fadeIn();
		}
	}
	
	public RotatingCirclesScene(final GameScene game) {	
		super(game);		
	}
	
	@Override
	public final void loadScene() {
		levelName = "67";
		
		createDoor(180, 169, 256, 512, false);
		// initialize background
		background2 = new DraggableSprite( 0, 0, 480, 600, loadRegion(512,1024,"stage" + levelName + "/back_circles.jpg"), nextZIndex());
		attachEntity(background2);
		// initialize circles
		rings = new ArrayList();
		rings.add(new CenteredSprite( 150, 193, 177, 172, loadRegion(256,256,"stage" + levelName + "/circle1.png"), nextZIndex()));
		rings.add(new CenteredSprite( 232, 52, 177, 172, loadRegion(256,256,"stage" + levelName + "/circle2.png"), nextZIndex()));
		rings.add(new CenteredSprite( 309, 193, 177, 172, loadRegion(256,256,"stage" + levelName + "/circle3.png"), nextZIndex()));
		rings.add(new CenteredSprite( 230, 333, 177, 172, loadRegion(256,256,"stage" + levelName + "/circle4.png"), nextZIndex()));
		rings.add(new CenteredSprite( 70, 332, 177, 172, loadRegion(256,256,"stage" + levelName + "/circle5.png"), nextZIndex()));
		rings.add(new CenteredSprite( -8, 193, 177, 172, loadRegion(256,256,"stage" + levelName + "/circle6.png"), nextZIndex()));
		rings.add(new CenteredSprite( 71, 54, 177, 172, loadRegion(256,256,"stage" + levelName + "/circle7.png"), nextZIndex()));
		for(CenteredSprite sprite: ((ArrayList<CenteredSprite>)rings)) {
			CenteredSprite gear = (CenteredSprite) sprite;
			addSprite( gear );
		}
		((CenteredSprite)rings.get(0)).setRotation(300);
		((CenteredSprite)rings.get(1)).setRotation(240);
		super.loadScene();
	}
}
