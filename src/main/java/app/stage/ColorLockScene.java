package app.stage;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.task.TaskHandlerMap;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.TouchRect;

/**
 * Three rounds: each blinks a colour sequence ending in "?", and the player must press the
 * matching answer colour.
 */
public class ColorLockScene extends LevelScene {
	public DraggableSprite[] stageImages;

	public TouchRect[] colorButtons;

	public NumberSprite lightsTiles;

	public String[] codeSequences;
	/**
	 * codeSequences, answerColors and stageImages are indexed by the same stepIndex, so all three
	 * need the same length.
	 */
	public String[] answerColors;
	public TaskHandlerMap colorIndexMap;

	public int stepIndex = 0;
	public int charIndex = 0;

	public boolean inputEnabled;


	public ColorLockScene(GameScene game) {
		super(game);

		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void createLevel() {
		levelName = "216";
		createDoor(157, 142, 512, 512, true);
		codeSequences = new String[] { "RGBYKRG?", "YRGGYRKKY?",
				"KKRYBGGRYBYYR?" };
		answerColors = new String[] { "B", "R", "Y" };

		colorButtons = new TouchRect[5];
		for (int i = 0; i < colorButtons.length; i++) {
			colorButtons[i] = new TouchRect(i * 96 + 2, 454, 95, 95,
					nextZIndex(), String.valueOf("RGBYK".charAt(i)));
			addShape(colorButtons[i]);
		}

		stageImages = new DraggableSprite[] {
				new DraggableSprite(0, 66,
						loadAssetRegion("stage" + levelName + "/first.jpg"),
						nextZIndex()),
				new DraggableSprite(188, 0,
						loadAssetRegion("stage" + levelName + "/second.jpg"),
						nextZIndex()),
				new DraggableSprite(398, 66,
						loadAssetRegion("stage" + levelName + "/third.jpg"),
						nextZIndex()) };
		for (DraggableSprite stageImage : stageImages) {
			stageImage.setAlpha(0f);
			attachEntity(stageImage);
		}

		// Maps each sequence letter to a tile of lights.png (3x2, so six tiles), with "?" on tile
		// 0.
		colorIndexMap = new TaskHandlerMap(0);
		colorIndexMap.put("?", 0);
		colorIndexMap.put("K", 1);
		colorIndexMap.put("B", 2);
		colorIndexMap.put("G", 3);
		colorIndexMap.put("R", 4);
		colorIndexMap.put("Y", 5);

		lightsTiles = new NumberSprite(
				157,
				176,
				loadTiledRegion("stage" + levelName + "/lights.png", 1024, 512,
						3, 2), 0, nextZIndex());
		// Shows the first letter of the current sequence before the timer takes over.
		lightsTiles
				.setCurrentTileIndex(((Integer) colorIndexMap.get(String
						.valueOf(codeSequences[stepIndex].charAt(charIndex)))).intValue());
		attachEntity(lightsTiles);

		super.createLevel();

		restartPuzzle();
	}

	public final void restartPuzzle() {
		// Old modifiers and timers are cleared first so only one timer drives the replay, which
		// starts from charIndex 0 after 1.5 s.
		lightsTiles.clearEntityModifiers();
		lightsTiles.clearUpdateHandlers();

		charIndex = 0;
		lightsTiles.setAlpha(0f);
		lightsTiles.registerUpdateHandler(new TimerHandler(1.5f,
				new SequenceTickCallback(this)));
	}

	@Override
	public final void completeLevel() {
		fadeOutDoor();

		lightsTiles.clearUpdateHandlers();
		lightsTiles.clearEntityModifiers();
		lightsTiles.registerEntityModifier(new AlphaModifier(
				0.15f, lightsTiles.getAlpha(), 0f));
		SoundBank.soundD.play();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent evt, Scene.ITouchArea area, float x,
			float y) {
		try {
			if (game.paused) {
				return false;
			}
			if (super.onAreaTouched(evt, area, x, y)) {
				return true;
			}
			if (evt.isActionDown()) {

				if (inputEnabled) {
					for (TouchRect button : colorButtons) {
						if (button.equals(area)) {
							// A wrong colour drops progress back to the first round and hides
							// every revealed image.
							if (button.label.equals(answerColors[stepIndex])) {
								SoundBank.soundD.play();
								stageImages[stepIndex]
										.registerEntityModifier(new AlphaModifier(
												0.25f, 0f, 1f));
								stepIndex++;
							} else {
								SoundBank.soundS.play();
								stepIndex = 0;
								for (DraggableSprite st : stageImages) {
									st.setAlpha(0f);
								}
							}

							// Input stays off after every press, right or wrong.
							inputEnabled = false;
							// After the last round is answered, stepIndex equals
							// codeSequences.length and the level completes.
							if (stepIndex >= codeSequences.length) {
								completeLevel();
							} else {
								restartPuzzle();
							}
							return true;
						}
					}
				}

			}
		} catch (Exception e) {
		}

		return false;
	}

}
