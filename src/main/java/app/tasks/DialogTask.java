/*
 * Runnable whose action code picks one of three jobs. Code 0 fires an achievement effect on the
 * current game scene, code 1 shows a dialog by id unless the activity is finishing, and any other
 * code posts a TaskRunner with code 5 to the engine's update thread. Codes 0 and 1 cast target to
 * MainActivity, so those codes need a MainActivity as target.
 */
package app.tasks;

import com.velnenix.escapeaction.MainActivity;

import java.util.ArrayList;

import game.achievement.AchievementData;
import game.achievement.EffectManager;
import game.achievement.StageAchievement;
import app.core.ScreenScale;
import app.task2.TaskRunner;
import app.game.BaseScreen;
import app.game.GameScene;

public final class DialogTask implements Runnable {
    public final int action;
    public final Object target;
    /**
     * Set from the constructor's level argument: code 0 compares it with stage thresholds, and
     * code 1 uses it as the dialog id.
     */
    public final int dialogId;

    public DialogTask(Object source, int level, int action) {
        this.action = action;
        this.target = source;
        this.dialogId = level;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Code 0 does nothing unless the engine's current scene is a GameScene.
                if (ScreenScale.engine.getScene() instanceof GameScene) {
                    BaseScreen current = (GameScene) ScreenScale.engine.getScene();
                    ArrayList<AchievementData> list = (ArrayList<AchievementData>) ((MainActivity) target).gameState.data.achievements;
                    // Triggers the first unlocked stage achievement whose stage has been reached
                    for (AchievementData data : list) {
                        if (data instanceof StageAchievement) {
                            if (!data.locked) {
                                StageAchievement gd = (StageAchievement) data;
                                int min = gd.stage;
                                // Example: with dialogId 5, an unlocked StageAchievement at stage
                                // 3 matches and its effect fires, while one at stage 7 is passed
                                // over; only the first match in list order fires, because the
                                // method returns straight after.
                                if (dialogId >= min) {
                                    EffectManager.getInstance().trigger(data.achievementId, current.gameState);
                                    return;
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            case 1:
                MainActivity act2 = (MainActivity) target;
                if (!act2.isFinishing()) {
                    act2.showDialog(dialogId);
                    return;
                }
                return;
            default:
                // This does no work itself; it passes the task and code 5 to TaskRunner on the
                // update thread.
                ScreenScale.engine.runOnUpdateThread(new TaskRunner(this, 5));
                return;
        }
    }
}
