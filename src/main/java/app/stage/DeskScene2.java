package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

/**
 * Desk level. A button opens a drawer view, and the player drags across its nodes. Touching the
 * drawer board closes it.
 */
public class DeskScene2 extends LevelScene {
    public DeskDrawer drawer;
    public TouchRect openDeskButton;
    public boolean locked = false;

    @Override
    public final void onIdle() {
    }

    public DeskScene2(GameScene game) {
        super(game);

        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    @Override
    public final void onSolved() {
        fadeOutDoor();
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y) {
        try {
        if (game.paused)
            return false;

        if (super.onAreaTouched(event, area, x, y))
            return true;

        // While locked, all area touches are ignored.
        if (event.isActionDown() && !locked) {
            if (drawer.isVisible()) {
                if (drawer.board.equals(area)) {
                    drawer.setVisible(false);
                    return true;
                }
            } else if (openDeskButton.equals(area)) {
                drawer.setVisible(true);
                return true;
            }
        }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public final boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
        try {
        if (!locked) {
            if (event.isActionDown()) {
                if (drawer.isVisible()) {
                    // A down touch on a node only plays a click and is consumed. Selection happens
                    // on move.
                    for (DraggableSprite sprite : (ArrayList<DraggableSprite>) drawer.nodes)
                        if (sprite.contains(event.getX(), event.getY())) {
                            SoundBank.clickSound.play();
                            return true;
                        }
                }
            }
            if (event.isActionMove()) {
                if (drawer.isVisible()) {
                    for (DraggableSprite sprite : (ArrayList<DraggableSprite>) drawer.nodes)
                        if (sprite.contains(event.getX(), event.getY())) {
                            // Dragging over a node selects it by its index in drawer.nodes, so
                            // each node the finger passes over is selected in turn.
                            DeskDrawer.selectNode(drawer, drawer.nodes.indexOf(sprite));
                            return true;
                        }
                }
            }
            // Lifting the finger resets the drawer, even when it is hidden.
            if (event.isActionUp())
                drawer.reset();
        }
        } catch (Exception e) {
        }
        // Touches not consumed above, including every touch while locked, go on to the base scene.
        return super.onSceneTouchEvent(scene, event);
    }

    @Override
    public final void loadScene() {
        levelName = "2004";

        createDoor(220, 166, 512, 512, true);
        addShape(openDeskButton = new TouchRect(-8, 387, 137, 74, nextZIndex()));
        attachEntity(drawer = new DeskDrawer(this,
                loadRegion(512, 1024, "stage" + levelName + "/desk.jpg"), nextZIndex()));
        drawer.setVisible(false);

        super.loadScene();
    }
}
