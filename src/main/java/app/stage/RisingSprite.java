/*
 * Animates a sprite upward: rise shows icon, then runs a sequence that moves the sprite from
 * startY to -200 scaled over duration and afterwards fades it in from alpha 0 to 1 over one
 * second. startY, duration and icon must be set before rise is called.
 */
package app.stage;

import app.screen.ScreenScale;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class RisingSprite extends DraggableSprite
{
    public NumberSprite icon;
    public float startY;
    public float duration;
    public boolean landed;

    public final void rise()
    {
        icon.setVisible(true);
        float endY = -200f * ScreenScale.scaleY;

        // FadeOutListener is attached to the move, and FlagOnFinishListener2 to the fade-in that
        // follows it.
        IEntityModifier moveModifier = new MoveYModifier(duration, startY, endY, new FadeOutListener(this));
        FlagOnFinishListener2 flagListener = new FlagOnFinishListener2(this);
        AlphaModifier fadeIn = new AlphaModifier(1.0f, 0.0f, 1.0f, flagListener);

        registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[] { moveModifier, fadeIn }));
    }

    public RisingSprite(float x, float y, float pWidth, float pHeight, TextureRegion pRegion, int pZIndex)
    {
        super(x, y, pWidth, pHeight, pRegion, pZIndex);
    }
}
