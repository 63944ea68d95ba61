/*
 * A sprite-backed text box. The first constructor places a fixed 154 × 64 box at (162, 514) with a
 * black text label. The second builds a plain sprite and leaves label null.
 */
package app.dialog;

import ads.util.Fonts;

import screen.ScreenScale;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;

public final class TextPanel extends DraggableSprite {
    public RectangularShape label;

    public TextPanel(int zIndex, TextureRegion texture) {
        super(162.0F, 514.0F, 154.0F, 64.0F, texture, zIndex);

        float globalX = ScreenScale.scaleX;
        float globalY = ScreenScale.scaleY;

        // The label offset (73, 15) is multiplied by the screen scale factors, so it follows the
        // scaled layout. AndEngine's ChangeableText takes its character capacity from the initial
        // text, which is five characters here.
        final float localX = 73.0F * globalX;
        final float localY = 15.0F * globalY;

        final Font font = Fonts.defaultFont;
        final String text = "lorem";

        ChangeableText text1 = new ChangeableText(localX, localY, font, text);
        label = text1;

        text1.setColor(0.0F, 0.0F, 0.0F);
        attachChild(label);
    }

    public TextPanel(float x, float y, float width, float height, TextureRegion texture, int zIndex) {
        super(x, y, width, height, texture, zIndex);
    }
}
