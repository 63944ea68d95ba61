/*
 * Runs a shake-triggered drop puzzle. The chandelier and key start above the top edge, and the
 * first idle tick after a shake is detected makes both fall together. The fallen key can then be
 * taken with showSprite and used on the door. When the tutorial is enabled, step 2 is entered at
 * load and all area touches are absorbed until its tap count is non-zero.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;

import app.game.GameScene;
import app.game.LevelScene;
import app.game.TutorialOverlay;
import app.screen.ScreenScale;
import app.text.DraggableSprite;

/**
 * Stage 4: once triggered, the chandelier and the key drop down; the key
 * opens the door.
 */
public class KeyDropScene extends LevelScene {

	public boolean started;
	public DraggableSprite lusterSprite;
	public DraggableSprite keySprite;
	public TutorialStepEntity tutorial2;

	public KeyDropScene(GameScene game) {
		super(game);
		this.game.removeHint();
	}

	@Override
	public final void loadScene() {
		levelName = "4";
		createDoor(144, 142, 256, 512, false);

		// Chandelier and key share the same start point at y -71.
		lusterSprite = new DraggableSprite(163, -71, 200, 200, loadRegion(256,	256, "stage" + levelName + "/luster.png"), nextZIndex());
		addSprite(lusterSprite);
		keySprite = new DraggableSprite(163, -71, 60, 60, loadRegion(64,	64, "stage" + levelName + "/key.png"), nextZIndex());
		addSprite(keySprite);

		if (ScreenScale.tutorialEnabled) {
			(tutorial2 = new TutorialStepEntity(this,
					this, 2)).enterStep();

		}
		super.loadScene();
	}

	@Override
	public final void solveLevel() {
		fadeOutDoor();
	}

	@Override
	public final void onIdle() {
		// started makes the fall one-shot; without it every idle tick after a shake would stack
		// new modifiers.
		if (finished || !ScreenScale.shakeDetected || started){
			
			return;	
		}
		else{
			started = true;
		}
		 
		
		// The pivot sits at three quarters of each side, (150, 150) for the 200x200 chandelier.
		lusterSprite.setRotationCenter(lusterSprite.getWidth() * 3 / 4f,
				lusterSprite.getHeight() * 3 / 4f);
		// Rotates 60 degrees while dropping 400 scaled units over 0.75 s with quadratic ease-in;
		// ModifierEndListener4 is notified when both parts finish.
		lusterSprite.registerEntityModifier(
				new ParallelEntityModifier(
				new ModifierEndListener4(),
				new RotationModifier(
				0.75f, 
				0.0f,
				60.0f),
				new MoveYModifier( 
						0.75f, 
						lusterSprite.getY(),
            		    lusterSprite.getY() + 400f * ScreenScale.scaleY,
                  		EaseQuadIn.getInstance()
						)
        )
		);
		
		// The key tilts -10 degrees and falls 500 units in the same time, ending at y 429 at scale
		// 1.
		keySprite.registerEntityModifier(
				new ParallelEntityModifier(
						new RotationModifier(
								0.75f, 
								0.0f,
								-10.0f),
						new MoveYModifier( 
								0.75f, 
								keySprite.getY(),
								keySprite.getY() + 500f * ScreenScale.scaleY,
								EaseQuadIn.getInstance()
								)
						)
				);

	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Until the tutorial step has a tap, every touch is reported as handled so nothing else
		// reacts.
		TutorialOverlay tutorial2 = this.tutorial2;
		if (tutorial2 != null) {
			if(tutorial2.tapCount == 0){
				return true;
			}
		}

		if (game.paused) {
			return false;
		}

		if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
				pTouchAreaLocalY)) {
			return true;
		}

		try {

			if (pSceneTouchEvent.isActionDown() && !finished) {
				
				// Tapping the fallen key while it is not on the board takes it with showSprite;
				// tapping the door with the key selected opens it.
				if (keySprite.equals(pTouchArea) && !isInBoard(keySprite)) {
					showSprite(keySprite);

					return true;
				} else if (door.equals(pTouchArea) && isSelected(keySprite)) {
					fadeOutDoor();

					refreshPanels();
					return true;
				}
				
			}
		} catch (Exception e) {		}
		return false;
	}
}
