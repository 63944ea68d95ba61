/*
 * Builds a level with three cogwheels and a knife that clears three bushes. Tapping the knife
 * while it is not in the board passes it to showSprite. With the knife selected, tapping a bush
 * hides it, and hiding the third refreshes the panels. Tapping a wheel turns it 30 degrees unless
 * its user-data flag is true. onIdle polls the wheel angles and calls onSolved once, when all
 * three hit their targets, which fades the wheels and the door.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;
import app.text.GameText;

public class CogwheelScene3 extends LevelScene {
	public ArrayList wheels;
	public CenteredSprite blueWheel;
	public CenteredSprite redWheel;
	public CenteredSprite greenWheel;
	/**
	 * Set on the first solve so onIdle does not call onSolved again while the angles still match.
	 */
	private boolean solved;
	
	public DraggableSprite knife;
	public SpriteList bushes;
	
	public CogwheelScene3(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void onSolved() {
		redWheel.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
		greenWheel.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
		blueWheel.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
		fadeOutDoor();
	}
	
	@Override
	public final void onIdle() {
		try {
			// Solved once every wheel has reached its target angle
			if (!solved && redWheel.getRotation() % 360f == 90f && blueWheel.getRotation() % 360f == 150f && greenWheel.getRotation() % 360f == 300) {
				solved = true;
				onSolved();
			}
		} catch (Exception e) {
			// Ignore
		}
	}
	
	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float mX, float mY) {
		try {
			if (game.paused) {
				return false;
			}
			
			if (super.onAreaTouched(event, area, mX, mY)) {
				return true;
			}
			
			if (event.isActionDown()) {
				// Before the knife is in the board, a tap on it only collects it; bush taps need
				// it selected.
				if (knife.equals(area) && !isInBoard(knife)) {
					showSprite(knife);
					return true;
				} else {
					Iterator it = bushes.iterator();
					while(it.hasNext()) {
						DraggableSprite bush = (DraggableSprite) it.next();
						if (bush.equals(area) && isSelected(knife)) {
							SoundBank.soundD.play();
							bush.setVisible(false);
							// Checks the three bushes from createScene by index, so the panels
							// refresh once, on the tap that hides the last visible one.
							if (!((DraggableSprite) bushes.get(0)).isVisible() 
									&& !((DraggableSprite) bushes.get(1)).isVisible()
									&& !((DraggableSprite) bushes.get(2)).isVisible()) refreshPanels();
							return true;
						}
					}
				}
				
				for (Object wheel : wheels) {
					DraggableSprite cogWheel = (DraggableSprite) wheel;
					if (cogWheel.equals(area)) {
						// User data holds a Boolean set false in createScene. While it is true, a
						// tap on the wheel plays no sound and starts no turn, but is still
						// consumed.
						if (!(Boolean) cogWheel.getUserData()) {
							SoundBank.soundL.play();
							// Turns from the current angle to 30 more over 0.4 seconds, so angles
							// keep growing past 360 and onIdle reduces them modulo 360.
							cogWheel.registerEntityModifier(new RotationModifier(0.4f, 
									cogWheel.getRotation(), 
									cogWheel.getRotation() + 30f, new ClickRotationListener(cogWheel, 3)));
						}
						return true;
					}
				}
			}
		} catch (Exception e) {
			// Ignore
		}
		return false;
	}

	@Override
	public final void createScene() {
		levelName = "24";
		
		createDoor(150f, 166f, 256, 512, false);
		
		wheels = new ArrayList(3);
		
		this.blueWheel = new CenteredSprite(213f, 320f, 83f, 83f, 
				loadRegion(128, 128, "stage"+levelName+"/cogwheel_blue.png"), nextZIndex());
		wheels.add(blueWheel);
		this.redWheel = new CenteredSprite(156f, 236f, 83f, 83f, 
				loadRegion(128, 128, "stage"+levelName+"/cogwheel_red.png"), nextZIndex());
		wheels.add(redWheel);
		this.greenWheel = new CenteredSprite(241f, 188f, 83f, 83f, 
				loadRegion(128, 128, "stage"+levelName+"/cogwheel_green.png"), nextZIndex());
		wheels.add(greenWheel);
		
		Iterator it = wheels.iterator();
		while(it.hasNext()) {
			DraggableSprite wheel = (DraggableSprite) it.next();
			// The pivot is given in unscaled pixels and scaled, so each wheel turns about the same
			// spot at any resolution.
			wheel.setRotationCenter(37f * ScreenScale.scaleX, 38f * ScreenScale.scaleY);
			// Every wheel starts free to turn.
			wheel.setUserData(false);
			addSprite(wheel);
		}
		
		// Knife
		knife = new DraggableSprite(321f, 476f, 126f, 64f, loadRegion(128, 64, "stage"+levelName+"/knife.png"), nextZIndex());
		knife.setRotation(-15f);
		addSprite(knife);
		
		bushes = new SpriteList();
		bushes.add(new DraggableSprite(303f, 326f, 129f, 150f, loadRegion(256, 256, "stage"+levelName+"/bush3.png"), nextZIndex()));
		bushes.add(new DraggableSprite(11f, 407f, 118f, 103f, loadRegion(128, 128, "stage"+levelName+"/bush17.png"), nextZIndex()));
		bushes.add(new DraggableSprite(155f, 510f, 180f, 62f, loadRegion(256, 64, "stage"+levelName+"/bush22.png"), nextZIndex()));
		
		it = bushes.iterator();
		while(it.hasNext()) {
			addSprite((DraggableSprite) it.next());
		}
		
		tutorialText = GameText.hintB2;
		
		super.createScene();
	}
}
