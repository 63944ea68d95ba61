/*
 * Timer strip for the challenge mode, built from a dark background rectangle, a two-tile fill
 * strip, a frame patch, a time label and a digit counter, with an infinity sign kept hidden in
 * reserve. Textures come from the clock source screen and from the game's shared asset holder.
 * setProgress resizes the fill and switches between the digits and the infinity sign. Modifier
 * listeners switch the fill's tile from outside. Children draw in attach order, so the patch and
 * labels sit over the fill.
 */
package app.game;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.VerticalAlign;

import app.core.SharedHolder;
import app.text.DraggableSprite;
import app.text.NumberDisplay;
import app.text.NumberSprite;
import screen.ScreenScale;

public final class ChallengeProgressBar extends Entity {
    public final ChallengeScreen game;
    public final Rectangle background;
    public final NumberSprite fillBar;
    public final DraggableSprite timeLabel;
    public final DraggableSprite patch;
    public final NumberDisplay levelNumbers;
    public final DraggableSprite infinityLabel;

    /**
     * The game supplies the asset holder, and the limit and score used to scale the fill;
     * clockSource only loads textures.
     */
    public ChallengeProgressBar(ChallengeScreen game, ChallengeScreen clockSource) {
        super();
        this.game = game;
        Rectangle bg = new Rectangle(11.0f * ScreenScale.scaleX, 40.0f * ScreenScale.scaleY, 264.0f * ScreenScale.scaleX, 29.0f * ScreenScale.scaleY);
        this.background = bg;
        bg.setColor(0.203125f, 0.1796875f, 0.14453125f);
        attachChild(bg);

        // The strip texture is split into one column of two tiles; ModifierActionListener shows
        // tile 1 on a penalty and tile 0 otherwise.
        NumberSprite fill = new NumberSprite(11.0f, 40.0f, 264.0f, 29.0f, clockSource.loadTiledTexture("challenge/strip.png", 512, 64, 1, 2), 0, 0);
        this.fillBar = fill;
        attachChild(fill);

        TextureRegion patchTexture = clockSource.loadTexture(512, 128, "challenge/patch.png");
        DraggableSprite patchSprite = new DraggableSprite(0.0f, 0.0f, 285.0f, 91.0f, patchTexture, 1);
        this.patch = patchSprite;
        attachChild(patchSprite);

        SharedHolder holder = game.assets;
        DraggableSprite timeLbl = new DraggableSprite(49.0f, 5.0f, 102.0f, 39.0f, (TextureRegion) holder.resolveValue("LabelTime"), 2);
        this.timeLabel = timeLbl;
        attachChild(timeLbl);

        TiledTextureRegion numbersTexture = (TiledTextureRegion) holder.resolveValue("LevelsNumbers");
        NumberDisplay display = new NumberDisplay(3, -8.0f, numbersTexture, HorizontalAlign.LEFT, VerticalAlign.TOP);
        this.levelNumbers = display;
        display.setPosition(ScreenScale.scaleX * 150.0f, ScreenScale.scaleY * 8.5f);
        attachChild(display);

        TextureRegion infTexture = clockSource.loadTexture(64, 32, "challenge/infinity.png");
        DraggableSprite infLabel = new DraggableSprite(149.0f, 8.5f, 46.0f, 29.0f, infTexture, 2);
        this.infinityLabel = infLabel;
        // Hidden at the start; setProgress shows it for negative values.
        infLabel.setVisible(false);
        attachChild(infLabel);
    }

    /**
     * A negative value means no limit: the digits are hidden, the infinity sign is shown and the
     * fill stretches to the full background width. Otherwise the digits show the value rounded up,
     * and the fill width is background width × value ÷ (limit + score). For example, width 264,
     * value 30, limit 60 and score 0 give 264 × 30 ÷ 60 = 132.
     */
    public final void setProgress(float value) {
        Rectangle bg = this.background;
        NumberSprite fill = this.fillBar;
        NumberDisplay display = this.levelNumbers;
        if (value < 0.0f) {
            display.setVisible(false);
            this.infinityLabel.setVisible(true);
            fill.setWidth(bg.getWidth());
        } else {
            int displayValue = (int) Math.ceil(value);
            display.setValue(displayValue);
            float progress = bg.getWidth() * value;
            ChallengeScreen game = this.game;
            float total = game.limit + game.score;
            float rate = progress / total;
            fill.setWidth(rate);
        }
    }

    @Override // org.anddev.andengine.entity.Entity
    public final void onManagedDrawChildren(GL10 gl, Camera camera) {
        try {
            Iterator<IEntity> iterator = this.mChildren.iterator();
            while (iterator.hasNext()) {
                iterator.next().onDraw(gl, camera);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
