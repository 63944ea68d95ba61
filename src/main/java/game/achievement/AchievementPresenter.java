package game.achievement;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

import app.scale.ScreenScale;
import app.sound.SoundBank;
import app.text.ScreenBase;
import app.texture.TextureRegionProvider;

/**
 * Shows an achievement notification on top of the layer: the panel slides in,
 * stays for a moment and slides back out, with {@link SubSequenceListener}
 * handling each step.
 */
public final class AchievementPresenter {

	static final float FRAME_WIDTH = 365;
	static final float FRAME_HEIGHT = 142;
	// Y of the hidden panel, above the visible top edge.
	private static final float OFFSCREEN_Y = -FRAME_HEIGHT - 15;
	// The panel slides by VISIBLE_Y - OFFSCREEN_Y unscaled pixels.
	private static final float VISIBLE_Y = 0f;

	public final AchievementPanel panel;


	/**
	 * One panel is created hidden above the top edge and attached to the layer; every achievement
	 * reuses it.
	 */
	public AchievementPresenter(final ScreenBase layer, final int zLevel, final TextureRegionProvider achievementResources) {
		super();
		final AchievementPanel panel = new AchievementPanel(OFFSCREEN_Y, zLevel, achievementResources);
		this.panel = panel;
		layer.attachChild(panel);
	}

	/**
	 * Updates the panel's data and starts the slide-in animation.
	 * The completion callback is wired through {@link SubSequenceListener}.
	 *
	 * @param achievementData the achievement to display
	 * @param state the effect-manager state holding the callback and pending queue
	 */
	public final void showAchievement(AchievementData achievementData, EffectManager state) {
		// Data is swapped and refreshed before the animation, so the panel slides in already
		// showing the new achievement.
		AchievementPanel achievementPanel = this.panel;
		achievementPanel.data = achievementData;
		achievementPanel.refresh();

		SoundBank.soundH.play();

		SubSequenceListener listener = new SubSequenceListener(this,state);

		// Sequence of 3.5 s: 0.75 s in, 2 s hold, 0.75 s out. Both Y values come from getY() at
		// call time, and the slide distance is 157 * heightScale, e.g. 314 px at scale 2.
		achievementPanel.registerEntityModifier(new SequenceEntityModifier(
				listener,

				// slide in
				new MoveYModifier(
						0.75F,
						achievementPanel.getY(),
						achievementPanel.getY() + (VISIBLE_Y + -(OFFSCREEN_Y) ) *ScreenScale.heightScale ,
						EaseCubicOut.getInstance()),

				// pause before hiding
				new DelayModifier(2F),

				// slide out
				new MoveYModifier(
						0.75F,
						achievementPanel.getY() + (VISIBLE_Y + -(OFFSCREEN_Y) ) *ScreenScale.heightScale,
						achievementPanel.getY(),
						EaseCubicIn.getInstance())
				));


	}
}
