package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.utils.StagePosition;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class SlideOutListener implements IEntityModifier.IEntityModifierListener {
	public final Stage224 owner;
	
	public SlideOutListener(final Stage224 owner) {
		this.owner = owner;
	}

	// Slides the cards off to the left one pair after another, then notifies once all are moving.
	@Override
	public final void onModifierFinished(final IModifier<IEntity> modifier, final IEntity entity) {
		float delay = 0.0f;
		final float delayStep = 0.1f;
		// The loop counts bottomCards but also indexes topCards, so topCards must hold at least as
		// many cards. Every card ends at x = applyH(-80).
		for (int i = 0; i < this.owner.bottomCards.size(); ++i) {
			((StageSprite) this.owner.topCards.get(i)).registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveXModifier(0.25f, ((StageSprite) this.owner.topCards.get(i)).getX(), StagePosition.applyH(-80.0f))));
			((StageSprite) this.owner.bottomCards.get(i)).registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new MoveXModifier(0.25f, ((StageSprite) this.owner.bottomCards.get(i)).getX(), StagePosition.applyH(-80.0f))));
			// Each pair starts 0.1 s after the previous one. With four pairs the delays are 0,
			// 0.1, 0.2 and 0.3.
			delay += delayStep;
		}
		// The key card's delay is n * 0.1 s. With four pairs it fires at 0.4 s, while the last
		// pair is still moving until 0.55 s.
		this.owner.keyCard.registerEntityModifier(new DelayModifier(delay, new ReadyFlagListener(this.owner)));
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> modifier, final IEntity entity) {
	}
}
