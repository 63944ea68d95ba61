/*
 * Runs a keypad room of ten invisible buttons, each carrying a digit string, with odd digits in
 * the left column and even digits in the right. A tap plays a click, briefly shows the highlight
 * sprite for that digit, and appends the digit to the input. The input is checked against the goal
 * right away, and the doors open when the two are equal.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage44 extends TopRoom {
	public Stage44(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	private String input = "";
	/**
	 * Digit sequence the player must enter.
	 */
	private final String goal = "03430";
	private ArrayList<UnseenButton> buttons;
	/**
	 * Highlight sprites indexed by digit: entry n shows digit n, because the tap handler looks
	 * them up using the button's digit parsed as an index. Keep this order in step with the image
	 * names.
	 */
	private ArrayList<StageSprite> buttonsHighlight;
	
	@Override
	protected void initRoom() {
		this.stageName = "44";
		initSides(158, 167, 256, 512);
		
		buttons = new ArrayList<UnseenButton>() {
			{
				add(new UnseenButton(97, 146, 50, 50, getDepth(), "1"));
				add(new UnseenButton(93, 199, 50, 50, getDepth(), "3"));
				add(new UnseenButton(90, 251, 50, 50, getDepth(), "5"));
				add(new UnseenButton(87, 303, 50, 50, getDepth(), "7"));
				add(new UnseenButton(84, 357, 50, 50, getDepth(), "9"));
				add(new UnseenButton(331, 146, 50, 50, getDepth(), "2"));
				add(new UnseenButton(335, 199, 50, 50, getDepth(), "4"));
				add(new UnseenButton(338, 251, 50, 50, getDepth(), "6"));
				add(new UnseenButton(341, 303, 50, 50, getDepth(), "8"));
				add(new UnseenButton(344, 357, 50, 50, getDepth(), "0"));
			}
		};
		
		buttonsHighlight = new ArrayList<StageSprite>() {
			{
				add(new StageSprite(351, 360, 38, 47, getSkin("stage" + stageName + "/0.png", 64, 64), getDepth()));
				add(new StageSprite(103, 149, 38, 47, getSkin("stage" + stageName + "/1.png", 64, 64), getDepth()));
				add(new StageSprite(338, 149, 38, 47, getSkin("stage" + stageName + "/2.png", 64, 64), getDepth()));
				add(new StageSprite(100, 201, 38, 47, getSkin("stage" + stageName + "/3.png", 64, 64), getDepth()));
				add(new StageSprite(340, 201, 38, 47, getSkin("stage" + stageName + "/4.png", 64, 64), getDepth()));
				add(new StageSprite(98, 254, 38, 47, getSkin("stage" + stageName + "/5.png", 64, 64), getDepth()));
				add(new StageSprite(343, 254, 38, 47, getSkin("stage" +  stageName + "/6.png", 64, 64), getDepth()));
				add(new StageSprite(96, 308, 38, 47, getSkin("stage" + stageName + "/7.png", 64, 64), getDepth()));
				add(new StageSprite(346, 307, 38, 47, getSkin("stage" + stageName + "/8.png", 64, 64), getDepth()));
				add(new StageSprite(91, 361, 38, 47, getSkin("stage" + stageName + "/9.png", 64, 64), getDepth()));
			}
		};
		
		// Highlights start hidden and are attached without touch registration; only the buttons
		// below are passed to attachAndRegisterTouch.
		for (StageSprite sprite : buttonsHighlight) {
			sprite.setVisible(false);
			attachChild(sprite);
		}
		
		for (UnseenButton button : buttons) {
			attachAndRegisterTouch(button);
		}

		super.initRoom();
	}

	/* Обработчик тапов */
	public boolean onAreaTouched(final TouchEvent sceneTouchEvent,
			Scene.ITouchArea pTouchArea, float X, float Y) {
		try {
			if (mainScene.isDialogShowed())
				return false;
			if (super.onAreaTouched(sceneTouchEvent, pTouchArea, X, Y))
				return true;
			if (sceneTouchEvent.isActionDown()) {
				for (final UnseenButton button : buttons) {
					if (button.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						// parseInt turns the button's digit into the list index, so a button whose
						// data is not a digit throws and the catch below returns false.
						final StageSprite highlight = buttonsHighlight.get(Integer.parseInt(button.getData()));
						// The delay modifier changes nothing by itself; its start and finish
						// callbacks show the highlight for a quarter of a second.
						highlight.registerEntityModifier(new DelayModifier(0.25f, new EntityModifierListenerAdapter() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								highlight.setVisible(true);
							}
							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								highlight.setVisible(false);
							}
						}));
						input += button.getData();
						// On a wrong digit the input restarts from that digit instead of emptying,
						// so the digit can begin a new attempt. Example: after "03", pressing 0
						// gives "030", which is not a prefix, so the input becomes "0" and
						// entering "3430" then completes the code.
						if (goal.startsWith(input)) {
							if (goal.equals(input))
								// Открываем двери!
								openDoors();
						} else {
							input = button.getData();
						}
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

}
