/*
 * Fades the target overlay's fadeSprite from alpha 1 to 0 over one second; when it finishes,
 * listener action 26 shows the interstitial and releases that overlay's cache.
 */
package app.game;

import org.anddev.andengine.entity.modifier.AlphaModifier;

public final class FadeInRunnable implements Runnable {

    public final ResourceLoadTask target;

    public FadeInRunnable(ResourceLoadTask target) {
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            final AlphaModifier fadeOut = new AlphaModifier(1.0F, 1.0F, 0.0F, new ModifierActionListener2(this, 26));
            ((OverlayScene) this.target.target).fadeSprite.registerEntityModifier(fadeOut);
        } catch (IllegalArgumentException ignored) {
        }
    }
}
