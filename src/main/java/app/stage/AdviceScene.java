/*
 * Sets up an advice level with a door, a back button and a PuzzleBoard layer. It then swaps the
 * game data's tip lists: the first three stored tips become the previous set, and a hint, an
 * advice and a master tip become the current one. Touches go first to the base level, then to the
 * board, and solving slides the board in and fades the door.
 */
package app.stage;

import java.util.ArrayList;

import android.util.Log;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

import app.dialog.HelpDialog;
import app.dispatch4.DispatchWrapper;
import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.tasks.GameData;
import app.text.GameText;
import app.text.TouchRect;
import tips.HintTip;
import tips.MasterTip;
import tips.SecondAdvice;
import tips.Tip;

public class AdviceScene extends LevelScene {
	public PuzzleBoard menuLayer;
	public TouchRect backButton;
	
	public AdviceScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void createScene() {
		levelName = "38";
		createDoor(131, 125, 256, 512, false);
		addShape(backButton = new TouchRect(200, 5, 68, 68, nextZIndex()));
		attachEntity(menuLayer = new PuzzleBoard(this));
		// Level names are one-based, so "38" reads row 37 of the advice texts.
		int index = Integer.parseInt(levelName) - 1;

		Tip[] previousTips = new Tip[3];
		final GameData data = progress;
		final ArrayList<Tip> items = data.eventSink.tips;
		String[] texts = GameText.adviceTexts[index];
		HintTip hint = new HintTip(texts[0]);
		Tip advice = new SecondAdvice(texts[1]);
		advice.header = GameText.adviceHeader;
		advice.body = GameText.adviceBody;
		advice.height = 60.0f;
		advice.title = "Advice";
		Tip[] currentTips = { hint, advice, new MasterTip() };
		// Needs at least three tips in the event sink; fewer throws here, outside any catch.
		previousTips[0] = items.get(0);
		previousTips[1] = items.get(1);
		previousTips[2] = items.get(2);
		data.setLists(currentTips, previousTips);
		com.facebook.appevents.g.k(data.currentSink);
		hintMode = new HelpDialog(data, this);
		// A full-screen rectangle as touch area makes every touch reach onAreaTouched, even where
		// no sprite lies.
		registerArea(new Rectangle(0, 0, ScreenScale.width, ScreenScale.height));
		menuLayer.registerUpdateHandler(new TimerHandler(1.0f, new DispatchWrapper(this, 11)));
		if (data.currentSink.tips.get(1).enabled) {
			for (Text t : menuLayer.labels)
				t.setVisible(true);
		}
	}

	@Override
	public final void onSolved() {
		menuLayer.slideIn();
		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent e, Scene.ITouchArea area, float x, float y) {
		try {
			if (game.locked) return false;
			if (super.onAreaTouched(e, area, x, y)) return true;
			if (menuLayer.onAreaTouched(e, area, x, y)) return true;
		} catch (Exception ex) {
			Log.e("AdviceScene", "Touch handling failed", ex);
		}
		return false;
	}
}
