/*
 * Drives a two-step tutorial prompt keyed on tapCount. At tapCount 0, a down event inside the tap
 * area opens the tutorial dialog, shows the backdrop and hides the hand icon. At tapCount 1, a
 * down event on the backdrop closes it, grants effect 4 for the parent scene's level and stores
 * TRUE under flag 7 in ScreenScale.flags.
 */
package app.stage;

import android.util.SparseIntArray;

import app.game.TutorialOverlay;
import app.screen.ScreenScale;
import app.text.GameText;
import game.achievement.EffectManager;
import game.achievement.RewardTable;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

public final class StateButton extends TutorialOverlay {
    public final BrickScene parentScene;
    public final Rectangle tapArea;

    public StateButton(BrickScene parent, BrickScene scene) {
        super(scene);
        parentScene = parent;
        // Both sides use scaleX, so the 63-unit area stays square on any screen.
        tapArea = new Rectangle(416.0F * ScreenScale.scaleX, 554.0F * ScreenScale.scaleY, 63.0F * ScreenScale.scaleX, 63.0F * ScreenScale.scaleX);
    }

    /**
     * Returns false for the tap that opens the dialog and for any tapCount above 1, and true for
     * every other event in the first two steps.
     */
    public final boolean handleTouch(TouchEvent event) {
        switch (tapCount) {
            case 0:
                if (event.isActionDown() && tapArea.contains(event.getX(), event.getY())) {
                    countTap();
                    showDialog(GameText.tutorialText, 404.0F, true);
                    backdrop.setVisible(true);
                    handIcon.clearEntityModifiers();
                    handIcon.setVisible(false);
                    return false;
                }
                return true;
            case 1:
                if (event.isActionDown() && backdrop.contains(event.getX(), event.getY())) {
                    countTap();
                    hideDialog();
                    backdrop.setVisible(false);
                    EffectManager effects = EffectManager.getInstance();
                    SparseIntArray rewardValues = RewardTable.values;
                    effects.grant(4, parentScene.game.levelId);
                    ScreenScale.flags.put(7, Boolean.TRUE);
                }
                return true;
            default:
                return false;
        }
    }
}
