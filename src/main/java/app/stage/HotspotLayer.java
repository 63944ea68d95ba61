/*
 * Holds four rectangles placed from fixed layout coordinates multiplied by the ScreenScale
 * factors, and a reference to a selection menu scene. The second constructor argument is handed to
 * the TutorialOverlay base, and the first is kept in parentScene.
 */
package app.stage;

import org.anddev.andengine.entity.primitive.Rectangle;

import app.display.ScreenScale;
import app.game.TutorialOverlay;

public final class HotspotLayer extends TutorialOverlay {
    public final SelectionMenuScene parentScene;

    public HotspotLayer(SelectionMenuScene parentScene, SelectionMenuScene scene) {
        super(scene);

        this.parentScene = parentScene;

        // Each x is multiplied by scaleX and each y by scaleY; for example, at scaleX 2 the x of
        // 306 becomes 612.
        this.hintRect = new Rectangle(306f * ScreenScale.scaleX, 112f * ScreenScale.scaleY, 98f * ScreenScale.scaleX, 74f * ScreenScale.scaleX);

        this.footerRect = new Rectangle(166f * ScreenScale.scaleX, 519f * ScreenScale.scaleY, 150f * ScreenScale.scaleX, 58f * ScreenScale.scaleX);

        this.cornerRect = new Rectangle(397f * ScreenScale.scaleX, 13f * ScreenScale.scaleY, 70f * ScreenScale.scaleX, 70f * ScreenScale.scaleX);

        this.centerRect = new Rectangle(164f * ScreenScale.scaleX, 286f * ScreenScale.scaleY, 143f * ScreenScale.scaleX, 143f * ScreenScale.scaleX);
    }

    public final Rectangle hintRect;
    public final Rectangle footerRect;
    public final Rectangle cornerRect;
    public final Rectangle centerRect;
}
