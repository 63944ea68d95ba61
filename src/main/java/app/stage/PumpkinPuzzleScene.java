/*
 * Sequence puzzle over nine pumpkins at list indices 0 to 8. With the candle selected, tapping a
 * pumpkin lights it, draws a line from the previously entered pumpkin to it, and appends its index
 * to enteredCode. enteredCode begins as "6", because pumpkin 6 is lit from the start. Once six
 * characters are entered, the code is compared with two accepted strings. A match fades the door
 * and the pumpkins and hides the lines; otherwise showWrongCode resets to the start pumpkin. Each
 * pumpkin also gets a move modifier driven by a BounceTimerCallback.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseQuintIn;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

import app.adapter.TaskRunnable;
import app.core.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.touch.EaseMoveModifier;

public class PumpkinPuzzleScene extends LevelScene {

	public DraggableSprite candle;
	/**
	 * Both accepted codes are six characters long and start with "6", the fixed start index,
	 * because the comparison only happens at length 6.
	 */
	public final String correctCode = "618356",
			alternateCode = "653816";
	public ArrayList pumpkins;
	/**
	 * This must hold the start index as text, since drawLink reads its last character as the
	 * previous pumpkin.
	 */
	public String enteredCode = "6";
	public ArrayList guideLines;
	public final float lineWidth = 10f;
	/**
	 * This is the index of the start pumpkin. showWrongCode leaves it lit and restarts the code
	 * from it.
	 */
	public final int lockIndex = 6;
	
	public PumpkinPuzzleScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void createScene() {
		levelName = "1009";
		
		/** door */
		createDoor(141f, 160f, 512, 512, true);

		// Lines drawn by drawLink are kept here so onSolved can hide them.
		guideLines = new ArrayList();
		
		/** pumpkins */
		pumpkins = new ArrayList();
		pumpkins.add(new NumberSprite(16f, 60f, loadTiledRegion("stage" + levelName + "/pumpkin7.png", 512, 256, 2, 1), 0, nextZIndex()));
		pumpkins.add(new NumberSprite(169f, 38f, loadTiledRegion("stage" + levelName + "/pumpkin8.png", 512, 256, 2, 1), 0, nextZIndex()));
		pumpkins.add(new NumberSprite(322f, 34f, loadTiledRegion("stage" + levelName + "/pumpkin9.png", 512, 256, 2, 1), 0, nextZIndex()));
		pumpkins.add(new NumberSprite(17f, 210f, loadTiledRegion("stage" + levelName + "/pumpkin4.png", 512, 256, 2, 1), 0, nextZIndex()));
		pumpkins.add(new NumberSprite(164f, 205f, loadTiledRegion("stage" + levelName + "/pumpkin5.png", 512, 256, 2, 1), 0, nextZIndex()));
		pumpkins.add(new NumberSprite(315f, 187f, loadTiledRegion("stage" + levelName + "/pumpkin6.png", 512, 256, 2, 1), 0, nextZIndex()));
		pumpkins.add(new NumberSprite(11f, 350f, loadTiledRegion("stage" + levelName + "/pumpkin1.png", 512, 256, 2, 1), 0, nextZIndex()));
		pumpkins.add(new NumberSprite(160f, 378f, loadTiledRegion("stage" + levelName + "/pumpkin2.png", 512, 128, 2, 1), 0, nextZIndex()));
		pumpkins.add(new NumberSprite(321f, 371f, loadTiledRegion("stage" + levelName + "/pumpkin3.png", 512, 256, 2, 1), 0, nextZIndex()));
		
		Iterator iterator = pumpkins.iterator();
		while(iterator.hasNext())
			addSprite((NumberSprite) iterator.next());

		// the code always starts at this pumpkin
		((NumberSprite) pumpkins.get(6)).setCurrentTileIndex(1);
		
		/** candle */
		candle = new DraggableSprite(110f, 464f, loadRegion(128, 128, "stage" + levelName + "/candlestick.png"), nextZIndex());
		addSprite(candle);
		
		/** pumpkin animation */
		iterator = pumpkins.iterator();
		while(iterator.hasNext()) {
			NumberSprite pumpkin = (NumberSprite) iterator.next();
			// The start and end positions are both the pumpkin's own, so on its own the modifier
			// leaves the pumpkin in place. The pumpkin and this modifier are handed to a
			// BounceTimerCallback that a 0.01 s timer runs.
			EaseMoveModifier move = new EaseMoveModifier(pumpkin.getX(), pumpkin.getX(), pumpkin.getY(), pumpkin.getY(), EaseSineInOut.getInstance());
			pumpkin.registerEntityModifier(move);
			pumpkin.registerUpdateHandler(new TimerHandler(0.01f, new BounceTimerCallback(pumpkin, move, 1)));
		}
		
		super.createScene();
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
		
		Iterator iterator = pumpkins.iterator();
		while(iterator.hasNext()) {
			NumberSprite pumpkin = (NumberSprite) iterator.next();
			pumpkin.applyFadeOut();
		}
		
		iterator = guideLines.iterator();
		while(iterator.hasNext()) {
			Line line = (Line) iterator.next();
			line.setVisible(false);
		}
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area,
			float touchX, float touchY) {
		try {
	
			if(game.inputLocked)
				return false;
			
			if(super.onAreaTouched(event, area, touchX, touchY))
				return true;
			
			if(event.isActionDown()) {

				if(candle.equals(area)) {
					showSprite(candle);
					return true;
				}
				
				Iterator iterator = pumpkins.iterator();
				while(iterator.hasNext()) {
					NumberSprite pumpkin = (NumberSprite) iterator.next();
					// Pumpkins only react while the candle is selected. A pumpkin that is already
					// lit can be tapped again, and its index is appended once more.
					if(pumpkin.equals(area) && isSelected(candle)) {
						SoundBank.tapSound.play();
						pumpkin.setCurrentTileIndex(1);

						EaseQuintIn easeIn = EaseQuintIn.getInstance();
						EaseQuintIn easeOut = EaseQuintIn.getInstance();
						pumpkin.registerEntityModifier(new SequenceEntityModifier(
								new ScaleModifier(0.1f, 1f, 0.95f, easeIn),
								new ScaleModifier(0.1f, 0.95f, 1f, easeOut)
						));

						// drawLink must run before the append, because it takes the previous
						// pumpkin from the current last character.
						drawLink(pumpkin);
						// Example: "61" followed by a tap on index 8 gives "618".
						enteredCode += pumpkins.indexOf(pumpkin);
						// Six taps after the start give a six-character code. For example,
						// "618356" matches correctCode.
						if(enteredCode.length() == correctCode.length()) {
							if(enteredCode.equals(correctCode) || enteredCode.equals(alternateCode)) {
								onSolved();
								refreshPanels();
							} else
								showWrongCode();
						}
						
						return true;
					}
				}
				
			}
		} catch(Exception e) {}

		return false;
	}

	public final void drawLink(NumberSprite pumpkin) {
		// Indices only go up to 8, so the last single character is enough to identify the previous
		// pumpkin.
		int last = Integer.parseInt(enteredCode.substring(enteredCode.length() - 1));
		int current = pumpkins.indexOf(pumpkin);

		NumberSprite lastPumpkin = ((NumberSprite) pumpkins.get(last));
		NumberSprite currentPumpkin = ((NumberSprite) pumpkins.get(current));

		float fromX = lastPumpkin.getX(),
		toX = currentPumpkin.getX(),
		fromY = lastPumpkin.getY(),
		toY = currentPumpkin.getY();
		
		// Half the width and height are added so the line joins the centres of the two pumpkins
		// rather than their corners.
		fromX += lastPumpkin.getWidth() / 2;
		fromY += lastPumpkin.getHeight() / 2;

		toX += currentPumpkin.getWidth() / 2;
		toY += currentPumpkin.getHeight() / 2;

		Line line = new Line(fromX, fromY, toX, toY, lineWidth * ScreenScale.scaleX);
		line.setColor(0.75686275f, 0.701960784313725490196f, 0.486274509803921568627f);
		// Z index 0, followed by the re-sort, places the line behind any of the game's children
		// that have a higher z index.
		line.setZIndex(0);
		game.attachChild(line);
		game.sortChildren();
		guideLines.add(line);
	}
	
	public final void showWrongCode() {
		// The code restarts from the start pumpkin, here "6".
		enteredCode = Integer.toString(lockIndex);
		Iterator iterator = pumpkins.iterator();
		while(iterator.hasNext()) {
			NumberSprite pumpkin = (NumberSprite) iterator.next();
			// The start pumpkin keeps its lit tile while all the others are switched back to tile
			// 0.
			if(pumpkins.indexOf(pumpkin) == lockIndex)
				continue;
			pumpkin.setCurrentTileIndex(0);
		}
		
		// Further work is posted to the update thread through a TaskRunnable that is given this
		// scene.
		ScreenScale.activity.runOnUpdateThread(new TaskRunnable(this, 26));
	}

	@Override
	public final void onIdle() {}

}
