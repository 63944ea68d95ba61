/*
 * A level whose only puzzle is its door. After the base level gets a touch, a press on the door
 * opens it through fadeOutDoor() when ScreenScale.canOpenDoor() allows. solve() takes the same
 * route.
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;

public class BackButtonScene extends LevelScene {
    public BackButtonScene(GameScene gameScene) {
        super(gameScene);
    }

    @Override
    public final void solve() {
        fadeOutDoor();
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float touchX, float touchY) {
        try {
            // While the game is paused every touch is ignored, and the false return lets the event
            // fall through.
            if (this.game.paused) return false;
            if (super.onAreaTouched(event, area, touchX, touchY)) return true;
            if (event.isActionDown() && door.equals(area)) {
                if (ScreenScale.canOpenDoor()) {
                    fadeOutDoor();
                }
            }
        } catch (Exception ignored) {
        }
        // Even a press that opens the door returns false, so the touch is never reported as
        // consumed.
        return false;
    }

    @Override
    public final void buildScene() {
        this.levelName = "89";
        createDoor(171, 200, 256, 512, false);
        super.buildScene();
    }
}
