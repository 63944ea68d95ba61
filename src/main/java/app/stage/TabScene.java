/*
 * A code-entry level in which tapping the back button area shows a tab overlay with a 3×3 grid of
 * symbol rectangles. Each tap on a symbol appends its 1-based number to the input, and once the
 * input contains "51374" a success sound plays, the tab hides, and the start image fades in while
 * the door fades out. While the tab is shown, taps outside it close it and every down-touch is
 * consumed.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import screen.ScreenScale;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class TabScene extends LevelScene {

	public LinkedGameSpriteC tab;
	public DraggableSprite background5;
	public TouchRect backButton;
	public String input = "";
	/**
	 * Digits are 1-based grid positions read row by row, so 5 is the centre symbol and 1 the
	 * top-left.
	 */
	public final String target = "51374";

	public TabScene(GameScene gameScene) {
		super(gameScene);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolved() {
		background5.fadeIn();
		fadeOutDoor();
	}

	@Override
	public final void onIdle() {
		// When skipIntro is set, an idle tick hides the full-screen start image.
		if (ScreenScale.skipIntro)
			if (background5.isVisible())
				background5.setVisible(false);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			if (game.paused)
				return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) {
				// The back button only reveals the tab; it does not reset the input.
				if (backButton.equals(pTouchArea)) {
					SoundBank.tapSound.play();
					tab.setVisible(true);
					return true;
				}
				// With the tab open, each down-touch is consumed: inside the tab it may pick a
				// symbol, outside it closes the tab.
				if (tab.isVisible()) {
					if (tab.contains(pSceneTouchEvent.getX(), pSceneTouchEvent
							.getY())) {
						for (Iterator i = tab.links.iterator(); i.hasNext();) {
							TouchRect symbol = (TouchRect) i.next();
							if (symbol.contains(pSceneTouchEvent.getX(),
									pSceneTouchEvent.getY())) {
								SoundBank.tapSound.play();
								// Index 4 (the symbol at 98,139) adds "5"; the input keeps
								// growing, so the code may follow earlier wrong taps.
								input = input + (tab.links.indexOf(symbol) + 1);
								if (input.contains(target)) {
									SoundBank.successSound.play();
									tab.setVisible(false);
									onSolved();
								}
								// Only one symbol is taken per tap, even where rectangles overlap.
								break;
							}
						}
					} else
						tab.setVisible(false);
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public final void createLevel() {
		levelName = "202";
		createDoor(169, 154, 512, 512, true);
		// A full-screen 480×600 image, faded in by onSolved and hidden by onIdle when skipIntro is
		// set.
		background5 = new DraggableSprite(0, 0, 480, 600,
				loadRegion(512, 1024, "stage" + levelName + "/start.jpg"),
				nextZIndex());
		attachEntity(background5);

		tab = new LinkedGameSpriteC(123, 80, 261, 359, loadRegion(512,
				512, "stage" + levelName + "/tab.png"), nextZIndex());
		tab.links = new ArrayList();
		ArrayList symbols = (ArrayList) tab.links;
		// Three rows of three symbol rectangles, added row by row so their list indices match the
		// digits in target.
		symbols.add(new TouchRect(30, 49, 60, 82, nextZIndex()));
		symbols.add(new TouchRect(98, 49, 60, 82, nextZIndex()));
		symbols.add(new TouchRect(165, 49, 60, 82, nextZIndex()));
		symbols.add(new TouchRect(30, 139, 60, 82, nextZIndex()));
		symbols.add(new TouchRect(98, 139, 60, 82, nextZIndex()));
		symbols.add(new TouchRect(165, 139, 60, 82, nextZIndex()));
		symbols.add(new TouchRect(30, 227, 60, 82, nextZIndex()));
		symbols.add(new TouchRect(98, 227, 60, 82, nextZIndex()));
		symbols.add(new TouchRect(165, 227, 60, 82, nextZIndex()));
		for (Iterator i = symbols.iterator(); i.hasNext();) {
			TouchRect symbol = ((TouchRect) i.next());
			tab.attachChild(symbol);
		}
		// The tab stays hidden until the back button is tapped.
		tab.setVisible(false);
		// Each symbol is registered as a touch area on top of being a child of the tab.
		for (Iterator i = tab.links.iterator(); i.hasNext();)
			registerArea(((TouchRect) i.next()));
		attachEntity(tab);

		backButton = new TouchRect(368, 243, 57, 87, nextZIndex());
		addShape(backButton);
		super.createLevel();
	}
}
