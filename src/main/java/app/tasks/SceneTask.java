/*
 * Runnable that works on the engine's current scene according to an action code. Code 0 triggers
 * effect 2, and code 1 queues code 0 on the engine update thread. Code 2 refreshes a menu's bonus,
 * may schedule code 1 after a delay and triggers effects 1 and 3 by flag. Any other code calls
 * showLayer; AdBillingListener posts code 3 when a rewarded video loads. The effects and flags
 * come from the shared EffectManager and ScreenScale.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import org.anddev.andengine.entity.scene.Scene;

import game.achievement.EffectManager;
import game.achievement.RewardTable;
import app.core.ScreenScale;
import app.levels.MenuScene;
import app.game.BaseScreen;
import app.game.OverlayScene;

public final class SceneTask implements Runnable {
    public final int action;

    public SceneTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                BaseScreen scene = (BaseScreen) ScreenScale.engine.getScene();
                // With no scene set, no effect is triggered.
                if (scene != null) {
                    EffectManager mgr = EffectManager.getInstance();
                    SparseIntArray ids = RewardTable.rewardIcons;
                    mgr.trigger(2, scene.gameState);
                    return;
                }
                return;
            }
            case 1:
                // Code 2 posts this through a main-thread Handler, and this branch moves the work
                // to the engine update thread, where code 0 runs.
                ScreenScale.engine.runOnUpdateThread(new SceneTask(0));
                return;
            case 2: {
                BaseScreen scene = (BaseScreen) ScreenScale.engine.getScene();
                if (scene == null) return;
                // An overlay scene stops code 2 entirely, so no refresh, scheduling or effects
                // happen while one is showing.
                if (scene instanceof OverlayScene) return;
                if (scene instanceof MenuScene) {
                    ((MenuScene) scene).refreshBonus();
                }
                if (ScreenScale.scheduleNext) {
                    // Runs code 1 four seconds (4000 ms) later, which in turn queues code 0 and so
                    // triggers effect 2.
                    new Handler(Looper.getMainLooper()).postDelayed(new SceneTask(1), 4000L);
                }
                if (ScreenScale.trackFirst) {
                    EffectManager mgr = EffectManager.getInstance();
                    SparseIntArray ids = RewardTable.rewardIcons;
                    mgr.trigger(1, scene.gameState);
                }
                // The flags are checked separately, so with both trackFirst and trackThird set,
                // effects 1 and 3 both fire, in that order.
                if (ScreenScale.trackThird) {
                    EffectManager mgr = EffectManager.getInstance();
                    SparseIntArray ids = RewardTable.rewardIcons;
                    mgr.trigger(3, scene.gameState);
                    return;
                }
                return;
            }
            default: {
                Scene s = ScreenScale.engine.getScene();
                // A scene that is not a BaseScreen, including null, is ignored.
                if (s instanceof BaseScreen) {
                    ((BaseScreen) s).showLayer();
                    return;
                }
                return;
            }
        }
    }
}
