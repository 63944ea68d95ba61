/*
 * Builds the mode-selection dialog: three full-width mode buttons, each with a label, stacked down
 * the screen, plus a close button, with the coin panel hidden. Halloween and Christmas each depend
 * on an achievement. While that achievement is not unlocked, the button is marked selected and
 * covered by a translucent lock panel with an icon and an unlock hint. The controller hit-tests
 * the buttons returned by the getters and reads their selected flag to tell locked modes apart.
 */
package com.velnenix.escapeaction.scenes.modeselect;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.DialogView;
import com.velnenix.escapeaction.objects.HideRect;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.FontsEnum;

import org.anddev.andengine.entity.text.ChangeableText;

public class ModeSelectView extends DialogView {

    private IAndengineResourceManager rm;
    private StageSprite classicModeLabel;
    private StageSprite halloweenModeLabel;
    private StageSprite christmasModeLabel;

    private StageSprite classicModeButton;
    private StageSprite halloweenModeButton;
    private StageSprite christmasModeButton;
    private StageSprite closeButton;
    @SuppressWarnings("unused")
    private HideRect halloweenModeShadow;
    @SuppressWarnings("unused")
    private HideRect christmasModeShadow;

    public ModeSelectView(CoreScene scene, GameModel model) {
        super(scene, model, scene.getZIndex());
        rm = scene.getResourceManager();
        // The mode dialog hides the coin display it inherits.
        moneyView.setVisible(false);

        classicModeButton = new StageSprite(0, 111, 480, 235, rm.getTextureRegion("ModeClassicBtn"), scene.getZIndex());
        attachChild(classicModeButton);
        classicModeLabel = new StageSprite(80, 248, rm.getTextureRegion("ModeClassicLabel"), scene.getZIndex());
        attachChild(classicModeLabel);

        halloweenModeButton = new StageSprite(0, 296, 480, 241, rm.getTextureRegion("ModeHalloweenBtn"), scene.getZIndex());
        attachChild(halloweenModeButton);
        halloweenModeLabel = new StageSprite(80, 428, rm.getTextureRegion("ModeHalloweenLabel"), scene.getZIndex());
        attachChild(halloweenModeLabel);
        // The selected flag set here is what the controller checks to refuse a tap on a locked
        // mode.
        if (!model.getAchievementsModel().getAchievement(AchievementsType.PROGRESS2_ACHIEVEMENT).isUnloked()) {
            halloweenModeButton.setSelected(true);
            lockMode(scene, 35, 400, StringsResources.UNLOCK_HALLOWEEN_DESCRIPTION);
        }

        christmasModeButton = new StageSprite(0, 453, 480, 241, rm.getTextureRegion("ModeChristmasBtn"), scene.getZIndex());
        attachChild(christmasModeButton);
        christmasModeLabel = new StageSprite(80, 600, rm.getTextureRegion("ModeChristmasLabel"), scene.getZIndex());
        attachChild(christmasModeLabel);
        if (!model.getAchievementsModel().getAchievement(AchievementsType.PROGRESS4_ACHIEVEMENT).isUnloked()) {
            christmasModeButton.setSelected(true);
            lockMode(scene, 35, 570, StringsResources.UNLOCK_CHRISTMAS_DESCRIPTION);
        }

        closeButton = new StageSprite(384, 0, 97, 98, rm.getTextureRegion("CloseBtn"), scene.getZIndex());
        attachChild(closeButton);
    }

    /**
     * Adds a 405 by 120 panel at the given point, 85% opaque, holding the lock icon and a
     * description text of up to 100 characters. Icon and text are positioned relative to the panel
     * because they are its children.
     */
    private void lockMode(CoreScene scene, float x, float y, String descriptionText) {
        HideRect rect = new HideRect(x, y, 405, 120, scene.getZIndex());
        rect.setAlpha(0.85f);
        StageSprite lockIcon = new StageSprite(0, 0, 80, 103, rm.getTextureRegion("CloseAchievement"), scene.getZIndex());
        // The left edge sits half the icon width plus 10 in, and the top is chosen so the icon is
        // centred vertically in the panel.
        lockIcon.setPosition(lockIcon.getWidth() / 2 + 10, rect.getHeight() / 2 - lockIcon.getHeight() / 2);
        // The text starts a scaled 50 past the icon's centre and sits a scaled 12 above the
        // panel's middle.
        ChangeableText title = new ChangeableText(lockIcon.getX() + lockIcon.getWidth() / 2 + StagePosition.applyH(50), rect.getHeight() / 2 - StagePosition.applyV(12), FontsEnum.BOOK_ANTIQUA_BALD_WHITE_18, descriptionText, 100);
        rect.attachChild(lockIcon);
        rect.attachChild(title);
        attachChild(rect);
    }

    /**
     * Returns the full-width button sprite rather than the label sprite, so a tap anywhere on the
     * button area counts. The two getters below do the same for their modes.
     */
    public StageSprite getClassicModeLabel() {
        return classicModeButton;
    }

    public StageSprite getHalloweenModeLabel() {
        return halloweenModeButton;
    }

    public StageSprite getChristmasModeLabel() {
        return christmasModeButton;
    }
}
