/*
 * A level where items are combined in order. The axe can be taken only after the mirror is slid
 * left, and it chops the boxes only once the ice has been taken. The torch lights the wood pile
 * that the boxes leave behind. Burning wood dropped under the placed ice starts looping steam, and
 * dragging the mirror into the steam fades in its hidden code. Separately, four digit sprites
 * solve the level when their tiles match digitSolution. onAreaTouched handles presses.
 * onSceneTouchEvent drags the mirror and wood pile sideways and tests their drop positions on
 * release. Index values of 1 on several sprites mark one-way state changes.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;

public class MirrorStageScene extends LevelScene {

	public DraggableSprite withIce;
	public NumberSprite fireSprite;
	/**
	 * This many taps on the boxes advance them by one tile.
	 */
	public final int tapsPerTurn = 3;
	public int tapCount = 0;
	public DraggableSprite axe;

	public NumberSprite boxes;

	public DraggableSprite torch;
	public DraggableSprite torchIcon;
	public DraggableSprite ice;
	public DraggableSprite woodPile;
	public NumberSprite woodFire;
	public DraggableSprite torchCover;
	public DraggableSprite mirror;
	public DraggableSprite mirrorCode;
	public DraggableSprite steamSprite;
	/**
	 * The tile index each digit sprite must show, matched by position in digitSprites.
	 */
	public final int[] digitSolution = {4, 1, 8, 5};


	public MirrorStageScene(final GameScene game) {
		super(game);

	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
		mirror.fadeIn();

		// The code sprite starts at alpha 0 and only reaches 1 after the steam reveal, so it is
		// faded only when it has been revealed.
		if (mirrorCode.getAlpha() == 1f) {
			mirrorCode.fadeIn();
		}

		// An index of 1 means the steam has started. Its endless loop is cleared first so the fade
		// can take over.
		if (steamSprite.index == 1) {
			steamSprite.clearEntityModifiers();
			steamSprite.fadeIn();
		}
	}

	@Override
	public final void onIdle() {

	}

	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		try {


			if (game.paused) {
				return false;
			} else if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			} else {

				if (pSceneTouchEvent.isActionDown()) {

					// Pressing the mirror starts a drag. The x recorded here is the offset
					// applyDragPosition uses on move events.
					if (mirror.equals(pTouchArea)) {

						mirror.selected = true;
						mirror.setDragOffsetX(pSceneTouchEvent.getX());

						return true;
					}
					else if (axe.equals(pTouchArea) && mirror.getX() <= 160 * ScreenScale.scaleX ) {

						showSprite( axe);

						return true;
					}
					else if (ice.equals(pTouchArea)) {

						// Marks the ice as collected. The boxes refuse the axe until this index is
						// 1.
						ice.index = 1;
						showSprite(ice);

						return true;
					}
					else if (withIce.equals(pTouchArea) && isSelected(ice)) {

						SoundBank.soundD.play();

						withIce.setVisible(true);
						refreshPanels();
						return true;
					}
					else if (boxes.equals(pTouchArea) && isSelected(axe) && ice.index == 1) {

						SoundBank.soundL.play();

						// Every third tap advances the tile. Taps 1 and 2 only play a sound; tap 3
						// resets the count and moves the tile from 0 to 1. So reaching tile 3
						// takes 9 taps.
						tapCount++;

						if (tapCount == tapsPerTurn) {

							tapCount = 0;
							boxes.nextTile();

						}

						// Tile 3 is the fourth tile of the 2 by 2 sheet, and reaching it swaps the
						// boxes for the wood pile.
						if (boxes.getCurrentTileIndex() == 3) {

							SoundBank.soundD.play();

							boxes.setVisible(false);
							woodPile.setVisible(true);

							refreshPanels();
						}
						return true;
					}
					else if (woodPile.equals(pTouchArea) && woodPile.isVisible()) {


						// If the torch is selected, the tap lights the pile by showing and
						// animating woodFire. Because woodFire is the pile's child, it moves with
						// the pile. Otherwise the tap starts a sideways drag of the pile.
						if (isSelected(torchIcon)) {

							SoundBank.soundD.play();

							woodFire.animate(90, true);
							woodFire.setVisible(true);
							refreshPanels();
						}
						else {

							woodPile.selected = true;
							woodPile.setDragOffsetX(pSceneTouchEvent.getX());
						}
						return true;
					}

					else if (torch.equals(pTouchArea)) {

						// Taking the torch hides the flame and the wall torch and removes the
						// torch's touch area, so it cannot be taken twice.
						fireSprite.setVisible(false);

						torchIcon.setVisible(true);

						showSprite(torchIcon);

						torch.setVisible(false);
						unregisterArea(torch);
						return true;
					}

					else {


						// Any other press is checked against the four digit sprites.
						for (Iterator iterator = digitSprites.iterator(); iterator
								.hasNext();) {

							NumberSprite numberSprite = (NumberSprite) iterator.next();

							if (numberSprite.equals(pTouchArea)) {

								SoundBank.soundL.play();
								numberSprite.nextTile();

								// This returns at the first mismatch. onSolved runs only when all
								// four tiles read 4, 1, 8, 5 in order.
								for (int i = 0; i < digitSprites.size(); i++) {
									if (((NumberSprite) digitSprites.get(i)).getCurrentTileIndex() != digitSolution[i]) {
										return true;
									}
								}

								onSolved();
								return true;

							}
						}


					}


				}

			}

		} catch (final Exception e) {

		}

		return false;

	}

	@Override
	public final boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {


		try {


			if (pSceneTouchEvent.isActionMove()) {



				// An index of 1 locks each sprite in place once its effect has fired. Only x
				// follows the finger; y stays fixed.
				if (mirror.selected && mirror.index != 1) {

					mirror.applyDragPosition(pSceneTouchEvent.getX(), mirror.getY());

					return true;
				}
				else if (woodPile.selected && woodPile.index != 1) {

					woodPile.applyDragPosition(pSceneTouchEvent.getX(), woodPile.getY());

					return true;
				}

			}
			else if (pSceneTouchEvent.isActionUp()) {

				// Any release ends both drags before the drop positions are tested.
				mirror.selected = false;
				woodPile.selected = false;

				/*
				 * Burning wood dropped under the ice starts the steam
				 */
				if (woodPile.getCenterX() >= 140 * ScreenScale.scaleX && woodPile.getCenterX() <= 200 * ScreenScale.scaleX && woodFire.isVisible() && withIce.isVisible() && woodPile.index != 1) {


					// The steam rises from 228 to 178 while fading in over 2 s, then to 153 while
					// fading out over 1 s, and repeats forever. Setting both indices to 1 stops
					// this from being triggered again.
					steamSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveYModifier(2f, 228 * ScreenScale.scaleY, 178 * ScreenScale.scaleY), new AlphaModifier(2f, 0, 1f)), new ParallelEntityModifier(new AlphaModifier(1f, 1f, 0f), new MoveYModifier(1f, 178 * ScreenScale.scaleY, 153 * ScreenScale.scaleY)))));

					steamSprite.index = 1;
					woodPile.index = 1;

				}

				/*
				 * Mirror moved into the steam reveals the code
				 */
				if (mirror.getX() >= 5 * ScreenScale.scaleX && mirror.getX() <= 100 * ScreenScale.scaleX && steamSprite.index == 1 && mirror.index != 1) {

					SoundBank.soundD.play();

					mirrorCode.setVisible(true);

					// After a 1 s delay the code fades from 0 to 1 over 2 s. The mirror's index of
					// 1 then stops further dragging and repeat reveals.
					mirrorCode.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1f), new AlphaModifier(2f, 0f, 1f)));

					mirror.index = 1;


				}

			}

		} catch (final Exception e) {

		}

		// This is reached for every event except a handled drag move, which already returned true
		// above.
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}


	@Override
	public final void buildScene() {

		levelName = "72";

		boolean reverseOutDirection = false;

		createDoor(90, 157, 256, 512, reverseOutDirection);

		axe = new DraggableSprite(337, 137, 78, 160, loadRegion(128, 256, "stage" + levelName + "/axe.png"), nextZIndex());
		addSprite(axe);

		boxes = new NumberSprite(288, 366, 192, 234, loadTiledRegion("stage" + levelName + "/boxes.png", 512, 512, 2, 2), 0, nextZIndex());
		addSprite(boxes);


		ice = new DraggableSprite(327, 387, 140, 66, loadRegion(256, 128, "stage" + levelName + "/ice.png"), nextZIndex());
		addSprite(ice);



		withIce = new DraggableSprite(114, 404, 107, 126, loadRegion(256, 512, "stage" + levelName + "/with_ice.jpg"), nextZIndex());


		addSprite(withIce);
		withIce.setVisible(false);

		woodPile = new DraggableSprite(329, 512, 126, 100, loadRegion(128, 128, "stage" + levelName + "/wood.png"), nextZIndex());
		addSprite(woodPile);

		woodPile.setVisible(false);

		/*
		 * WOODEN TORCH
		 * *************************************
		 */

		fireSprite = new NumberSprite(8, 144, 38, 50, loadTiledRegion("stage" + levelName + "/fire.png", 128, 128, 3, 1), 0, nextZIndex());
		attachEntity(fireSprite);

		// The flame cycles through its three tiles every 75 ms and loops.
		fireSprite.animate( 75, true);

		torch = new DraggableSprite(4, 184, 44, 120, loadRegion(64, 128, "stage" + levelName + "/torch.png"), nextZIndex());
		addSprite(torch);

		torchIcon = new DraggableSprite(0, 0, 44, 151, loadRegion(64, 256, "stage" + levelName + "/torch_icon.png"), nextZIndex());
		addSprite(torchIcon);

		torchIcon.setVisible(false);

		torchCover = new DraggableSprite(5, 236, 36, 26, loadRegion(64, 32, "stage" + levelName + "/cover_torch.png"), nextZIndex());
		attachEntity(torchCover);

		// The offsets are relative to the wood pile the flames are attached to, so the negative y
		// places them above it.
		woodFire = new NumberSprite(19, -27, 115, 107, loadTiledRegion("stage" + levelName + "/wood_fire.png", 512, 256, 2, 2), 0, nextZIndex());


		woodPile.attachChild(woodFire);

		woodFire.setVisible(false);


		mirror = new DraggableSprite(262, 58, 230, 352, loadRegion(256, 512, "stage" + levelName + "/mirror.png"), nextZIndex());
		addSprite(mirror);

		mirrorCode = new DraggableSprite(0, 0, 230, 352, loadRegion(256, 512, "stage" + levelName + "/mirror_code.png"), nextZIndex());

		// As the mirror's child, the code moves with the mirror. Alpha 0 with standard alpha
		// blending keeps it invisible until it fades in.
		mirror.attachChild(mirrorCode);
		mirrorCode.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		mirrorCode.setAlpha(0f);


		steamSprite = new DraggableSprite(26, 178, 270, 260, loadRegion(512, 512, "stage" + levelName + "/steam.png"), nextZIndex());
		attachEntity(steamSprite);

		steamSprite.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		steamSprite.setAlpha(0f);

		// One 5 by 2 digit sheet is shared. Every sprite after the first gets a deep copy, because
		// a TiledTextureRegion holds its own current tile and each digit must change separately.
		TiledTextureRegion digitRegion = loadTiledRegion("stage" + levelName + "/digits.png", 128, 64, 5, 2);

		digitSprites = new ArrayList<>();

		digitSprites.add(new NumberSprite(16, 14, 20, 28, digitRegion, 0, nextZIndex()));
		digitSprites.add(new NumberSprite(62, 14, 20, 28, ((TiledTextureRegion) digitRegion.deepCopy()), 0, nextZIndex()));
		digitSprites.add(new NumberSprite(104, 14, 20, 28, ((TiledTextureRegion) digitRegion.deepCopy()), 0, nextZIndex()));
		digitSprites.add(new NumberSprite(152, 14, 20, 28, ((TiledTextureRegion) digitRegion.deepCopy()), 0, nextZIndex()));


		// The digits are registered in the same order as digitSolution.
		for (Iterator iterator2 = digitSprites.iterator(); iterator2.hasNext();) {

			NumberSprite j = (NumberSprite) iterator2.next();
			addSprite(j);

		}


		super.buildScene();

	}

	/**
	 * A raw list of NumberSprite, cast on each read. Its order matches digitSolution.
	 */
	public ArrayList digitSprites;

}
