package app.stage;

import java.util.ArrayList;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.CounterDisplay;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.util.Strings;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Counter puzzle. A swinging cart adds or subtracts its value on each tap. Hitting each target in
 * turn lights a glow, and all four lights complete the level.
 */
public class CounterScene extends LevelScene {
	public CounterDisplay digitDisplay;

	public CycleDigitBox cart;

	/**
	 * Reached strictly in order through nextStop. There is one target per glow light, and each is
	 * at most 999, the display maximum.
	 */
	public final int[] targetValues = { 21, 74, 127, 356 };

	public ArrayList glowLights;

	/**
	 * Index of the next target and of its glow light.
	 */
	public int nextStop = 0;

	public CounterScene(final GameScene pGame) {
		super(pGame);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	/**
	 * Stops the swing and the cycling, and freezes the cart so it no longer reacts.
	 */
	@Override
	public final void onLevelComplete() {
		fadeOutDoor();
		final CycleDigitBox cart = this.cart;
		CounterScene s = cart.stage;
		s.cart.clearEntityModifiers();
		s.cart.stopCycle();

		cart.boxSprite.freeze();
		cart.label.setVisible(false);
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent pTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		final CounterScene self = this;
		final GameScene pGame = self.game;
		int ti = self.nextStop;
		try {
			if (pGame.paused) {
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
					if (tileIndex == 0) {
						SoundBank.tapSound.play();

						cart.boxSprite.setCurrentTileIndex(1);
						if (cart.flip) {
							// The compound assignment updates value before setValue receives it.
							// From 0 with cart.value 21 this gives 21, the first target.
							self.digitDisplay.setValue(self.digitDisplay.value
									+= cart.value);
						} else {
							self.digitDisplay.setValue(self.digitDisplay.value
									-= cart.value);
						}

						// Only the current target counts; passing it does not reset the display.
						if (self.digitDisplay.value == self.targetValues[ti]) {
							SoundBank.successSound.play();
							((DraggableSprite) self.glowLights.get(ti))
									.setVisible(true);
							ti++;
							self.nextStop = ti;

							// Restarts the cycle from a start that depends on the direction.
							if (cart.flip) {
								cart.cycleIndex = 0;
							} else {
								cart.cycleIndex = -1;
							}

							// After the fourth light, the level completes.
							if (ti == self.glowLights.size()) {
								self.onLevelComplete();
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
	public final void onIdle() {
	}

	@Override
	public final void createScene() {
		final CounterScene self = this;
		levelName = "204";
		final String slevelName = self.levelName;

		createDoor(148f, 161f, 512, 512, true);

		// create digit sprite
		final String digitImagePath = Strings.build(new StringBuilder("stage"),
				slevelName, "/digits.png");
		final TiledTextureRegion digitTextureRegion = loadTiledRegion(
				digitImagePath, 256, 64, 5, 2);

		final int zIndex = self.nextZIndex();

		final float digitX = 29f * ScreenScale.scaleX;
		final float digitY = 85f * ScreenScale.scaleY;
		final CounterDisplay digitsSprite = new CounterDisplay(digitX, digitY);
		digitsSprite.value = 0;
		digitsSprite.setZIndex(zIndex);
		final ArrayList digitTiles = new ArrayList();
		digitsSprite.digitTiles = digitTiles;
		// Each digit gets its own region copy so it can show its own tile.
		final NumberSprite digit0 = new NumberSprite(0f, 0f,
				digitTextureRegion.deepCopy(), 0, 1);
		digitTiles.add(digit0);
		for (int o = 1; o < 3; o++) {
			NumberSprite digit = new NumberSprite(0f, 0f,
					digitTextureRegion.deepCopy(), 0, 1);
			// Negative padding makes neighbouring digits overlap by 5 scaled pixels.
			float padding = -5f * ScreenScale.scaleX;
			digit.setPosition((digit0.getWidth() + padding) * o, 0f);
			digitTiles.add(digit);
		}

		for (Object digit : digitsSprite.digitTiles) {
			digitsSprite.attachChild((Entity) digit);
		}

		// calculate digit display maximum value
		for (int o = 0; o < 3; o++) {
			digitsSprite.maxValue += 9 * Math.pow(10, o);
		}

		attachEntity(digitsSprite);
		self.digitDisplay = digitsSprite;

		final CycleDigitBox ladle = new CycleDigitBox(self, loadRegion(256, 128,
				Strings.build(new StringBuilder("stage"), slevelName, "/cart.png")),
				self.nextZIndex());
		self.cart = ladle;
		attachEntity(ladle);
		// Registered so that touches on the cart sprite reach onAreaTouched.
		self.registerArea(ladle.boxSprite);

		// add swing animation to the cart
		CycleDigitBox cart = self.cart;
		Entity tile = cart.stage.cart;
		final float f = 3f;
		DelayModifier delay = new DelayModifier(.5f);
		SequenceOwnerListener slistener = new SequenceOwnerListener(cart);
		MoveXModifier mx1 = new MoveXModifier(f, -161f * ScreenScale.scaleX,
				500f * ScreenScale.scaleX);
		MoveXModifier mx2 = new MoveXModifier(f, 500f * ScreenScale.scaleX,
				-161f * ScreenScale.scaleX);

		final SequenceEntityModifier seqmod = new SequenceEntityModifier(
				slistener, mx1, mx2);
		final LoopEntityModifier looper = new LoopEntityModifier(seqmod);
		final SequenceEntityModifier delayedLoop = new SequenceEntityModifier(
				delay, looper);
		tile.registerEntityModifier(delayedLoop);

		// glow lights
		TextureRegion lightTile = loadRegion(32, 32, Strings.build(
				new StringBuilder("stage"), slevelName, "/glow.png"));
		this.glowLights = new ArrayList();

		final ArrayList gl0 = glowLights;
		final TextureRegion gt0 = lightTile;
		gl0.add(new DraggableSprite(129f, 86f, gt0, nextZIndex()));

		final ArrayList gl1 = glowLights;
		final TextureRegion gt1 = lightTile.deepCopy();
		gl1.add(new DraggableSprite(190f, 79f, gt1, nextZIndex()));

		final ArrayList gl2 = glowLights;
		final TextureRegion gt2 = lightTile.deepCopy();
		gl2.add(new DraggableSprite(263f, 78f, gt2, nextZIndex()));

		final ArrayList gl3 = glowLights;
		final TextureRegion gt3 = lightTile.deepCopy();
		gl3.add(new DraggableSprite(333f, 81f, gt3, nextZIndex()));

		// Each light stays hidden until its target is reached.
		for (Object light : glowLights) {
			((DraggableSprite) light).setVisible(false);
			attachEntity((DraggableSprite) light);
		}

		super.createScene();
	}
}
