/*
 * Runs a cup-tapping code puzzle. Each tap moves a cup between a lowered and a raised height and
 * appends its name to a running string. Once that string contains the code anywhere, the key
 * appears; picking it up and tapping the door with it selected opens the door. The entered string
 * is never cleared, so earlier wrong taps do not stop a later correct run.
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.collections.ItemList;
import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;

/**
 * Stage 131: tapping the cups in the order of the code reveals the key that
 * opens the door.
 */
public class CupCodeScene extends LevelScene {

	public DraggableSprite keySprite;
	/**
	 * Names of all cups tapped so far, in order; it grows with every cup tap.
	 */
	public String entered;
	public String code;

	public ItemList cups;
	/**
	 * Design-unit Y of a raised cup and of a lowered one; cups start lowered.
	 */
	public int shownY;
	public int hiddenY;
	
	/**
	 * Set once the code has matched; the key can be picked up only after that.
	 */
	public boolean solved=false;

	public CupCodeScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void loadScene() {
		levelName = "131";
		createDoor(162, 151, 256, 512, false);

		entered = "";
		code = "121332123";
		shownY = 348;
		hiddenY = 422;
		keySprite = new DraggableSprite(
				319, 
				463,
				50,
				33,
				loadRegion(64, 64, "stage" + levelName + "/key.png"),
				nextZIndex());
		
		// Hidden until the code is matched.
		keySprite.setVisible(false);

		TextureRegion textureRegion = loadRegion(
				128,
				128,
				"stage" + levelName + "/cup.png");

		// Local list that shadows the field until it is assigned below.
		ItemList cups = new ItemList();

		DraggableSprite sprite;

		sprite = new DraggableSprite(100, 
									 hiddenY,
									 77, 
									 77,
									 textureRegion, 
									 nextZIndex());
		sprite.name = "1";
		cups.add(sprite);

		// Cups 2 and 3 each get a deepCopy of the texture region instead of sharing the first.
		sprite = new DraggableSprite(205, 
				 hiddenY, 
				 77, 
				 77,
				 textureRegion.deepCopy(), 
				 nextZIndex());
		sprite.name = "2";
		cups.add(sprite);

		sprite = new DraggableSprite(307, 
				 hiddenY, 
				 77,
				 77, 
				 textureRegion.deepCopy(), 
				 nextZIndex());
		sprite.name = "3";
		cups.add(sprite);

		this.cups = cups;
		
		for (DraggableSprite cup : cups) {
			addSprite(cup);
		}

		addSprite(keySprite);

		super.loadScene();
	}

	@Override
	public final void solveLevel() {
		fadeOutDoor();
	}

	@Override
	public final boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		try {

			if (pSceneTouchEvent.isActionMove()) {

			}

			if (pSceneTouchEvent.isActionUp()) {

			}
		} catch (Exception e) {
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			if (game.paused) {
				return false;
			}

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}

			if (pSceneTouchEvent.isActionDown() && !finished) {
				if (keySprite.equals(pTouchArea) && solved
						&& !isInBoard(keySprite)) {
					
					
					showSprite(keySprite);

					return true;
				}

				for (DraggableSprite cup : cups) {
					if (cup.equals(pTouchArea)) {
						// A selected cup is a raised one, and each tap flips it to the other
						// height.
						if (cup.selected) {
							cup.setPosition(cup.getX(), hiddenY * ScreenScale.scaleY);
							cup.selected = false;
						} else {
							cup.setPosition(cup.getX(), shownY * ScreenScale.scaleY);
							cup.selected = true;
						}
						entered += cup.name;
						// Matches anywhere in the history: taps 1,1,2,1,3,3,2,1,2,3 give
						// "1121332123", which contains the code.
						if (entered.contains(code)) {
							keySprite.setVisible(true);
							solved=true;
						}
						SoundBank.playSound(SoundBank.clickSound);
						return  true;
					}
				}

				// Opening the door needs the key selected; fadeIn runs on every cup before the
				// door fades out.
				if (door.equals(pTouchArea) && isSelected(keySprite)) {
					for (DraggableSprite cup : cups) {
						cup.fadeIn();
					}
					refreshPanels();
					fadeOutDoor();
					return  true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}
}
