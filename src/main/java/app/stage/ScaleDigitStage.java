/*
 * Builds a level in which a bulb slides sideways while left or right is held, dragging a clipped
 * scale window and a shadow with it, plus four tappable number tiles. onIdle polls the held state
 * from ScreenScale on every call and moves the pieces one step. Each tap advances one tile, and
 * the level completes once every tile's index matches targetDigits in order. buildStage must run
 * first, because both handlers use the sprites it creates.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.ScissorEntity;

public class ScaleDigitStage extends LevelScene {
	/**
	 * bulbX and maxX bound the bulb's x in unscaled units and are multiplied by ScreenScale.scaleX
	 * before being compared with the sprite's position.
	 */
	public final int bulbX = 84;
	public final int maxX = 364;
	public final int moveStep = 1;

	public DraggableSprite bulb;
	public ScissorEntity scaleHolder;
	public final int[] targetDigits = { 3, 7, 4, 9 };
	public DraggableSprite[] digitSprites;
	public Entity digitHolder;
	public DraggableSprite shadow;
	public ScissorEntity slider;
	public ArrayList scaleTiles;

	public ScaleDigitStage(GameScene sc) {
		super(sc);

	}

	@Override
	public final void onSolved() {
		
		showCompletion();
	}

	@Override
	public final void onIdle() {

		boolean leftHeld;

		try {

			// If reading the held state throws, this idle tick does nothing at all.
			leftHeld 	= ScreenScale.isLeftHeld();			
		} catch (Exception e) {
			return;
		}

		// One step is one unscaled unit, so with scaleX 1.5 every piece moves 1.5 px per idle
		// call.
		float i = moveStep;

		try {
			if (leftHeld) {
				// The bound is checked before the step, so movement stops once the bulb's x is no
				// longer greater than the scaled left bound.
				if (bulb.getX() > bulbX * ScreenScale.scaleX) {
					bulb.setPosition(bulb.getX()-i * ScreenScale.scaleX, bulb.getY());
					scaleHolder.setPosition(scaleHolder.getX() - i
							* ScreenScale.scaleX, scaleHolder.getY());
					shadow.setPosition(shadow.getX() - i*ScreenScale.scaleX,
							shadow.getY());
					// digitHolder is a child of scaleHolder and moves back by the same amount, so
					// the digits stay still on screen while the clipping window slides across
					// them.
					digitHolder.setPosition(digitHolder.getX() + i
							* ScreenScale.scaleX,digitHolder.getY());
					
				}
			}

			// Left and right are tested independently, so holding both in the range between the
			// bounds moves left then right in one call, for a net change of zero.
			if (ScreenScale.isRightHeld()) {

				if (bulb.getX() < maxX * ScreenScale.scaleX) {
					bulb.setPosition(bulb.getX()+i* ScreenScale.scaleX, bulb.getY());
					scaleHolder.setPosition(scaleHolder.getX() + i
							* ScreenScale.scaleX, scaleHolder.getY());
					shadow.setPosition(shadow.getX() + i * ScreenScale.scaleX, shadow
							.getY());
					digitHolder.setPosition(digitHolder.getX() - i * ScreenScale.scaleX,
							 digitHolder.getY());
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		try {
			if (game.paused)
				return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) {
				for (NumberSprite ns : (ArrayList<NumberSprite>) scaleTiles) {
					if (ns.equals(pTouchArea)) {
						SoundBank.tap.play();
						ns.nextTile();
						// Tiles are compared position by position with targetDigits, and the first
						// mismatch ends the touch as handled without completing. This relies on
						// scaleTiles holding exactly as many entries as targetDigits, four.
						for (int i = 0; i < this.scaleTiles.size(); ++i) {

							if (this.targetDigits[i] != ((NumberSprite) this.scaleTiles
									.get(i)).getCurrentTileIndex()) {

								return true;
							}
						
						}
				
							
							// Reached only when all four tile indices equal 3, 7, 4 and 9 in list
							// order.
							showCompletion();
						
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;

	}

	@Override
	public final void buildStage() {
		levelName = "57";

		createDoor(150, 106, 256, 512, false);

		bulb = new DraggableSprite(84, 4, 30.0F, 60.0F, loadRegion(32, 64,
				"stage" + levelName + "/lightbulb.png"), nextZIndex());

		scaleHolder = new ScissorEntity(67 * ScreenScale.scaleX, 44
				* ScreenScale.scaleY, (int) (65 * ScreenScale.scaleX), (int) (39 * ScreenScale.scaleY));

		// These positions are local to digitHolder, at x 95, 136, 177 and 216, and they load the
		// images 4, 7, 3 and 9 from left to right.
		digitSprites = new DraggableSprite[] {

		new DraggableSprite(136 - 41, 49 - 44, 23, 33, loadRegion(32, 64,
				"stage" + levelName + "/digits/4.png"), nextZIndex()),

		new DraggableSprite(136, 49 - 44, 23, 33, loadRegion(32, 64, "stage"
				+ levelName + "/digits/7.png"), nextZIndex()),

		new DraggableSprite(136 + 41, 49 - 44, 23, 33, loadRegion(32, 64,
				"stage" + levelName + "/digits/3.png"), nextZIndex()),

		new DraggableSprite(136 + 40 * 2, 49 - 44, 23, 33, loadRegion(32, 64,
				"stage" + levelName + "/digits/9.png"), nextZIndex())

		};

		digitHolder = new Entity(0,0);
		digitHolder.setZIndex(nextZIndex());
		
		// The shadow starts at x -70 inside the slider clip, so it begins partly outside the clip
		// rectangle.
		shadow = new DraggableSprite(22 - 92, 84 - 84, 75.0F, 39.0F, loadRegion(256, 64, "stage"
				+ levelName + "/shadow.png"), nextZIndex());
		for(DraggableSprite ent : digitSprites)
			digitHolder.attachChild(ent);
		
		// Nesting digitHolder inside scaleHolder is what lets onIdle cancel the window's movement
		// for the digits.
		scaleHolder.attachChild(digitHolder);
		
		attachEntity(scaleHolder);
		
		attachEntity(bulb);

		
		slider = new ScissorEntity(136 * ScreenScale.scaleX, 45*ScreenScale.scaleY, (int) (203 * ScreenScale.scaleX), (int) (45 * ScreenScale.scaleY));
		slider.attachChild(shadow);
		
		attachEntity(slider);

		// A 5 by 2 tiled region gives tile indices 0 to 9. Every NumberSprite starts at tile 0,
		// and all but the first get a deepCopy, so each tile keeps its own current tile instead of
		// sharing one.
		TiledTextureRegion digits = loadTiledRegion("stage" + levelName
				+ "/scale.PNG", 256, 128, 5, 2);

		scaleTiles = new ArrayList();
		scaleTiles
				.add(new NumberSprite(126 - 49, 222 - 45, 48.0F, 46.0F, digits, 0, nextZIndex()));
		scaleTiles
				.add(new NumberSprite(406 - 49, 260-45, 48.0F, 46.0F, digits.deepCopy(), 0, nextZIndex()));
		scaleTiles
				.add(new NumberSprite(120 - 49, 377 - 45, 48.0F, 46.0F, digits.deepCopy(), 0, nextZIndex()));
		scaleTiles
				.add(new NumberSprite(408 - 49, 400 - 45, 48.0F, 46.0F, digits.deepCopy(), 0, nextZIndex()));

		for (NumberSprite ns : (ArrayList<NumberSprite>) scaleTiles)
			addSprite(ns);
		super.buildStage();
	}
}
