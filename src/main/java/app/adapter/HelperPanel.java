/*
 * Builds a helper time panel that slides in from the screen edge with a pulsing light and glow,
 * plus a darkened full-screen backdrop holding a two-button dialog. The constructor attaches the
 * panel, light and glow to the scene right away but only builds the backdrop; HelperTouchListener
 * attaches and detaches it and registers the buttons as touch areas. setExpanded moves the panel
 * and starts or stops the light and glow animation, and each call replaces the light and glow
 * animation from the previous call.
 */
package app.adapter;

import ads.util.Fonts;

import app.core.SharedHolder;
import app.game.GameScene;
import app.text.AlignedShadowText;
import app.text.DraggableSprite;
import app.text.LevelCarousel;
import app.text.TouchRect;

import screen.ScreenScale;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.VerticalAlign;

public class HelperPanel extends Entity {
    public final GameScene engine;
    /**
     * Panel x when collapsed and when expanded, both scaled by ScreenScale.scaleWidth; for
     * example, with scaleWidth 1.5 these are 483 and 627.
     */
    public final float hiddenX;
    public final float shownX;
    public final DraggableSprite panel;
    public final DraggableSprite light;
    public final DraggableSprite glow;
    public final AlignedShadowText text;
    public final Rectangle backdrop;
    public final TouchRect leftButton;
    public final TouchRect rightButton;

    public HelperPanel(GameScene scene) {
        // Base z-index from LevelCarousel. The panel sits 100 below it, the light at it, the glow
        // one above and the text two above, so the light and glow draw over the panel.
        int zIndex = LevelCarousel.nextZIndex();
        this.engine = scene;

        SharedHolder textureProvider = scene.sharedData;
        this.hiddenX = 322.0f * ScreenScale.scaleWidth;
        this.shownX = ScreenScale.scaleWidth * 418.0f;

        this.panel = new DraggableSprite(418.0f, 563.0f, (TextureRegion) textureProvider.resolveValue("HelperTimePanel"), zIndex - 100);
        this.engine.attachChild(this.panel);

        this.light = new DraggableSprite(413.0f, 552.0f, (TextureRegion) textureProvider.resolveValue("HelperLight"), zIndex);
        this.light.setAlpha(0.0f);
        this.engine.attachChild(this.light);
        // The light is the tap target that HelperTouchListener checks to open the dialog, so it is
        // a touch area even while it sits at alpha 0.
        this.engine.registerTouchArea(this.light);

        this.glow = new DraggableSprite(415.0f, 553.0f, (TextureRegion) textureProvider.resolveValue("HelperGlow"), zIndex + 1);
        this.glow.setAlpha(0.0f);
        this.engine.attachChild(this.glow);

        this.text = new AlignedShadowText(57.8f, 24.0f, Fonts.font, "", HorizontalAlign.CENTER, VerticalAlign.CENTER, 10, true);
        this.text.setColor(0.8784314f, 0.78039217f, 0.5921569f);
        this.text.styleAsShadow();
        this.text.setZIndex(zIndex + 2);
        // The text is a child of the panel, so it moves with the panel's slide.
        this.panel.attachChild(this.text);

        Entity dialogSprite = new DraggableSprite(54.0f, 194.0f, (TextureRegion) textureProvider.resolveValue("HelperDialog"), 1);
        // The backdrop covers the 480x800 design area scaled to the screen, in black at 65 percent
        // opacity.
        this.backdrop = new Rectangle(0.0f, 0.0f, 480.0f * ScreenScale.scaleWidth, 800.0f * ScreenScale.scaleHeight);
        this.backdrop.setColor(0.0f, 0.0f, 0.0f);
        this.backdrop.setAlpha(0.65f);
        // For a base z-index of 5 the backdrop gets 80, against 6 for the glow.
        // HelperTouchListener calls sortChildren after attaching it so this order takes effect.
        this.backdrop.setZIndex((zIndex + 3) * 10);
        this.backdrop.attachChild(dialogSprite);

        // The buttons sit on the dialog sprite at 49 and 222 across, each 99 square. They are not
        // touch areas until HelperTouchListener registers them.
        this.leftButton = new TouchRect(49.0f, 144.0f, 99.0f, 99.0f, 1);
        dialogSprite.attachChild(this.leftButton);

        this.rightButton = new TouchRect(222.0f, 144.0f, 99.0f, 99.0f, 1);
        dialogSprite.attachChild(this.rightButton);
    }

    public final void setExpanded(boolean expanded) {
        // Clearing first keeps a pulse loop from an earlier expand from stacking with a new one or
        // running on after a collapse.
        this.light.clearEntityModifiers();
        this.glow.clearEntityModifiers();

        // Alphas are set directly, so collapsing hides the light and glow at once while the panel
        // is still sliding.
        this.light.setAlpha(expanded ? 0.6f : 0.0f);
        this.glow.setAlpha(expanded ? 0.15f : 0.0f);

        float currentX = this.panel.getX();
        float targetX = expanded ? this.shownX : this.hiddenX;
        // The 0.25 s slide starts from the panel's current x, not from a fixed end point.
        this.panel.registerEntityModifier(new MoveXModifier(0.25f, currentX, targetX));

        if (expanded) {
            // Pulsing light: scale and alpha loop together.
            ScaleModifier lightGrow = new ScaleModifier(0.65f, 0.9f, 1.0f);
            ScaleModifier lightShrink = new ScaleModifier(0.65f, 1.0f, 0.9f);

            AlphaModifier lightFadeIn = new AlphaModifier(0.65f, 0.6f, 1.0f);
            AlphaModifier lightFadeOut = new AlphaModifier(0.65f, 1.0f, 0.6f);

            // Both sequences last 1.3 s (0.65 + 0.65), so each loop pass scales from 0.9 to 1.0
            // and back while alpha goes from 0.6 to 1.0 and back.
            IEntityModifier[] lightModifiers = {new SequenceEntityModifier(lightGrow, lightShrink), new SequenceEntityModifier(lightFadeIn, lightFadeOut)};
            ParallelEntityModifier lightPulse = new ParallelEntityModifier(lightModifiers);

            this.light.registerEntityModifier(new LoopEntityModifier(lightPulse));

            // Glow cycle: a 0.2 s wait, a 0.45 s grow, a 0.2 s wait and a 0.45 s shrink, also 1.3
            // s in total. The glow therefore stays in step with the light, but each of its changes
            // starts 0.2 s later.
            DelayModifier glowScaleDelay1 = new DelayModifier(0.2f);
            ScaleModifier glowGrow = new ScaleModifier(0.45f, 0.9f, 1.0f);
            DelayModifier glowScaleDelay2 = new DelayModifier(0.2f);
            ScaleModifier glowShrink = new ScaleModifier(0.45f, 1.0f, 0.9f);

            DelayModifier glowAlphaDelay1 = new DelayModifier(0.2f);
            // Glow alpha starts from 0.15, the value set above, so the first pass begins without a
            // jump.
            AlphaModifier glowFadeIn = new AlphaModifier(0.45f, 0.15f, 1.0f);
            DelayModifier glowAlphaDelay2 = new DelayModifier(0.2f);
            AlphaModifier glowFadeOut = new AlphaModifier(0.45f, 1.0f, 0.15f);

            IEntityModifier[] glowModifiers = {new SequenceEntityModifier(glowScaleDelay1, glowGrow, glowScaleDelay2, glowShrink), new SequenceEntityModifier(glowAlphaDelay1, glowFadeIn, glowAlphaDelay2, glowFadeOut)};
            ParallelEntityModifier glowPulse = new ParallelEntityModifier(glowModifiers);

            this.glow.registerEntityModifier(new LoopEntityModifier(glowPulse));
        }
    }
}
