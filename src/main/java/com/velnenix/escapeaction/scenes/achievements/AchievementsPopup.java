/*
 * Shows an achievement as a banner that slides down into view, holds, then slides back up. It owns
 * one AchievementView placed one panel height above its visible spot. Each update rebinds that
 * view to an achievement and starts the slide. When the slide-out ends it calls the given
 * IAchievementAnimationCallBack, which lets the manager show the next queued achievement.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

public class AchievementsPopup {
	private ChangeableText description;

	private Achievement achievement;
	private AchievementView achievementView;
	private Entity room;
    private float iconHeight = 157;
	private IAndengineResourceManager resourceManager;
	
	public AchievementsPopup(Achievement achievement, Entity room, int zIndex, IAndengineResourceManager resourceManager) {
		this.achievement = achievement;
        this.room = room;
		// The view starts one panel height (157) above its shown spot. This constructor
		// attaches it to room.
		achievementView = new AchievementView(0, -iconHeight, achievement, zIndex, resourceManager);
		this.resourceManager = resourceManager;
		room.attachChild(achievementView);
	}

    public AchievementsPopup(Entity room, int zIndex, IAndengineResourceManager resourceManager) {
        this.room = room;
        this.resourceManager = resourceManager;
        achievementView = new AchievementView(0, 0 - iconHeight, zIndex, resourceManager);
        // This constructor attaches the view to room.
        room.attachChild(achievementView);
    }

	public void setAchievement(Achievement achievement) {
		achievementView.setAchievement(achievement);
	}

    /**
     * The sequence has three steps: index 0 slides in over 0.75 s, index 1 holds for 2 s, and
     * index 2 slides out over 0.75 s.
     */
    public void showAchievement(final IAchievementAnimationCallBack callBack) {
        SoundsEnum.ACHIEVEMENT_UNLOCKED.play();
        achievementView.getBackground();
        // Start and end heights are read once, here: the view moves down by applyV(157) from its
        // current y and back, e.g. from 0 to 157 if no scaling applies.
        achievementView.registerEntityModifier(
                new SequenceEntityModifier(new SequenceEntityModifier.ISubSequenceShapeModifierListener() {
                    public void onSubSequenceStarted(IModifier<IEntity> iEntityIModifier, IEntity i, int subSequenceIndex) {
                        // The coin badge is reset to its locked look as the slide-in starts, so
                        // the unlock fade begins from grey.
                        if (subSequenceIndex == 0) {
                            achievementView.prepareForAnimation();
                        }
                    }
                    public void onSubSequenceFinished(IModifier<IEntity> iEntityIModifier, IEntity i, int subSequenceIndex) {
                        // Once the banner is in place, the 0.6 s badge fade plays during the 2 s
                        // hold.
                        if (subSequenceIndex == 0) {
                            achievementView.showBadgeAnimation(.6f);
                        }

                        // The callback runs only when the slide-out step ends, which is when the
                        // manager moves on to the next queued achievement.
                        if (subSequenceIndex == 2) {
                            callBack.onAnimationFinished(AchievementsPopup.this);
                        }
                    }

                }, new MoveYModifier(0.75f, achievementView.getY(), achievementView.getY() + StagePosition.applyV(iconHeight), EaseCubicOut.getInstance()),
                        new DelayModifier(2f),
                        new MoveYModifier(0.75f, achievementView.getY() + StagePosition.applyV(iconHeight), achievementView.getY(), EaseCubicIn.getInstance())));
    }

    /**
     * Rebinds the view before sliding, so the name, icon and reward shown belong to this
     * achievement.
     */
    public void update(Achievement achievement, IAchievementAnimationCallBack callBack) {
        achievementView.update(achievement);
        showAchievement(callBack);
    }
}
