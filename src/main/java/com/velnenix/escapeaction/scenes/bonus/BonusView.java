/*
 * Builds the bonus dialog: a centred background holding a title, description and subtitle, seven
 * day labels with hidden tick sprites, translucent masks over the first six days, and a close
 * button. Child positions are computed in background space through StagePosition.applyH and
 * applyV, each centred on a target point by subtracting half its size. markObtainedBonuses then
 * shows ticks for the claimed days and hides their masks. When a bonus was just granted, it also
 * animates the newest tick.
 */
package com.velnenix.escapeaction.scenes.bonus;

import android.graphics.PointF;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.DialogView;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.FontsEnum;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.HorizontalAlign;

public class BonusView extends DialogView {
    private StageSprite background;
    /**
     * One tick per day, indexed day minus one; all start hidden.
     */
    private StageSprite[] tickSigns;
    private StageSprite closeButton;
    private Text[] bonusTitles;
    private Text dialogTitle;
    /**
     * Only six masks exist, so day seven's slot is never masked.
     */
    private StageSprite[] bonusMasks;

    public BonusView(GameModel gameModel, final CoreScene scene) {
        super(scene, gameModel, scene.getZIndex());

        IAndengineResourceManager resourceManager = scene.getResourceManager();

        background = new StageSprite(40, 106, 400, 588,
                resourceManager.getTextureRegion("MenuBonus"), scene.getZIndex());
        // Centres the background on the camera by offsetting it half the leftover width and
        // height.
        background.setPosition((Constants.CAMERA_WIDTH - background.getWidth()) / 2, (Constants.CAMERA_HEIGHT - background.getHeight()) / 2);
        attachChild(background);

        dialogTitle = new Text(0, 0, FontsEnum.BOOK_ANTIQUA_BALD_WHITE,
                StringsResources.BONUS_DIALOG_TITLE, HorizontalAlign.CENTER);
        // Centres the title on point (198, 55) of the background by subtracting half its width and
        // height.
        dialogTitle.setPosition(StagePosition.applyH(198) - dialogTitle.getWidth() / 2, StagePosition.applyV(55) - dialogTitle.getHeight() / 2);
        background.attachChild(dialogTitle);

        Text dialogDescription = new Text(0, 0, FontsEnum.BOOK_ANTIQUA_BALD_WHITE_24,
                StringsResources.BONUS_DIALOG_DESCRIPTION, HorizontalAlign.CENTER);
        dialogDescription.setScale(0.9166667f);
        dialogDescription.setPosition(StagePosition.applyH(200) - dialogDescription.getWidth() / 2, StagePosition.applyV(469) - dialogDescription.getHeight() / 2);
        // setColor takes red, green and blue in the 0 to 1 range; these low values draw the white
        // font dark.
        dialogDescription.setColor(0.1171875f, 0.13671875f, 0.078125f);
        background.attachChild(dialogDescription);

        Text dialogSubtitle = new Text(0, 0, FontsEnum.BOOK_ANTIQUA_BALD_WHITE_18,
                StringsResources.BONUS_DIALOG_HINTS, HorizontalAlign.CENTER);
        dialogSubtitle.setPosition(StagePosition.applyH(200) - dialogSubtitle.getWidth() / 2, StagePosition.applyV(398) - dialogSubtitle.getHeight() / 2);
        background.attachChild(dialogSubtitle);

        // Centre points of the seven day slots in background space: two rows of three, then day
        // seven alone below.
        PointF[] bonusTitlesCoords = new PointF[]{
                new PointF(93, 137),
                new PointF(199, 137),
                new PointF(305, 137),
                new PointF(94, 234),
                new PointF(199, 234),
                new PointF(305, 234),
                new PointF(200, 329)
        };

        bonusTitles = new Text[7];
        tickSigns = new StageSprite[7];
        bonusMasks = new StageSprite[6];
        // Each pass builds day i + 1: label "day" plus its number, a hidden tick and, for the
        // first six days, a mask.
        for (int i = 0; i < 7; i++) {
            bonusTitles[i] = new Text(0, 0, FontsEnum.BOOK_ANTIQUA_BALD_WHITE_18,
                    StringsResources.BONUS_DIALOG_DAY + " " + (i + 1), HorizontalAlign.CENTER);
            bonusTitles[i].setPosition(StagePosition.applyH(bonusTitlesCoords[i].x) - bonusTitles[i].getWidth() / 2,
                    StagePosition.applyV(bonusTitlesCoords[i].y) - bonusTitles[i].getHeight() / 2);
            background.attachChild(bonusTitles[i]);

            tickSigns[i] = new StageSprite(0, 0, 78, 80,
                    resourceManager.getTextureRegion("TickSign"), scene.getZIndex());
            // The tick's top edge sits at the slot's y, so it hangs below the label's centre.
            tickSigns[i].setPosition(StagePosition.applyH(bonusTitlesCoords[i].x) - tickSigns[i].getWidth() / 2,
                    StagePosition.applyV(bonusTitlesCoords[i].y));
            tickSigns[i].setVisible(false);
            background.attachChild(tickSigns[i]);

            if (i < bonusMasks.length) {
                bonusMasks[i] = new StageSprite(0, 0, 72, 63,
                        resourceManager.getTextureRegion("MenuBonusMask"), scene.getZIndex());
                bonusMasks[i].setPosition(StagePosition.applyH(bonusTitlesCoords[i].x) - bonusMasks[i].getWidth() / 2,
                        StagePosition.applyV(bonusTitlesCoords[i].y + 10.0f));
                bonusMasks[i].setAlpha(0.42f);
                background.attachChild(bonusMasks[i]);
            }
        }

        // Attached to the dialog rather than the background, so it is placed in dialog
        // coordinates, not centred with the background.
        closeButton = new StageSprite(384, 0, 97, 98,
                resourceManager.getTextureRegion("CloseBtn"), scene.getZIndex());
        attachChild(closeButton);
    }

    /**
     * Clamps the count to seven so the loop below never indexes past the tick array.
     */
    public void markObtainedBonuses(int bonusesGivenInARow, boolean isJustBonusGiven) {
        if (bonusesGivenInARow > tickSigns.length) {
            bonusesGivenInARow = tickSigns.length;
        }

        // Every mask is made visible first, so only the claimed days computed below end up
        // uncovered.
        for (StageSprite mask : bonusMasks) {
            mask.setVisible(true);
        }

        if (isJustBonusGiven) {
            SoundsEnum.SUCCESS.play();

            // Requires a count of at least 1 when isJustBonusGiven is true, or the index is -1.
            // For example, a count of 3 animates index 2, the day-three tick.
            int tickOrderNumber = bonusesGivenInARow - 1;

            // The tick starts invisible at scale zero so the modifier below is what reveals it.
            tickSigns[tickOrderNumber].setScale(0);
            tickSigns[tickOrderNumber].setAlpha(0);
            tickSigns[tickOrderNumber].setVisible(true);
            // Waits 0.5 s, then fades in from alpha 0 to 1 while growing from scale 0 to 1.2 over
            // 0.8 s. It then settles from 1.2 to 1.0 over 0.3 s, 1.6 s in all.
            tickSigns[tickOrderNumber].registerEntityModifier(
                    new SequenceEntityModifier(
                            new DelayModifier(0.5f),
                            new ParallelEntityModifier(new AlphaModifier(0.8f,
                                    0,
                                    1.0f),
                                    new ScaleModifier(0.8f,
                                            0,
                                            1.2f)),
                            new ScaleModifier(0.3f,
                                    1.2f,
                                    1.0f)
                    )
            );
        }

        // Marks every claimed day, including the newest, whose tick is already visible but still
        // at scale zero until the animation runs.
        for (int i = 0; i < bonusesGivenInARow; i++) {
            tickSigns[i].setVisible(true);
            if (i < bonusMasks.length) {
                // Day seven has no mask, hence the bound check.
                bonusMasks[i].setVisible(false);
            }
        }
    }
}
