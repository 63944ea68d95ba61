/*
 * A level with a door, two clock images and four arrow sprites named A to D. Each press on an
 * arrow plays a click, adds the arrow's name to the entered history and turns the arrow 30
 * degrees. When the history ends with the fixed code, onSolved opens the door and plays the
 * success sound. Touches are ignored while the game is locked, and the superclass handler sees
 * each touch first.
 */
package app.stage;

import app.game.GameScene;
import app.game.LevelScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class ArrowPuzzleScene extends LevelScene {
	public DraggableSprite	leftClock;
	public DraggableSprite	rightClock;
	/**
	 * The letters are the arrow names that createScene assigns, so a press on an arrow adds one
	 * letter of this sequence.
	 */
	public final String		code	= "DDDDDAAAAAAACCCCCCCCBBBBBBCCCCC";
	/**
	 * Not reset anywhere in this class, so it keeps every letter pressed since the scene was
	 * built.
	 */
	public String			entered	= "";
	public EntityList		arrows;

	public ArrowPuzzleScene(GameScene main) {
		super(main);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolved() {
		openDoor();

		SoundBank.success.play();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			if (this.game.locked)
				return false;
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}

			boolean d = pSceneTouchEvent.isActionDown();

			if (d) {

				// The cast assumes the list holds DraggableSprites; a ClassCastException or any
				// other exception is caught below and the touch reports false.
				for (DraggableSprite s : (Iterable<DraggableSprite>) arrows) {
					if (s.equals(pTouchArea)) {
						SoundBank.click.play();
						// every tap appends the arrow's letter; the code may appear anywhere in the sequence
						entered += s.name;
						// Only the tap that completes the code calls onSolved; later taps no
						// longer end with it.
						if (entered.endsWith(code)) {
							onSolved();
						}
						// Each press adds 30 degrees, so twelve presses bring an arrow back to its
						// starting angle.
						s.setRotation(s.getRotation() + 30);
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		// Reached for non-down events, touches on anything but an arrow, and any exception thrown
		// above.
		return false;
	}

	@Override
	public void createScene() {
		levelName = "200";
		createDoor(102, 162, 512, 512, true);
		leftClock = new DraggableSprite(0, 79,
				loadAssetRegion("stage200/clocks_left.png"), nextZIndex());
		attachEntity(leftClock);
		rightClock = new DraggableSprite(345, 79,
				loadAssetRegion("stage200/clocks_right.png"), nextZIndex());
		attachEntity(rightClock);
		TextureRegion arrow = loadAssetRegion("stage200/arrow.png");
		arrows = new EntityList();

		{
			DraggableSprite s = new DraggableSprite(35, 109, arrow, nextZIndex());
			s.name = "A";
			arrows.add(s);
		}
		{
			DraggableSprite s = new DraggableSprite(35, 305, arrow, nextZIndex());
			s.name = "B";
			arrows.add(s);
		}
		{
			DraggableSprite s = new DraggableSprite(348, 109, arrow, nextZIndex());
			s.name = "C";
			arrows.add(s);
		}
		{
			DraggableSprite s = new DraggableSprite(347, 305, arrow, nextZIndex());
			s.name = "D";
			arrows.add(s);
		}
		// Arrows are registered only after all four are named, so a press always finds a letter to
		// add.
		for (DraggableSprite s : (Iterable<DraggableSprite>) arrows) {
			addSprite(s);
		}

		super.createScene();
	}
}
