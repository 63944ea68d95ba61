/*
 * Candle-and-ghost level with eight candles, four per side, lit by tapping two candle areas; each
 * lighting calls stepFade, which thins a black full-screen dimmer, and the eighth starts both
 * ghosts circling. With the front view of the cross selected, the player taps each visible ghost
 * until its hit counter in index runs out. Each hit flashes the ghost with additive blending and a
 * larger scale, and the next non-press touch restores it. The door fades out once both ghosts are
 * done, and solve() jumps to that end and also clears the dimmer.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import util.Strings;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.GameText;
import app.text.TouchRect;
import display.ScreenScale;

public class GhostCandleScene extends LevelScene {
	/**
	 * Candle sprites in lighting order; leftLit and rightLit hold the index of the next candle to
	 * show on each side.
	 */
	public ArrayList leftCandles, rightCandles;
	public DraggableSprite ghostLeft, ghostRight, cross, crossFront;
	public TouchRect leftCandleButton, rightCandleButton;
	/**
	 * fadeSteps counts candles lit on both sides together, so it reaches at most 8.
	 */
	public int leftLit = 0, rightLit = 0, fadeSteps = 0;
	public boolean leftDone = false, rightDone = false;
	public Rectangle dimmer;

	public GhostCandleScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void createScene() {
		levelName = "17";
		createDoor(124, 118, 256, 512, false);
		Iterator it;
		TextureRegion candleRegion;
		DraggableSprite s;
		addSprite(cross = new DraggableSprite(153, 480, 118, 67, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/cross.png")), nextZIndex()));
		candleRegion = loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/candlelight.png"));
		leftCandles = new ArrayList();
		leftCandles.add(new DraggableSprite(1, 217, 34, 47, candleRegion, nextZIndex()));
		// The first candle uses the loaded region itself, and every other candle gets its own
		// deepCopy of it.
		leftCandles.add(new DraggableSprite(25, 226, 34, 47, candleRegion.deepCopy(), nextZIndex()));
		leftCandles.add(new DraggableSprite(46, 210, 34, 47, candleRegion.deepCopy(), nextZIndex()));
		leftCandles.add(new DraggableSprite(68, 220, 34, 47, candleRegion.deepCopy(), nextZIndex()));
		it = leftCandles.iterator();
		while(it.hasNext()) {
			s = (DraggableSprite) it.next();
			attachEntity(s);
			s.setVisible(false);
		}
		rightCandles = new ArrayList();
		rightCandles.add(new DraggableSprite(382, 217, 34, 47, candleRegion.deepCopy(), nextZIndex()));
		rightCandles.add(new DraggableSprite(406, 226, 34, 47, candleRegion.deepCopy(), nextZIndex()));
		rightCandles.add(new DraggableSprite(427, 210, 34, 47, candleRegion.deepCopy(), nextZIndex()));
		rightCandles.add(new DraggableSprite(449, 220, 34, 47, candleRegion.deepCopy(), nextZIndex()));
		it = rightCandles.iterator();
		while(it.hasNext()) {
			s = (DraggableSprite) it.next();
			attachEntity(s);
			s.setVisible(false);
		}
		addShape(leftCandleButton = new TouchRect(8, 228, 89, 89, nextZIndex()));
		addShape(rightCandleButton = new TouchRect(384, 228, 89, 89, nextZIndex()));
		addSprite(ghostLeft = new DraggableSprite(-15, 71, 237, 162, loadRegion(256, 256, Strings.concat(new StringBuilder("stage"), levelName, "/ghost-left.png")), nextZIndex()));
		ghostLeft.setVisible(false);
		// Counters for hits after the first: the left ghost falls on its fifth hit with the front
		// cross, the right one (index 3) on its fourth.
		ghostLeft.index = 4;
		addSprite(ghostRight = new DraggableSprite(201, 58, 297, 202, loadRegion(512, 256, Strings.concat(new StringBuilder("stage"), levelName, "/ghost-right.png")), nextZIndex()));
		ghostRight.setVisible(false);
		ghostRight.index = 3;
		addSprite(crossFront = new DraggableSprite(0, 0, 72, 107, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/cross-front.png")), nextZIndex()));
		crossFront.setVisible(false);
		// The dimmer covers the 480 by 600 layout scaled to the screen, black at alpha 0.7 with
		// standard blending (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA).
		dimmer = new Rectangle(0, 0, 480 * ScreenScale.scaleX, 600 * ScreenScale.scaleY);
		dimmer.setZIndex(nextZIndex());
		dimmer.setBlendFunction(770, 771);
		dimmer.setAlpha(0.7f);
		dimmer.setColor(0, 0, 0);
		attachEntity(dimmer);
		tutorialText = GameText.bannerW1;
		super.createScene();
	}

	@Override
	public final void solve() {
		ghostLeft.fadeIn();
		ghostRight.fadeIn();
		// Animates the dimmer's alpha from its current value down to 0 over one second.
		dimmer.registerEntityModifier(new AlphaModifier(1, dimmer.getAlpha(), 0f));
		fadeOutDoor();
	}

	@Override
	public final void onIdle() {
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if(game.paused)
				return false;
			if(super.onAreaTouched(pEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;
			if(pEvent.isActionDown()) {
				// The leftLit < 4 guard keeps get() inside the four candles and stops calling
				// stepFade after the fourth left tap.
				if(leftCandleButton.equals(pTouchArea) && leftLit < 4) {
					SoundBank.soundL.play();
					((DraggableSprite) leftCandles.get(leftLit)).setVisible(true);
					leftLit++;
					stepFade();
					return true;
				}
				if(rightCandleButton.equals(pTouchArea) && rightLit < 4) {
					SoundBank.soundL.play();
					((DraggableSprite) rightCandles.get(rightLit)).setVisible(true);
					rightLit++;
					stepFade();
					return true;
				}
				// Tapping the cross swaps it for its front view, but only while the front view is
				// not already on the board.
				if(cross.equals(pTouchArea) && !isInBoard(crossFront)) {
					cross.setVisible(false);
					crossFront.setVisible(true);
					showSprite(crossFront);
					return true;
				}
				// A hit needs the front cross selected and the ghost visible and not done; the
				// GL_SRC_ALPHA, GL_ONE blend adds the ghost's colour onto what lies behind it.
				if(ghostLeft.equals(pTouchArea) && isSelected(crossFront) && !leftDone && ghostLeft.isVisible()) {
					SoundBank.soundD.play();
					ghostLeft.setBlendFunction(770, 1);
					ghostLeft.setScale(1.2f);
					// The counter is tested before it is decremented, so the ghost is done on the
					// hit that finds 0.
					if(ghostLeft.index == 0) {
						ghostLeft.fadeIn();
						leftDone = true;
					}
					else
						ghostLeft.index--;
					// Whichever ghost finishes second triggers the door fade.
					if(leftDone && rightDone)
						fadeOutDoor();
					return true;
				}
				if(ghostRight.equals(pTouchArea) && isSelected(crossFront) && !rightDone && ghostRight.isVisible()) {
					SoundBank.soundD.play();
					ghostRight.setBlendFunction(770, 1);
					ghostRight.setScale(1.2f);
					if(ghostRight.index == 0) {
						ghostRight.fadeIn();
						rightDone = true;
					}
					else
						ghostRight.index--;
					if(leftDone && rightDone)
						fadeOutDoor();
					return true;
				}
			}
			else {
				// Any touch event other than a press resets both ghosts to normal alpha blending
				// and scale 1, which ends the hit flash.
				ghostRight.setBlendFunction(770, 771);
				ghostRight.setScale(1f);
				ghostLeft.setBlendFunction(770, 771);
				ghostLeft.setScale(1f);
			}
		} catch (Exception e) {
		}
		return false;
	}

	// each lit candle lightens the darkness; after all eight the ghosts appear and start circling
	public final void stepFade() {
		// The integer step times 10 is then divided as a float: step 1 gives 0.7, the same as the
		// starting alpha, step 4 gives 0.4 and step 8 gives 0.
		float newalpha = 0.8f - ++fadeSteps * 10 / 100f;
		dimmer.setAlpha(newalpha);
		// This branch runs only once, because each side stops calling stepFade after four candles.
		if(fadeSteps == 8) {
			SoundBank.soundQ.play();
			ghostLeft.fadeOut();
			// Each ghost loops a diamond of four one-second moves, based on its position at this
			// moment and scaled to the screen: the left ghost goes down-right 50, down-left,
			// up-left and up-right back to its start, and the right ghost mirrors this, going
			// down-left first.
			ghostLeft.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(1f, ghostLeft.getX(),
					ghostLeft.getX() + 50 * ScreenScale.scaleX, ghostLeft.getY(), ghostLeft.getY() + 50 * ScreenScale.scaleY),
					new MoveModifier(1f, ghostLeft.getX() + 50 * ScreenScale.scaleX, ghostLeft.getX(), ghostLeft.getY() + 50 * ScreenScale.scaleY, ghostLeft.getY() + 100 * ScreenScale.scaleY),
					new MoveModifier(1f, ghostLeft.getX(), ghostLeft.getX() - 50 * ScreenScale.scaleX, ghostLeft.getY() + 100 * ScreenScale.scaleY, ghostLeft.getY() + 50 * ScreenScale.scaleY),
					new MoveModifier(1f, ghostLeft.getX() - 50 * ScreenScale.scaleX, ghostLeft.getX(), ghostLeft.getY() + 50 * ScreenScale.scaleY, ghostLeft.getY())
					)));
			ghostRight.fadeOut();
			ghostRight.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(1f, ghostRight.getX(),
					ghostRight.getX() - 50 * ScreenScale.scaleX, ghostRight.getY(), ghostRight.getY() + 50 * ScreenScale.scaleY),
					new MoveModifier(1f, ghostRight.getX() - 50 * ScreenScale.scaleX, ghostRight.getX(), ghostRight.getY() + 50 * ScreenScale.scaleY, ghostRight.getY() + 100 * ScreenScale.scaleY),
					new MoveModifier(1f, ghostRight.getX(), ghostRight.getX() + 50 * ScreenScale.scaleX, ghostRight.getY() + 100 * ScreenScale.scaleY, ghostRight.getY() + 50 * ScreenScale.scaleY),
					new MoveModifier(1f, ghostRight.getX() + 50 * ScreenScale.scaleX, ghostRight.getX(), ghostRight.getY() + 50 * ScreenScale.scaleY, ghostRight.getY())
					)));
		}
	}

	@Override
	public final boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		try {
			pSceneTouchEvent.isActionUp();
		}
		catch(Exception e) {}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
}
