/*
 * A timing puzzle stage built from four segment bars and a start button. Pressing the button sets
 * every bar running from level 0 on its own timer. The next release anywhere on the scene resets
 * all bars. If the first bar's level then equals targetIndex, the door opens. The touch handlers
 * swallow any exception they raise, so a failure inside them is silent.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import app.media.bridge.MultiRoleHolder;
import app.sound.SoundBank;
import app.text.TouchRect;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class IndicatorScreen extends LevelScene {

    public ArrayList indicators;
    public TouchRect startButton;
    /**
     * The level the first bar must show when a release is handled for the stage to open.
     */
    public final int targetIndex = 9;

    public IndicatorScreen(final GameScene game) {
	super(game);
	this.game.setVisible(true);
	this.game.setIgnoreUpdate(false);
    }

    @Override
    public final void createStage() {
	levelName = "193";
	createDoor(189, 249, 256, 512, true);
	TextureRegion indicatorTex = loadRegion(16, 64, "stage" + levelName + "/indicator.png");
	indicators = new ArrayList();
	indicators.add(new SegmentBar(this, 8, indicatorTex, new int[] { 1, 10, 3, 2, 4, 7, 11, 3, 2, 8, 6, 7, 8 }, nextZIndex()));
	// Each later bar gets its own deep copy of the indicator region instead of sharing the first
	// bar's region object.
	indicators.add(new SegmentBar(this, 103, indicatorTex.deepCopy(), new int[] { 3, 8, 5, 7, 2, 4, 6, 13, 9, 7, 1, 4, 7 }, nextZIndex()));
	indicators.add(new SegmentBar(this, 293, indicatorTex.deepCopy(), new int[] { 7, 2, 3, 11, 5, 11, 0, 7, 12, 11, 1, 2, 3 }, nextZIndex()));
	indicators.add(new SegmentBar(this, 391, indicatorTex.deepCopy(), new int[] { 2, 3, 5, 11, 13, 9, 3, 5, 13, 6, 10, 3, 2 }, nextZIndex()));
	for (Iterator i = indicators.iterator(); i.hasNext(); attachEntity((SegmentBar) i.next()));
	startButton = new TouchRect(193, 377, 88, 37, nextZIndex());
	addShape(startButton);
	super.createStage();
    }

    @Override
    public final boolean onSceneTouchEvent(final Scene scene, final TouchEvent touchEvent) {
	try {
	    if (touchEvent.isActionUp()) {
		// Every bar is reset before the check, so the comparison sees the first bar's level as
		// reset() leaves it.
		for (Iterator i = indicators.iterator(); i.hasNext(); ((SegmentBar) i.next()).reset());
		if (((SegmentBar) indicators.get(0)).level == targetIndex) {
		    fadeOutDoor();
		}
	    }
	} catch (Exception e) {
	}
	// The base scene handler runs whether or not the check above succeeded or threw.
	return super.onSceneTouchEvent(scene, touchEvent);
    }

    @Override
    public final boolean onAreaTouched(final TouchEvent touchEvent, final Scene.ITouchArea area, final float x, final float y) {
	try {
	    if (game.touchLocked) {
		return false;
	    }
	    if (super.onAreaTouched(touchEvent, area, x, y)) {
		return true;
	    }
	    if (touchEvent.isActionDown()) {
		// Only a press on the start button starts the bars. Other presses fall through to the
		// false return.
		if (startButton.equals(area)) {
		    SoundBank.tapSound.play();
		    for (Iterator i = indicators.iterator(); i.hasNext(); ) {
			SegmentBar segmentBar = (SegmentBar) i.next();
			segmentBar.running = true;
			segmentBar.setLevel(0);
			// Each bar gets a fresh TimerHandler whose interval is the bar's segmentStart, with
			// the bar wrapped as the callback.
			segmentBar.timer = new TimerHandler(segmentBar.segmentStart, new MultiRoleHolder(segmentBar));
			segmentBar.owner.game.registerUpdateHandler(segmentBar.timer);
		    }
		}
	    }
	} catch (Exception e) {
	}
	// This is reached even after the start button is handled, so a start press is never reported
	// as consumed.
	return false;
    }

    @Override
    public final void solve() {
	fadeOutDoor();
    }
}
