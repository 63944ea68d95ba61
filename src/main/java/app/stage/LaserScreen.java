/*
 * A drag puzzle with three draggable mirrors and four lights. Two red lines run from the centre of
 * mirror 1 to the centres of mirrors 0 and 2. Touch handlers move one mirror at a time, and onIdle
 * redraws both lines on every idle call and tiles each light lit or unlit. When all four lights
 * are lit, onIdle fades out the lights, fades in the mirrors, hides the lines, opens the door and
 * plays the track. solve() does the same steps except the track.
 */
package app.stage;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LaserScreen extends LevelScene {

    public SpriteList mirrors;
    public SpriteList lights;
    public DraggableSprite draggedMirror;
    /**
     * The offset from a mirror's top-left corner to the finger at press time. It keeps the mirror
     * from jumping under the finger while dragged.
     */
    public float dragOffsetX;
    public float dragOffsetY;
    public Line leftLaser;
    public Line rightLaser;

    public LaserScreen(final GameScene game) {
	super(game);
	this.game.setVisible(true);
	this.game.setIgnoreUpdate(false);
    }

    @Override
    public final void createStage() {
	levelName = "154";
	createDoor(163, 133, 256, 512, false);
	dragOffsetX = 0.0F;
	dragOffsetY = 0.0F;
	draggedMirror = null;
	// These start coordinates are placeholders, since onIdle overwrites both endpoints before the
	// lines matter.
	leftLaser = new Line(0.0F, 0.0F, 100.0F, 100.0F, 4F);
	leftLaser.setColor(1.0F, 0.0F, 0.0F);
	// The lines take their z indices before the lights and mirrors.
	leftLaser.setZIndex(nextZIndex());
	rightLaser = new Line(0.0F, 0.0F, 100.0F, 100.0F, 4F);
	rightLaser.setColor(1.0F, 0.0F, 0.0F);
	rightLaser.setZIndex(nextZIndex());

	lights = new SpriteList();
	// Each light loads its own two-tile region. onIdle uses tile 0 for unlit and tile 1 for lit.
	lights.add(new NumberSprite(139, 87, 40, 42, loadTiledRegion("stage" + levelName + "/lights.png", 128, 64, 2, 1), 0, nextZIndex()));
	lights.add(new NumberSprite(139, 334, 40, 42, loadTiledRegion("stage" + levelName + "/lights.png", 128, 64, 2, 1), 0, nextZIndex()));
	lights.add(new NumberSprite(139, 385, 40, 42, loadTiledRegion("stage" + levelName + "/lights.png", 128, 64, 2, 1), 0, nextZIndex()));
	lights.add(new NumberSprite(283, 300, 40, 42, loadTiledRegion("stage" + levelName + "/lights.png", 128, 64, 2, 1), 0, nextZIndex()));

	TextureRegion r = loadRegion(128, 128, "stage" + levelName + "/laser_button.png");
	mirrors = new SpriteList();
	mirrors.add(new DraggableSprite(45, 145, 70, 70, r, nextZIndex()));
	mirrors.add(new DraggableSprite(283, 193, 70, 70, r.deepCopy(), nextZIndex()));
	// List order matters: onIdle treats index 1 as the shared start point of both lines.
	mirrors.add(new DraggableSprite(47, 243, 70, 70, r.deepCopy(), nextZIndex()));

	attachEntity(leftLaser);
	attachEntity(rightLaser);
	for (NumberSprite s : (Iterable<NumberSprite>) lights) {
	    attachEntity(s);
	}
	for (DraggableSprite d : (Iterable<DraggableSprite>) mirrors) {
	    // Mirrors go through addSprite while lights use attachEntity. Only mirrors are matched
	    // against touched areas below.
	    addSprite(d);
	}
	super.createStage();
    }

    @Override
    public final boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
	try {
	    if (event.isActionMove()) {
		try {
		    if (draggedMirror != null) {
			// Example: a press at (80,170) on a mirror at (45,145) stores the offset (35,25). A
			// move to (100,200) then puts the mirror at (65,175).
			draggedMirror.setPosition(event.getX() - dragOffsetX, event.getY() - dragOffsetY);
		    }
		} catch (Exception ge) {
		}
	    }
	    if (event.isActionUp()) {
		// Any release ends the drag, wherever it happens, and lets the next press pick a mirror.
		draggedMirror = null;
	    }
	} catch (Exception e) {
	}

	return super.onSceneTouchEvent(scene, event);
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y) {
	try {
	    if (game.touchLocked) {
		return false;
	    }
	    if (super.onAreaTouched(event, area, x, y)) {
		return true;
	    }
	    // A press is ignored while a drag is active, so at most one mirror moves at once.
	    if (event.isActionDown() && draggedMirror == null) {
		for (DraggableSprite m : (Iterable<DraggableSprite>) mirrors) {
		    // The first mirror in list order that matches the touched area is taken.
		    if (m.equals(area)) {
			dragOffsetX = event.getX() - m.getX();
			dragOffsetY = event.getY() - m.getY();
			draggedMirror = m;
			SoundBank.playSound(SoundBank.tapSound);
			return true;
		    }
		}
	    }
	} catch (Exception e) {
	}
	return false;
    }

    @Override
    public final void solve() {
	// These are the same finishing steps that onIdle runs on completion, without playing the
	// track.
	for (NumberSprite light : (Iterable<NumberSprite>) lights) {
	    light.applyFadeOut();
	}
	for (DraggableSprite mirror : (Iterable<DraggableSprite>) mirrors) {
	    mirror.fadeIn();
	}
	leftLaser.setVisible(false);
	rightLaser.setVisible(false);
	fadeOutDoor();
    }

    @Override
    public final void onIdle() {
	try {
	    if (!finished) {
		// Both beams start at the centre of the middle mirror and end at the centre of an outer one.
		leftLaser.setPosition(((DraggableSprite) mirrors.get(1)).getX() + ((DraggableSprite) mirrors.get(1)).getWidth() / 2F, ((DraggableSprite) mirrors.get(1)).getY() + ((DraggableSprite) mirrors.get(1)).getHeight() / 2F, ((DraggableSprite) mirrors.get(0)).getX() + ((DraggableSprite) mirrors.get(0)).getWidth() / 2F, ((DraggableSprite) mirrors.get(0)).getY() + ((DraggableSprite) mirrors.get(0)).getHeight() / 2F);
		rightLaser.setPosition(((DraggableSprite) mirrors.get(1)).getX() + ((DraggableSprite) mirrors.get(1)).getWidth() / 2F, ((DraggableSprite) mirrors.get(1)).getY() + ((DraggableSprite) mirrors.get(1)).getHeight() / 2F, ((DraggableSprite) mirrors.get(2)).getX() + ((DraggableSprite) mirrors.get(2)).getWidth() / 2F, ((DraggableSprite) mirrors.get(2)).getY() + ((DraggableSprite) mirrors.get(2)).getHeight() / 2F);
		// A light is lit while any beam crosses it; all lit solves the stage.
		for (NumberSprite nt : (Iterable<NumberSprite>) lights) {
		    if (nt.collidesWith(leftLaser) || nt.collidesWith(rightLaser)) {
			nt.setCurrentTileIndex(1);
		    } else {
			nt.setCurrentTileIndex(0);
		    }
		}
		// complete stays true only if no light is on tile 0 after the pass above.
		boolean complete = true;
		for (NumberSprite light : (Iterable<NumberSprite>) lights) {
		    if (light.getCurrentTileIndex() == 0) {
			complete = false;
		    }
		}
		if (complete) {
		    fadeOutDoor();
		    for (NumberSprite light : (Iterable<NumberSprite>) lights) {
			light.applyFadeOut();
		    }
		    for (DraggableSprite mirror : (Iterable<DraggableSprite>) mirrors) {
			mirror.fadeIn();
		    }
		    leftLaser.setVisible(false);
		    rightLaser.setVisible(false);
		    LevelScene.playTrack();
		}
	    }
	} catch (Exception e) {
	}
    }

}
