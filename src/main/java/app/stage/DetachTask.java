/*
 * Runnable that removes a draggable sprite from a TabScene2's game scene and unregisters it as a
 * touch area, so the sprite is no longer shown or touched.
 */
package app.stage;

import app.text.DraggableSprite;

public final class DetachTask implements Runnable {
    public final TabScene2 scene;
    public final DraggableSprite sprite;

    public DetachTask(TabScene2 scene, DraggableSprite sprite) {
        this.scene = scene;
        this.sprite = sprite;
    }

    @Override
    public final void run() {
        scene.game.detachChild(sprite);
        scene.game.unregisterTouchArea(sprite);
    }
}
