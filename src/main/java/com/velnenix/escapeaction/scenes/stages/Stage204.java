/*
 * Runs a counter puzzle with a swinging cart. initRoom builds a three-digit CounterDisplay, the
 * CycleDigitBox cart with a looping back-and-forth move, and four hidden glow lights. Tapping the
 * cart's box sprite while it shows tile 0 switches it to tile 1. The tap adds cart.value to the
 * counter when cart.flip is true and subtracts it otherwise. When the counter lands exactly on
 * targetValues[nextStop], that stop's light shows, nextStop advances and cart.cycleIndex is set.
 * After the fourth stop, passLevel opens the doors and stops the cart's motion.
 */
package com.velnenix.escapeaction.scenes.stages;

import java.util.ArrayList;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage204 extends TopRoom {
	public CounterDisplay digitDisplay;

	public CycleDigitBox cart;

	/**
	 * These are the counter values to reach in order, one per glow light; nextStop indexes both
	 * arrays.
	 */
	public final int[] targetValues = { 21, 74, 127, 356 };

	/**
	 * This is a raw list of StageSprite, so its elements are cast when used.
	 */
	public ArrayList glowLights;

	public int nextStop = 0;

	public Stage204(final GameScene pGame) {
		super(pGame);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	public final void passLevel() {
		openDoors();
		final CycleDigitBox cart = this.cart;
		// Removes the swing loop that initRoom registered on this same cart.stage.cart entity, so
		// the cart stops moving.
		cart.stage.cart.clearEntityModifiers();

		cart.boxSprite.setCurrentTileIndex(1);
		cart.label.setVisible(false);
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent pTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		final Stage204 self = this;
		// ti is a local copy of nextStop; it is written back only after a target is hit.
		int ti = self.nextStop;
		try {
			if (self.mainScene.isDialogShowed()) {
				return false;
			}

			if (super.onAreaTouched(pTouchEvent, pTouchArea, pTouchAreaLocalX,
					pTouchAreaLocalY)) {
				return true;
			}

			if (pTouchEvent.isActionDown()) {
				if (cart.boxSprite.equals(pTouchArea)) {
					// only the first tile reacts to a touch
					int tileIndex = cart.boxSprite.getCurrentTileIndex();
					// Only tile 0 reacts, and setting tile 1 right after blocks further taps until
					// the box is back on tile 0.
					if (tileIndex == 0) {
						SoundsEnum.CLICK.play();

						cart.boxSprite.setCurrentTileIndex(1);
						if (cart.flip) {
							// The compound assignment updates value first and then passes the new
							// value to setValue. Example: at 0, a flipped cart with value 21 makes
							// the counter 21, which matches the first target.
							self.digitDisplay.setValue(self.digitDisplay.value
									+= cart.value);
						} else {
							self.digitDisplay.setValue(self.digitDisplay.value
									-= cart.value);
						}

						// Exact equality is required, so overshooting a target leaves it unmatched
						// until later taps bring the counter back to it.
						if (self.digitDisplay.value == self.targetValues[ti]) {
							SoundsEnum.SUCCESS.play();
							((StageSprite) self.glowLights.get(ti))
									.setVisible(true);
							ti++;
							self.nextStop = ti;

							if (cart.flip) {
								cart.cycleIndex = 0;
							} else {
								cart.cycleIndex = -1;
							}

							// glowLights holds four sprites, so the fourth matched target
							// completes the level.
							if (ti == self.glowLights.size()) {
								self.passLevel();
							}
						}

						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public final void onEnterFrame() {
	}

	@Override
	protected final void initRoom() {
		final Stage204 self = this;
		stageName = "204";
		final String slevelName = self.stageName;

		initSides(148f, 161f, 512, 512, true);

		// create digit sprite
		final String digitImagePath = "stage" +
				slevelName + "/digits.png";
		final TiledTextureRegion digitTextureRegion = getTiledSkin(
				digitImagePath, 256, 64, 5, 2);

		final int zIndex = self.getDepth();

		final float digitX = StagePosition.applyH(29f);
		final float digitY = StagePosition.applyV(85f);
		final CounterDisplay digitsSprite = new CounterDisplay(digitX, digitY);
		digitsSprite.value = 0;
		digitsSprite.setZIndex(zIndex);
		final ArrayList digitTiles = new ArrayList();
		digitsSprite.digitTiles = digitTiles;
		// Each digit gets its own deep copy of the region so that the three digits can show
		// different tiles.
		final StageObject digit0 = new StageObject(0f, 0f,
				digitTextureRegion.deepCopy(), 0, 1);
		digitTiles.add(digit0);
		for (int o = 1; o < 3; o++) {
			StageObject digit = new StageObject(0f, 0f,
					digitTextureRegion.deepCopy(), 0, 1);
			float padding = StagePosition.applyH(-5f);
			// Digit o sits at (width + padding) * o, and padding is a scaled -5, so neighbours
			// overlap slightly; with a width of 51 and unscaled padding, the x offsets are 0, 46
			// and 92.
			digit.setPosition((digit0.getWidth() + padding) * o, 0f);
			digitTiles.add(digit);
		}

		for (Object digit : digitsSprite.digitTiles) {
			digitsSprite.attachChild((Entity) digit);
		}

		// calculate digit display maximum value
		for (int o = 0; o < 3; o++) {
			// Adds 9 * 10^o for o = 0, 1 and 2, that is 9 + 90 + 900 = 999, the largest
			// three-digit value.
			digitsSprite.maxValue += 9 * Math.pow(10, o);
		}

		attachChild(digitsSprite);
		self.digitDisplay = digitsSprite;

		final CycleDigitBox ladle = new CycleDigitBox(self, getSkin(
				"stage" + slevelName + "/cart.png", 256, 128),
				self.getDepth());
		self.cart = ladle;
		attachChild(ladle);
		// Only the box sprite is registered for touch, so it alone can match in onAreaTouched.
		self.registerTouchArea(ladle.boxSprite);

		// add swing animation to the cart
		CycleDigitBox cart = self.cart;
		Entity tile = cart.stage.cart;
		final float f = 3f;
		DelayModifier delay = new DelayModifier(.5f);
		SequenceOwnerListener slistener = new SequenceOwnerListener(cart);
		// One cycle moves from scaled x -161 to 500 in 3 s and back in 3 s. The loop repeats it
		// after an initial 0.5 s delay, and slistener is given to the inner sequence.
		MoveXModifier mx1 = new MoveXModifier(f, StagePosition.applyH(-161f),
				StagePosition.applyH(500f));
		MoveXModifier mx2 = new MoveXModifier(f, StagePosition.applyH(500f),
				StagePosition.applyH(-161f));

		final SequenceEntityModifier seqmod = new SequenceEntityModifier(
				slistener, mx1, mx2);
		final LoopEntityModifier looper = new LoopEntityModifier(seqmod);
		final SequenceEntityModifier delayedLoop = new SequenceEntityModifier(
				delay, looper);
		tile.registerEntityModifier(delayedLoop);

		// glow lights
		TextureRegion lightTile = getSkin(
				"stage" + slevelName + "/glow.png", 32, 32);
		this.glowLights = new ArrayList();

		glowLights.add(new StageSprite(129f, 86f, lightTile, getDepth()));
		// The first light uses lightTile itself and the others use copies of it.
		glowLights.add(new StageSprite(190f, 79f, lightTile.deepCopy(), getDepth()));
		glowLights.add(new StageSprite(263f, 78f, lightTile.deepCopy(), getDepth()));
		glowLights.add(new StageSprite(333f, 81f, lightTile.deepCopy(), getDepth()));

		// Lights start hidden; onAreaTouched shows light i when target i is reached.
		for (Object light : glowLights) {
			((StageSprite) light).setVisible(false);
			attachChild((StageSprite) light);
		}

		super.initRoom();
	}
}
