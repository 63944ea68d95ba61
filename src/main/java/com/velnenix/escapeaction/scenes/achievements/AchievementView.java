/*
 * Builds one achievement panel as a scene entity. A background sprite carries the name,
 * description, icon, lock overlay and "new" badge, and a coin reward badge sits beside it.
 * update(Achievement) fills the panel: it rebuilds the name and icon, sets the lock and refreshes
 * the reward from the same achievement. The inner CoinsBadge reads the outer view's achievement
 * and resource manager, so both must be set before the badge is built or updated.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.FontsEnum;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;

public class AchievementView extends Entity {
    private float iconHeight = 60;
    private float iconWidth = 60;
    /**
     * Z-index handed to the CoinsBadge, separate from the panel's own zIndex.
     */
    private int depth = 1;

    private CoinsBadge coinsBadge;
    private StageSprite background;
	private StageSprite achievementIcon;
    private StageSprite lockIcon;
    private StageSprite newBadge;

    private ChangeableText name;
	private ChangeableText description;

	private int zIndex;
	private IAndengineResourceManager resourceManager;
	private Achievement achievement;


    public AchievementView(float x, float y, Achievement achievement, int zIndex, IAndengineResourceManager resourceManager) {
        super(0, 0);
		super.setZIndex(zIndex);
        // Assigned before the coin badge is updated below, because CoinsBadge.update reads this
        // field.
        this.achievement = achievement;
		this.zIndex = zIndex;
		// Must be set before CoinsBadge is created, since its constructor takes its textures from
		// this field.
		this.resourceManager = resourceManager;

        background = new StageSprite(x, y, 365, 142, this.resourceManager.getTextureRegion("AchievementPanel"), zIndex);
		attachChild(background);

		// The placeholder only seeds the text; 100 is the most characters it can later hold
		// through setText.
		description = new ChangeableText(StagePosition.applyH(108), StagePosition.applyV(68), FontsEnum.BOOK_ANTIQUA_BALD_WHITE_18, "lorem_ipsum_dolor_sit_amet_lorem_ipsum_dolor_sit_amet", 100);
        background.attachChild(description);

        coinsBadge = new CoinsBadge(x, y, depth, "lorem ipsum");
        attachChild(coinsBadge);
        coinsBadge.update(achievement.getReward());

        // Z-index 3 keeps the lock above the icon (2) once setAchievement sorts the children; the
        // new badge at 4 draws above both.
        lockIcon = new StageSprite(StagePosition.applyH(-1), 0, 109, 141, this.resourceManager.getTextureRegion("CloseAchievement"), 3);
        lockIcon.setVisible(false);
        background.attachChild(lockIcon);

        newBadge = new StageSprite(4, 23, this.resourceManager.getTextureRegion("AchievementNewBadge"), 4);
		newBadge.setVisible(achievement.isNew());
		background.attachChild(newBadge);
		// Runs setAchievement, which adds the name and icon, then applies the lock state and the
		// reward.
		update(achievement);
	}
	
	/**
	 * Builds the panel with no achievement and no new badge, so setAchievement or
	 * update(Achievement) must run before anything reads the achievement.
	 */
	public AchievementView(float x, float y, int zIndex, IAndengineResourceManager resourceManager){
		super(0, 0);
		super.setZIndex(zIndex);
		this.zIndex = zIndex;
		this.resourceManager = resourceManager;
		background = new StageSprite(x, y, 365, 142, this.resourceManager.getTextureRegion("AchievementPanel"), zIndex);
        attachChild(background);

		description = new ChangeableText(StagePosition.applyH(105), StagePosition.applyV(68), FontsEnum.BOOK_ANTIQUA_BALD_WHITE_18, "lorem_ipsum_dolor_sit_amet", 100);
        background.attachChild(description);

        coinsBadge = new CoinsBadge(x, y, depth, "lorem ipsum");
        attachChild(coinsBadge);

        lockIcon = new StageSprite(StagePosition.applyH(-1), 0, 109, 141, this.resourceManager.getTextureRegion("CloseAchievement"), 3);
        lockIcon.setVisible(false);
        background.attachChild(lockIcon);
	}

    public CoinsBadge getCoinsBadge() {
        return coinsBadge;
    }

    public void setCoinsBadge(CoinsBadge coinsBadge) {
        this.coinsBadge = coinsBadge;
    }

    public StageSprite getBackground() {
        return background;
    }

    public void setBackground(StageSprite background) {
        this.background = background;
    }

    /**
     * Replaces the name text and icon sprite instead of editing them; earlier ones still attached
     * are detached first, so repeated calls leave a single copy of each.
     */
    public void setAchievement(Achievement achievement) {
		this.achievement = achievement;
        if (name != null && name.getParent() != null) {
			name.detachSelf();
		}
        name = new ChangeableText(StagePosition.applyH(104),StagePosition.applyV(27), FontsEnum.BOOK_ANTIQUA_BALD_WHITE_24, achievement.getName());
        // Scaling about the left edge and vertical middle keeps the name's start fixed while it
        // shrinks.
        name.setScaleCenter(0, name.getHeight() / 2);
        // Names wider than 215 stage units are shrunk to fit. E.g. if applyH leaves values
        // unchanged, a 430-wide name gets scale 0.5 and a 180-wide one keeps scale 1.
        name.setScale(Math.min(1, StagePosition.applyH(215) / name.getWidth()));
		background.attachChild(name);

		if (achievementIcon != null && achievementIcon.getParent() != null){
			achievementIcon.detachSelf();
		}
		
		achievementIcon = new StageSprite(7 , 27, 91, 92, resourceManager.getTextureRegion(achievement.getTextureName()), 2);
        background.attachChild(achievementIcon);
		// The new icon was attached after the lock and badge; sorting by z-index puts it back
		// under them.
		background.sortChildren();
		description.setText(achievement.getDescription());
	}

    /**
     * Shows the lock while the achievement is locked and hides it once it is unlocked.
     */
    public void setLockStatus() {
        lockIcon.setVisible(!achievement.isUnloked());
    }

    /**
     * Re-applies the stored achievement; each call recreates the name and icon through
     * setAchievement.
     */
    public void update(){
        setAchievement(achievement);
        setLockStatus();
        coinsBadge.update(achievement.getReward());
    }

    public void update(Achievement achievement){
        this.achievement = achievement;
        update();
    }

    public void showBadgeAnimation(float time) {
        coinsBadge.showAnimation(time);
    }
    public void prepareForAnimation() {
        coinsBadge.prepareForAnimation();

    }

	@Override
	public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
		// Draws each child in list order by calling onDraw directly; an exception ends this pass
		// without reaching the caller.
		try {
			Iterator<IEntity> iterator = mChildren.iterator();
			while (iterator.hasNext()) {
				iterator.next().onDraw(pGL, pCamera);
			}
		} catch (Exception e) {
		}
	}

	public void setVisibleNewBadge(boolean visibility){
		newBadge.setVisible(visibility);
	}

        /**
         * Reward coin made of a closed label and an opened label stacked at one spot, a shine
         * sprite and the centred amount text.
         */
        public class CoinsBadge extends Entity {
        private int centerX = 313;
        private int centerY = 96;
        private StageSprite labelOpened;
        private StageSprite labelClosed;
        private ChangeableText text;
        private float x;
        private float y;
        private StageSprite shine;

        public CoinsBadge(float x, float y, int zIndex, String reward) {
            super(0, 0);
            super.setZIndex(zIndex);
            this.x = x;
            this.y = y;
            shine = new StageSprite(x + 267, y + 60, 100, 100, AchievementView.this.resourceManager.getTextureRegion("CoinShine"), 1);
            this.attachChild(shine);
            shine.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            shine.setAlpha(0);
            labelOpened = new StageSprite(x + 267, y + 60, 100, 100, AchievementView.this.resourceManager.getTextureRegion("CoinLabelOpened"), 1);
            labelClosed = new StageSprite(x + 267, y + 60, 100, 100, AchievementView.this.resourceManager.getTextureRegion("CoinLabelClosed"), 1);
            this.attachChild(labelClosed);
            this.attachChild(labelOpened);
            labelClosed.setVisible(false);
            text = new ChangeableText(x, y, FontsEnum.BOOK_ANTIQUA_BALD_WHITE_24, reward, HorizontalAlign.CENTER, 12);
            // Centres the text on (x+313, y+96) after scaling. E.g. a 40-wide, 20-high text gets
            // its corner 20 to the left of that point and 10 above it.
            text.setPosition(StagePosition.applyH(x + centerX) - text.getWidth() / 2, StagePosition.applyV(y + centerY) - text.getHeight() / 2);
            setScaleCenter(labelOpened.getX() + labelOpened.getWidth() / 2, labelOpened.getY() + labelOpened.getHeight() / 2);
            this.attachChild(text);
        }


        public void update(float reward) {
            // The reward is truncated to an int, so 25.9 shows as "+25"; the text holds at most 12
            // characters, as set in the constructor.
            text.setText("+" + Integer.toString((int) reward));
            text.setPosition(StagePosition.applyH(x + centerX) - text.getWidth() / 2, StagePosition.applyV(y + centerY) - text.getHeight() / 2);
            if (AchievementView.this.achievement.isUnloked()) {
                labelOpened.setVisible(true);
                labelClosed.setVisible(false);
                text.setColor(1, 1, 1);
            } else {
                labelOpened.setVisible(false);
                labelClosed.setVisible(true);
                text.setColor(.7f, .7f, .7f);
            }
        }

        /**
         * Fades the opened label in over the closed one, raises the shine and lifts the text from
         * grey to white, all over time seconds.
         */
        public void showAnimation(float time) {
            labelClosed.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            labelOpened.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            labelOpened.setVisible(true);
            labelOpened.registerEntityModifier(new AlphaModifier(time, 0,1, new IEntityModifier.IEntityModifierListener() {
                public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                }

                public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                }
            }));
            shine.registerEntityModifier(new AlphaModifier(time, 0,1));
            text.registerEntityModifier(new ColorModifier(time, .7f, 1, .7f, 1, .7f, 1));
        }

        /**
         * Sets the locked look that showAnimation starts from: closed label, zero-alpha shine and
         * grey text. Clearing the shine's modifiers stops a fade still running from an earlier
         * show.
         */
        public void prepareForAnimation() {
            labelOpened.setVisible(false);
            labelClosed.setVisible(true);
            labelClosed.setAlpha(1);
            shine.setAlpha(0);
            shine.clearEntityModifiers();
            text.setColor(.7f, .7f, .7f);
        }
    }
}
