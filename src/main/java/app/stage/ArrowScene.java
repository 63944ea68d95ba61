/*
 * Builds a puzzle level with six arrows, each turning a quarter step per tap, whose door fades out
 * once every arrow's rotation matches its entry in expectedRotations. createScene places the door
 * and arrows and then runs the superclass setup. onAreaTouched bails out while paused, lets the
 * base handler claim the touch first, and only then looks for a tapped arrow.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class ArrowScene extends LevelScene {
	public ArrayList arrows;
	/**
	 * Target angle in degrees for each arrow, matched by list position. Arrows start at 270, so
	 * the first needs one tap (270 to 0) and the second none.
	 */
	public final int[] expectedRotations = { 0, 270, 180, 270, 0, 90};
	
	public ArrowScene(GameScene game) {
		super(game);
	}
	
	@Override
	public final void onSolved() {
		fadeOutDoor();
	}
	
	@Override
	public final void onIdle() {
		
	}
	
	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float mX, float mY) {
		try {
			if (game.paused) {
				return false;
			}
			
			if (super.onAreaTouched(event, area, mX, mY)) {
				return true;
			}
			
			if (event.isActionDown()) {
				Iterator it = arrows.iterator();
				while(it.hasNext()) {
					DraggableSprite arrow = (DraggableSprite) it.next();
					if (arrow.equals(area)) {
						SoundBank.soundL.play();
						// Adds 90 and wraps at 360 so angles stay in 0, 90, 180, 270; e.g. 270 +
						// 90 = 360 becomes 0, which the exact comparison below relies on.
						float rotation = arrow.getRotation() + 90f;
						if (rotation >= 360f) {
							rotation -= 360f;
						}
						arrow.setRotation(rotation);
						// The first arrow off its target ends the check; the door opens only when
						// all six match after this tap.
						for (int i = 0; i < arrows.size(); i++) {
							if (((DraggableSprite) arrows.get(i)).getRotation() != expectedRotations[i]) {
								return true;
							}
						}
						fadeOutDoor();
						return true;
					}
				}
			}
		} catch (Exception e) {
			// Ignore
		}
		return false;
	}

	@Override
	public final void createScene() {
		
		levelName = "66";
		
		createDoor(150f, 133f, 256, 512, false);
		
		TextureRegion arrowRegion = loadRegion(64, 64, "stage"+levelName+"/arrow.png");
		arrows = new ArrayList();
		arrows.add(new DraggableSprite(18f, 535f, 57f, 32f, arrowRegion.deepCopy(), nextZIndex()));
		arrows.add(new DraggableSprite(94f, 530f, 57f, 32f, arrowRegion.deepCopy(), nextZIndex()));
		arrows.add(new DraggableSprite(173f, 527f, 57f, 32f, arrowRegion.deepCopy(), nextZIndex()));
		arrows.add(new DraggableSprite(251f, 526f, 57f, 32f, arrowRegion.deepCopy(), nextZIndex()));
		arrows.add(new DraggableSprite(326f, 524f, 57f, 32f, arrowRegion.deepCopy(), nextZIndex()));
		arrows.add(new DraggableSprite(404f, 528f, 57f, 32f, arrowRegion.deepCopy(), nextZIndex()));
		
		Iterator it = arrows.iterator();
		while(it.hasNext()) {
			DraggableSprite arrow = (DraggableSprite) it.next();
			addSprite(arrow);
			// Every arrow starts at 270 regardless of its target.
			arrow.setRotation(270f);
		}
		
		super.createScene();
	}
}
