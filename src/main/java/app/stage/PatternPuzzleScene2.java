/*
 * Flashes a pattern across three lamps and checks a digit code typed on a panel. The play button
 * calls playNextStep, which flashes one lamp per call and advances stepIndex. While stepIndex is
 * not 0 both buttons are ignored; it returns to 0 only when playNextStep is called after the last
 * step. Replay opens the panel with empty input, each digit button appends its own list position,
 * and once the typed text contains panel.code the panel hides and the door fades out.
 */
package app.stage;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import java.util.ArrayList;
import java.util.Iterator;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PatternPuzzleScene2 extends LevelScene {

	public PatternPanel panel;
	public int stepIndex = 0;
	/**
	 * Lamp index for each step, from 0 to 2 into lights; it is read in parallel with totalSteps,
	 * so both arrays must keep the same length.
	 */
	public final int[] pattern = new int[] { 0, 1, 2, 1, 1, 0, 1, 2, 0, 1 };
	/**
	 * Number of stepDelay units each lamp stays lit; step 1 uses lamp 1 for 3 × 0.20 = 0.6 s.
	 */
	public final int[] totalSteps = new int[] { 1, 3, 3, 1, 1, 3, 1, 3, 3, 3};
	public final float stepDelay = 0.20f;

	public TouchRect replayButton;
	public TouchRect playButton;
	public ArrayList lights;

	public PatternPuzzleScene2(GameScene gameScene) {
		super(gameScene);
		this.gameScene.setVisible(true);
		this.gameScene.setIgnoreUpdate(false);
	}

	public final void playNextStep() {
		// A call past the end flashes nothing and only rewinds to 0, which re-enables both
		// buttons.
		if (stepIndex >= pattern.length) {
			stepIndex = 0;
		} else {

			int i = totalSteps[stepIndex];
			float f = stepDelay;
			int j = pattern[stepIndex];
			stepIndex++;
			DraggableSprite doorButton = (DraggableSprite) lights.get(j);
			// Each flash is a sequence of a lit delay of totalSteps × stepDelay followed by a
			// fixed stepDelay gap; the sequence's listener and the first delay's listener both
			// receive the lamp index.
			doorButton.registerEntityModifier(new SequenceEntityModifier(new ShowItemModifierListener(this, j), new IEntityModifier[] { new DelayModifier(i * f, new HideSpriteListener(this, j)), new DelayModifier(f) }));
		}
	}

	@Override
	public final void onIdle() {
	}

	@Override
	public final boolean onAreaTouched(TouchEvent touchevent, Scene.ITouchArea itoucharea, float f, float f1) {
		try{

		if (gameScene.paused)
			return false;
		if (super.onAreaTouched(touchevent, itoucharea, f, f1))
			return true;
		if (touchevent.isActionDown()) {
			if (panel.isVisible()) {
				for (Iterator iterator = panel.digitButtons.iterator(); iterator.hasNext();) {
					TouchRect touchrect = (TouchRect) iterator.next();
					if (touchrect.equals(itoucharea)) {
						SoundBank.clickSound.play();
						// The digit is the button's position in digitButtons, so the button order
						// defines the digits; because the check uses contains, extra digits typed
						// before the code still match.
						panel.text += panel.digitButtons.indexOf(touchrect);
						if (panel.text.contains(panel.code)) {
							PatternPuzzleScene2 scene = panel.parent;
							scene.panel.setVisible(false);
							scene.fadeOutDoor();
						}
						return true;
					}
				}

				// A touch on the panel outside every digit button closes it without consuming the
				// event.
				if (panel.equals(itoucharea)) {
					panel.setVisible(false);
					return false;
				}
			} else {
				// Play and replay both respond only while no pattern is running, that is while
				// stepIndex is 0.
				if (playButton.equals(itoucharea) && stepIndex == 0) {
					SoundBank.clickSound.play();
					playNextStep();
					return true;
				}
				if (replayButton.equals(itoucharea) && stepIndex == 0) {
					SoundBank.clickSound.play();
					panel.setVisible(true);
					panel.text = "";
					return true;
				}
			}
		}
		}catch(Exception e){}
		return false;

	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
	}

	@Override
	public final void onLoad() {
		levelName = "2019";
		createDoor(163, 261, 512, 512, true);
		panel = new PatternPanel(this, loadRegion(512, 1024, "stage" + levelName + "/panel.jpg"), nextZIndex());
		addSprite(panel);
		panel.setVisible(false);
		// Replay and play are invisible touch rectangles laid over the door art.
		replayButton = new TouchRect(255, 48, 70, 70, nextZIndex());
		addShape(replayButton);
		playButton = new TouchRect(153, 48, 70, 70, nextZIndex());
		addShape(playButton);
		TextureRegion textureregion = loadRegion(128, 128, "stage" + levelName + "/light.png");
		lights = new ArrayList();
		// The three lamps share one texture through deepCopy, and their order in lights must match
		// the values 0 to 2 used in pattern.
		DraggableSprite doorbutton2 = new DraggableSprite(153, 142, textureregion, nextZIndex());
		lights.add(doorbutton2);

		DraggableSprite doorbutton3 = new DraggableSprite(210, 142, textureregion.deepCopy(), nextZIndex());
		lights.add(doorbutton3);

		DraggableSprite doorbutton4 = new DraggableSprite(266, 142, textureregion.deepCopy(), nextZIndex());
		lights.add(doorbutton4);

		DraggableSprite doorbutton;
		// Each lamp is attached and then hidden by the loop's update clause, so all start unlit.
		for (Iterator iterator1 = lights.iterator(); iterator1.hasNext(); doorbutton.setVisible(false)) {
			doorbutton = (DraggableSprite) iterator1.next();
			attachEntity(doorbutton);
		}

		super.onLoad();
	}

}
