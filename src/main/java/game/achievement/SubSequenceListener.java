/*
 * Follows one showing of the presenter's slide sequence. When the slide-in starts it resets the
 * coin view to the closed label, an invisible shine and grey text; when the slide-in ends it fades
 * in the opened label and shine and brightens the text. When the slide-out ends it removes the
 * shown achievement from the head of the effect manager's pending list, starts the next one if any
 * remain, then fires the manager's callback. The delay step, index 1, needs no handling.
 */
package game.achievement;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.adapter.TaggedDelegate;

// Listens to subsequence steps (0 = slide-in, swaps closed->opened coin label,
// 2 = slide-out, panel fully hidden) to handle label/shine transitions and
// move on to the next pending achievement.
public final class SubSequenceListener implements SequenceEntityModifier.ISubSequenceShapeModifierListener {

	public final AchievementPresenter owner;
	public final EffectManager state;

	public SubSequenceListener(AchievementPresenter owner, EffectManager state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public final void onSubSequenceFinished(final IModifier<IEntity> subSequenceShape, final IEntity pAffectedEntity, final int n) {
		if (n==0) {
			final CoinView coinView = owner.panel.coinView;
			// Alpha blending on both labels is needed for the fade below to appear as partial
			// transparency.
			coinView.closedLabel.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			coinView.openedLabel.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			coinView.openedLabel.setVisible(true);
			// Fades the opened label from 0 to 1 over 0.6 s on top of the still-visible closed
			// label.
			coinView.openedLabel.registerEntityModifier(new AlphaModifier(0.6f, 0.0f, 1.0f, new SilentModifierListener()));
			coinView.shineSprite.registerEntityModifier(new AlphaModifier(0.6f, 0.0f, 1.0f));
			// Arguments run duration, then from/to for red, green and blue, so the text goes from
			// grey 0.7 to white over 0.6 s, in step with the fades.
			coinView.rewardText.registerEntityModifier(new ColorModifier(0.60f, 0.7f, 1.0f, 0.7f, 1.0f, 0.7f, 1.0f));

		}
		if (n==2) {
			final EffectManager effects = this.state;
			final ArrayList<AchievementData> achievements = (ArrayList<AchievementData>) effects.pendingAchievements;
			// With an empty list nothing is removed or shown and the callback does not run.
			if (achievements.size() != 0) {
				// Index 0 is taken as the achievement that just finished: with [A, B], A is
				// removed and B is shown next; with [A], the list empties and only the callback
				// runs.
				achievements.remove(0);
				if (achievements.size() > 0) {
					owner.showAchievement(achievements.get(0), effects);
				}
				// Runs once for each finished showing, after any next showing has already started.
				final TaggedDelegate handler = (TaggedDelegate) effects.callback;
				if (handler != null ) handler.onCallback((Object) null);
			}
		}
	}
	
	@Override
	public final void onSubSequenceStarted(final IModifier<IEntity> subSequenceShape, final IEntity pAffectedEntity, final int n) {
		if (n==0) {
			
			final CoinView coinView = owner.panel.coinView;
			coinView.openedLabel.setVisible(false);
			coinView.closedLabel.setVisible(true);
			coinView.closedLabel.setAlpha(1.0f);
			coinView.shineSprite.setAlpha(0.0f);
			// Removes any leftover fade from an earlier showing so the shine stays at 0 until the
			// slide-in ends.
			coinView.shineSprite.clearEntityModifiers();
			coinView.rewardText.setColor(0.7f,0.7f,0.7f);
		}
	}
}
