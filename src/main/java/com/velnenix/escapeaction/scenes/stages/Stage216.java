/*
 * Runs a three-round colour-memory puzzle: a light panel replays a coded colour sequence, and the
 * player answers by tapping one of five hidden colour buttons. initRoom builds the buttons, three
 * reveal pictures and the tiled light, then restartPuzzle schedules playback through
 * SequenceTickCallback. onAreaTouched checks each answer against answerColors[stepIndex]. A right
 * answer reveals that round's picture and a wrong one resets all rounds; the sequence is then
 * replayed, or passLevel runs once all three rounds are answered.
 */
package com.velnenix.escapeaction.scenes.stages;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.HashMap;

public class Stage216 extends TopRoom {
	public StageSprite[] stageImages;

	public UnseenButton[] colorButtons;

	public StageObject lightsTiles;

	/**
	 * Each sequence ends with '?', which maps to tile 0 of the light sheet; answerColors holds the
	 * expected reply for the sequence at the same index.
	 */
	public String[] codeSequences;
	public String[] answerColors;
	public HashMap<String, Integer> colorIndexMap;

	/**
	 * stepIndex counts answered rounds (0 to 3) and only drops back to 0 after a wrong answer;
	 * charIndex is the position being shown inside the current sequence.
	 */
	public int stepIndex = 0;
	public int charIndex = 0;

	/**
	 * Touches are ignored while this is false; onAreaTouched clears it after every answer, so one
	 * playback accepts one reply.
	 */
	public boolean inputEnabled;


	public Stage216(GameScene game) {
		super(game);

		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected final void initRoom() {
		stageName = "216";
		initSides(157, 142, 512, 512, true);
		codeSequences = new String[] { "RGBYKRG?", "YRGGYRKKY?",
				"KKRYBGGRYBYYR?" };
		answerColors = new String[] { "B", "R", "Y" };

		colorButtons = new UnseenButton[5];
		for (int i = 0; i < colorButtons.length; i++) {
			// Buttons sit side by side along y=454 and carry the matching letter of "RGBYK" as
			// data, e.g. i=3 gives x=290 and data "Y".
			colorButtons[i] = new UnseenButton(i * 96 + 2, 454, 95, 95,
					getDepth(), String.valueOf("RGBYK".charAt(i)));
			attachAndRegisterTouch(colorButtons[i]);
		}

		stageImages = new StageSprite[] {
				new StageSprite(0, 66,
						getSkin("stage" + stageName + "/first.jpg"),
						getDepth()),
				new StageSprite(188, 0,
						getSkin("stage" + stageName + "/second.jpg"),
						getDepth()),
				new StageSprite(398, 66,
						getSkin("stage" + stageName + "/third.jpg"),
						getDepth()) };
		for (StageSprite stageImage : stageImages) {
			stageImage.setAlpha(0f);
			attachChild(stageImage);
		}

		// Letters index tiles of the 3-by-2 lights sheet, so the values 0 to 5 cover all six
		// tiles.
		colorIndexMap = new HashMap<String, Integer>(0);
		colorIndexMap.put("?", 0);
		colorIndexMap.put("K", 1);
		colorIndexMap.put("B", 2);
		colorIndexMap.put("G", 3);
		colorIndexMap.put("R", 4);
		colorIndexMap.put("Y", 5);

		lightsTiles = new StageObject(
				157,
				176,
				getTiledSkin("stage" + stageName + "/lights.png", 1024, 512,
						3, 2), 0, getDepth());
		// With both indexes at 0 the first tile set is the one for 'R', tile 4.
		lightsTiles
				.setCurrentTileIndex(colorIndexMap.get(String
						.valueOf(codeSequences[stepIndex].charAt(charIndex))).intValue());
		attachChild(lightsTiles);

		super.initRoom();

		restartPuzzle();
	}

	public final void restartPuzzle() {
		lightsTiles.clearEntityModifiers();
		lightsTiles.clearUpdateHandlers();

		// Only the position inside the sequence is reset, so the current round is replayed, not
		// the whole puzzle.
		charIndex = 0;
		lightsTiles.setAlpha(0f);
		lightsTiles.registerUpdateHandler(new TimerHandler(1.5f,
				new SequenceTickCallback(this)));
	}

	@Override
	public final void passLevel() {
		openDoors();

		lightsTiles.clearUpdateHandlers();
		lightsTiles.clearEntityModifiers();
		lightsTiles.registerEntityModifier(new AlphaModifier(
				0.15f, lightsTiles.getAlpha(), 0f));
		SoundsEnum.SUCCESS.play();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent evt, Scene.ITouchArea area, float x,
			float y) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			if (super.onAreaTouched(evt, area, x, y)) {
				return true;
			}
			if (evt.isActionDown()) {

				if (inputEnabled) {
					for (UnseenButton button : colorButtons) {
						if (button.equals(area)) {
							if (button.getData().equals(answerColors[stepIndex])) {
								SoundsEnum.SUCCESS.play();
								stageImages[stepIndex]
										.registerEntityModifier(new AlphaModifier(
												0.25f, 0f, 1f));
								stepIndex++;
							} else {
								SoundsEnum.FAIL.play();
								// A wrong colour sends the player back to the first round and
								// hides every picture already revealed.
								stepIndex = 0;
								for (StageSprite st : stageImages) {
									st.setAlpha(0f);
								}
							}

							inputEnabled = false;
							if (stepIndex >= codeSequences.length) {
								passLevel();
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
