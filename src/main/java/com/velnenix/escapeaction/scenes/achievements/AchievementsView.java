/*
 * Builds the scrolling achievements screen. The background, medallion, title and close button are
 * attached to the view itself. One AchievementView row for each entry in the model's achievement
 * list goes into the scrolled content, mWrapper. Rows are stacked 142 units apart, and
 * getWrapperHeight derives the scrollable height from the row count. update and hideNewBadges pass
 * their call on to every row in list order.
 */
package com.velnenix.escapeaction.scenes.achievements;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.ClippingEntity;
import com.velnenix.escapeaction.objects.ScrollView;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.utils.StagePosition;

import java.util.ArrayList;

public class AchievementsView extends ScrollView {

    private float xPadding = 20;
    private float xStart = 61;
    private float yStart = 250;
    private float panelHeight = 376;
    private float iconHeight = 142;
    private float iconWidth = 365;

    private StageSprite menuBackground;
    private StageSprite medallion;
    private StageSprite title;
    private StageSprite closeButton;
    private UnseenButton backButton;
    private CoreScene scene;
    private ArrayList<AchievementView> achievementViews;

    public AchievementsView(CoreScene scene, GameModel model) {
        // The clip area starts at (50, 247) and spans 426 − 48 = 378 wide by 626 − 247 = 379 tall
        // before StagePosition conversion.
        super(model, scene, new ClippingEntity(StagePosition.applyH(50), StagePosition.applyV(247),
                (int) StagePosition.applyH(426 - 48),
                (int) StagePosition.applyV(626 - 247), 0, 0));
        this.scene = scene;
        IAndengineResourceManager resourceManager = scene.getResourceManager();

        menuBackground = new StageSprite(0, 80 + 2, 480, 610 - 18, resourceManager.getTextureRegion("ShopBack"), scene.getZIndex());
        attachChild(menuBackground);

        medallion = new StageSprite(89, 2, 387 - 89, 183 - 2, resourceManager.getTextureRegion("Medallion"), scene.getZIndex());
        attachChild(medallion);

        title = new StageSprite(43, 167, 390, 235 - 167, resourceManager.getTextureRegion("LabelAchievements"), scene.getZIndex());
        attachChild(title);

        achievementViews = new ArrayList<AchievementView>();

        // Unlike the other sprites, the close button uses the inherited dialogZIndex rather than
        // the scene's z-index.
        closeButton = new StageSprite(384, 0, 481 - 384, 98, resourceManager.getTextureRegion("CloseBtn"), dialogZIndex);
        attachChild(closeButton);

        for (int i = 0; i < model.getAchievementsModel().getAchievements().size(); i++) {
            // Row i sits at y = iconHeight × i, so the fourth row (i = 3) starts at 426;
            // setLockStatus runs before the row is attached to mWrapper.
            achievementViews.add(new AchievementView(0, iconHeight * i,
                    model.getAchievementsModel().getAchievements().get(i),
                    scene.getZIndex(),
                    resourceManager));
            achievementViews.get(achievementViews.size() - 1).setLockStatus();
            mWrapper.attachChild(achievementViews.get(achievementViews.size() - 1));
        }

        // Runs after the loop, when achievementViews holds every row that getWrapperHeight counts.
        setWrapper();
    }

    public StageSprite getCloseButton() {
        return closeButton;
    }

    public void setCloseButton(StageSprite closeButton) {
        this.closeButton = closeButton;
    }

    @Override
    public int getWrapperHeight() {
        // Total row height minus the visible panel height: 10 rows give 1420 − 376 = 1044 before
        // applyV, and fewer than 3 rows give a negative result.
        return (int) StagePosition.applyV(iconHeight * achievementViews.size() - panelHeight);
    }

    public void update(){
        for (AchievementView achievementView : achievementViews) {
            achievementView.update();
        }
    }

    public void scrollDownTo(float f) {
        doSetPosDirect(f);
    }

    public void hideNewBadges() {
        for (AchievementView achievementView : achievementViews) {
            achievementView.setVisibleNewBadge(false);
        }
    }
}
