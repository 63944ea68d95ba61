/*
 * A lamp-and-switch puzzle level: each touch of the pad hands out one of three lamps through
 * showSprite. Placing a selected lamp in an empty slot lights that slot's light at alpha 0.9, and
 * touching a lit slot with nothing selected takes the lamp back. Pulling the switch down cycles
 * every lit light's alpha from 0.9 to 0.65 to 0.3 and back to 0.9, then sends the switch back.
 * lampSprites and lampAlphas are parallel lists matched by index, and checkLampsState runs after
 * each placement and each pull.
 */
package app.stage;

import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.TouchRect;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class LampPuzzleScene extends LevelScene {
	public SpriteList lampSprites;
	public SpriteList chandlerSprites;
	/**
	 * Light overlays, one per slot in lampSprites order; their visibility and alpha carry the
	 * puzzle state.
	 */
	public SpriteList lampAlphas;
	public DraggableSprite slider;
	/**
	 * Set once a pull has stepped the lights, so the release that follows does not start a second
	 * return animation.
	 */
	public boolean dragging;

	public TouchRect touchPad;
	public SpriteList switchSprites;

	public LampPuzzleScene(GameScene parentLayer) {
		super(parentLayer);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void completeLevel() {
		fadeOutDoor();
	}

	// Solved once every light is on with the brightness 0.9, 0.65 and 0.3 from left to right
	public final void checkLampsState() {
		boolean lampsComplete = true;
		for (DraggableSprite draggableSprite : (Iterable<DraggableSprite>) lampAlphas) {
			if (!draggableSprite.isVisible()) {
				lampsComplete = false;
			}
		}

		if (lampsComplete) {
			// The exact float comparisons hold because this class only assigns these alphas the
			// literals 0.9f, 0.65f and 0.3f. Example: place a lamp in slot 2 and pull once (0.65).
			// Then place slot 1 and pull again (slot 1 is 0.65, slot 2 is 0.3). Placing slot 0 at
			// 0.9 then solves it.
			if (((DraggableSprite) lampAlphas.get(0)).getAlpha() == 0.9f && ((DraggableSprite) lampAlphas.get(1)).getAlpha() == 0.65f
					&& ((DraggableSprite) lampAlphas.get(2)).getAlpha() == 0.3f) {
				fadeOutDoor();
			}
		}
	}

	@Override
	public final boolean onAreaTouched(TouchEvent touchEvent,
			Scene.ITouchArea touchArea, float x,
			float y) {
		try {
			if (this.game.locked)
				return false;

			if (super.onAreaTouched(touchEvent, touchArea, x, y)) {
				return true;
			}

			if (touchEvent.isActionDown()) {
				if (this.touchPad.equals(touchArea)) {
					// Lamps are handed out in list order and never returned to this list. Once all
					// three are taken, pad touches fall through to the checks below.
					if (this.chandlerSprites.size() > 0) {
						showSprite((BaseSprite) this.chandlerSprites.remove(0));
						return true;
					}
				}

				for (NumberSprite lampSprite : (Iterable<NumberSprite>) lampSprites) {
					if (lampSprite.equals(touchArea)) {
						// Placing needs a selected item and an empty slot, and the item is kept as
						// the slot's user data so it can be given back.
						if (getSelectedSprite() != null && !lampSprite.isVisible()) {
							lampSprite.setVisible(true);
							lampSprite.setUserData(getSelectedSprite());
							((DraggableSprite) lampAlphas.get(lampSprites.indexOf(lampSprite))).setAlpha(0.9f);
							((DraggableSprite) lampAlphas.get(lampSprites.indexOf(lampSprite))).setVisible(true);
							removeSelected();
							checkLampsState();
							SoundBank.soundL.play();
						} else if (getSelectedSprite() == null && lampSprite.isVisible()) {
							lampSprite.setVisible(false);
							((DraggableSprite) lampAlphas.get(lampSprites.indexOf(lampSprite))).setVisible(false);
							showSprite((DraggableSprite) lampSprite.getUserData());
							lampSprite.setUserData(null);
						}

						return true;
					}
				}


				if (this.slider.equals(touchArea)) {
					this.slider.selected = true;
					// This stores the touch's y for the move handler, which works with each move's
					// y minus this offset.
					this.slider.setDragOffsetY(touchEvent.getY());

					SoundBank.soundL.play();
					return true;
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionMove()) {
				if (this.slider.selected) {

					// While y minus the stored offset stays below -10 scaled pixels, the switch
					// follows the finger, but only when that value exceeds its current y. Once it
					// reaches -10, the pull counts.
					if (pSceneTouchEvent.getY() - this.slider.dragOffsetY < -10 * ScreenScale.scaleY) {
						if (pSceneTouchEvent.getY() - this.slider.dragOffsetY > this.slider.getY()) {
							this.slider.applyDragPosition(0,
									pSceneTouchEvent.getY());
						}
					} else {
						// Pulling the switch far enough steps the brightness of every lit lamp
						this.dragging = true;

						for (int i = 0; i < lampSprites.size(); i++) {
							if (((NumberSprite) lampSprites.get(i)).isVisible()) {
								if (dragging && ((DraggableSprite) lampAlphas.get(i)).isVisible()) {
									if (((DraggableSprite) lampAlphas.get(i)).getAlpha() < 0.9f) {
										if (((DraggableSprite) lampAlphas.get(i)).getAlpha() < 0.65f) {
											((DraggableSprite) lampAlphas.get(i)).setAlpha(0.9f);
										} else {
											((DraggableSprite) lampAlphas.get(i)).setAlpha(0.3f);
										}
									} else {
										((DraggableSprite) lampAlphas.get(i)).setAlpha(0.65f);
									}
								}
							}
						}

						// Deselecting ends the drag, so one pull steps the lights exactly once.
						// The switch then slides back to its rest y of -80 scaled pixels in 0.25
						// s.
						this.slider.selected = false;
						this.slider.registerEntityModifier(new MoveYModifier(0.25f, this.slider.getY(), -80 * ScreenScale.scaleY));
						checkLampsState();
					}
				}
			}

			if (pSceneTouchEvent.isActionUp()) {
				// A release without a completed pull also returns the switch to rest.
				if (!this.dragging) {
					this.slider.registerEntityModifier(new MoveYModifier(0.25f, this.slider.getY(), -80 * ScreenScale.scaleY));
				}

				this.dragging = false;
				this.slider.selected = false;
			}
		} catch (Exception e) {

		}

		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public final void buildStage() {
		super.levelName = "168";
		createDoor(132, 161, 256, 512, true);

		this.dragging = false;
		// The lamp sheet is two tiles side by side. Each slot shows tile 0 and gets its own region
		// copy.
		TiledTextureRegion lampsTex = loadTiledRegion("stage168/lamps.png", 256, 128, 2, 1);
		SpriteList lampSprites = new SpriteList();
		lampSprites.add(new NumberSprite(35, 52, 100, 100, lampsTex, 0, nextZIndex()));
		lampSprites.add(new NumberSprite(177, 52, 100, 100, lampsTex.deepCopy(), 0, nextZIndex()));
		lampSprites.add(new NumberSprite(316, 52, 100, 100, lampsTex.deepCopy(), 0, nextZIndex()));

		this.lampSprites = lampSprites;

		TextureRegion chandlerTex = loadRegion(128, 128, "stage168/lamp.png");
		SpriteList chandlerSprites = new SpriteList();
		chandlerSprites.add(new DraggableSprite(0, 0, 100, 100, chandlerTex, nextZIndex()));
		chandlerSprites.add(new DraggableSprite(0, 0, 100, 100, chandlerTex.deepCopy(), nextZIndex()));
		chandlerSprites.add(new DraggableSprite(0, 0, 100, 100, chandlerTex.deepCopy(), nextZIndex()));

		this.chandlerSprites = chandlerSprites;

		TextureRegion lightTex = loadRegion(512, 512, "stage168/light.png");
		SpriteList lampAlphas = new SpriteList();
		lampAlphas.add(new DraggableSprite(-45, nextZIndex(), lightTex));
		lampAlphas.add(new DraggableSprite(97, nextZIndex(), lightTex.deepCopy()));
		lampAlphas.add(new DraggableSprite(236, nextZIndex(), lightTex.deepCopy()));
		this.lampAlphas = lampAlphas;

		TextureRegion chandlerTipTex = loadRegion(128, 128, "stage168/chandler.png");
		SpriteList chandlerTipSprites = new SpriteList();
		chandlerTipSprites.add(new DraggableSprite(30, 0, 111, 88, chandlerTipTex, nextZIndex()));
		chandlerTipSprites.add(new DraggableSprite(172, 0, 111, 88, chandlerTipTex.deepCopy(), nextZIndex()));
		chandlerTipSprites.add(new DraggableSprite(311, 0, 111, 88, chandlerTipTex.deepCopy(), nextZIndex()));
		this.switchSprites = chandlerTipSprites;

		TextureRegion switchTex = loadRegion(64, 512, "stage168/switch.png");
		this.slider = new DraggableSprite(427, -80, 39, 284, switchTex, nextZIndex());

		this.touchPad = new TouchRect(8, 486, 243, 101, nextZIndex());

		Iterator it = lampSprites.iterator();
		while (it.hasNext()) {
			NumberSprite next = (NumberSprite) it.next();
			next.setVisible(false);
			addSprite(next);
		}
		it = this.chandlerSprites.iterator();
		while (it.hasNext()) {
			DraggableSprite next = (DraggableSprite) it.next();
			next.setVisible(false);
			addSprite(next);
		}
		it = this.lampAlphas.iterator();
		while (it.hasNext()) {
			DraggableSprite next = (DraggableSprite) it.next();
			next.setVisible(false);
			next.setRotation(0);
			// Every light takes the z-index of the third lamp slot, and sortChildren below applies
			// it before switchSprites are attached.
			next.setZIndex(((NumberSprite) this.lampSprites.get(2)).getZIndex());
			next.setAlpha(0.9f);
			attachEntity(next);
		}

		game.sortChildren();

		it = this.switchSprites.iterator();
		while (it.hasNext()) {
			DraggableSprite next = (DraggableSprite) it.next();
			attachEntity(next);
		}

		addShape(this.touchPad);
		addSprite(this.slider);

		super.buildStage();
	}
}
