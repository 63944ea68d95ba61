/*
 * Listener for a sprite's fade-in on PumpkinScene. While the fade runs, the scene's canMove is
 * false. When it ends, the listener plays a sound, posts DetachTouchRunnable to the update thread,
 * restarts the broken sprite's 2 s fade-out, clears the selection and re-enables moving. It also
 * counts completed fades in pendingIndex and shows the key when that count reaches pumpkinCount.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public final class FadeInFinishedListener implements IEntityModifier.IEntityModifierListener {

    public final DraggableSprite sprite;
    public final PumpkinScene scene;

    public FadeInFinishedListener(PumpkinScene scene, DraggableSprite sprite) {
        super();

        this.scene = scene;
        this.sprite = sprite;
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {


        SoundBank.soundN.play();
        // The work is posted to the update thread rather than run here, and it receives this
        // listener so it can reach the sprite and scene.
        ScreenScale.activity.runOnUpdateThread(new DetachTouchRunnable(this));

        // Clearing first drops any fade still running, so the new fade always starts from full
        // alpha.
        this.scene.brokenSprite.clearEntityModifiers();
        this.scene.brokenSprite.setAlpha(1f);
        this.scene.brokenSprite.setVisible(true);
        this.scene.brokenSprite.registerEntityModifier(new AlphaModifier(2f, 1.0f, 0f));

        this.scene.selectedIndex = -1;
        this.scene.canMove = true;


        // This is a pre-increment. With pumpkinCount 3, the third completion makes pendingIndex 3
        // and shows the key; a fourth would give 4 and not show it again.
        if (++this.scene.pendingIndex == this.scene.pumpkinCount) {

            this.scene.keySprite.setVisible(true);
            SoundBank.soundD.play();
        }
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
        this.scene.canMove = false;
    }
}
