/*
 * Runs the transition intro on the scene's transitionOverlay. It sets the global introRunning
 * flag, plays the transition sound and resets and shows the panel. It then starts three animations
 * whose lengths are multiples of offsetX: the overlay fade (6x), the badge's parallel fade, scale
 * and rise (4x, 6x, 6x) and the title slide (8x). The title slide is the longest, and listener
 * code 24 runs when it finishes.
 */
package app.game;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

import display.ScreenScale;
import app.sound.SoundBank;

public final class ScreenIntro implements Runnable {
	public final GameScene scene;

	public ScreenIntro(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {

		ResultPanel prov = scene.transitionOverlay;
		ModifierActionListener2 action = new ModifierActionListener2(this, 24);

		ScreenScale.introRunning = true;
		SoundBank.transitionSound.play();
		prov.reset();
		prov.setVisible(true);
		// With offsetX 0.1 the overlay fades in over 0.6 s, the badge over 0.4 to 0.6 s and the
		// title slides over 0.8 s.
		prov.overlay.registerEntityModifier(new AlphaModifier(prov.offsetX * 6f, 0.0F, 1.0F, new DoorShowListener(prov)));
		prov.badgeSprite.registerEntityModifier(
				new SequenceEntityModifier(
						new PanelShowListener(prov), new IEntityModifier[] { new ParallelEntityModifier(new IEntityModifier[] { new AlphaModifier((prov.offsetX * 4), 0.0F, 1.0F), 
								new ScaleModifier((prov.offsetX * 6), 0.0F, 1.0F), new MoveYModifier((prov.offsetX * 6), prov.badgeSprite.getY(), (-ScreenScale.scaleY * 160.0f)) }) }));
		// The title slides from its current x to 240 scaled units left of the screen with a cubic
		// ease-out.
		prov.titleSprite.registerEntityModifier(new SequenceEntityModifier(new OverlayShowListener(prov), new IEntityModifier[] { new MoveXModifier((prov.offsetX * 8), prov.titleSprite.getX(), (-ScreenScale.scaleX * 240.0f),
				new ChainedModifierListener(prov, action), EaseCubicOut.getInstance()) }));

	}
}
