/*
 * Connects the helper panel to touch input and to the usage cooldown. Tapping the light opens the
 * dialog when the cooldown has expired and the scene's door is not locked. The left button spends
 * a use, saves the new count and time, and collapses the panel, while the right button only closes
 * the dialog. The panel starts expanded only if the tracker is ready when this listener is built.
 */
package app.adapter;

import android.content.SharedPreferences;

import app.game.GameScene;
import app.game.LevelScene;
import app.text.TouchHandler;

import com.facebook.appevents.g;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.input.touch.TouchEvent;

public final class HelperTouchListener extends TouchHandler {
    public final LevelScene scene;
    public final GameScene engine;
    public final HelperUsageTracker usageTracker;
    public final HelperPanel helperPanel;

    public HelperTouchListener(LevelScene scene) {
        this.scene = scene;
        this.engine = scene.game;
        this.usageTracker = HelperUsageTracker.getInstance();
        this.helperPanel = new HelperPanel(this.engine);
        // While on cooldown, a 0.1 s timer with TaggedDelegate tag 0 is registered and the panel
        // starts collapsed.
        if (!this.usageTracker.isReady()) {
            this.engine.registerUpdateHandler(new TimerHandler(0.1f, new TaggedDelegate(this, 0)));
            this.helperPanel.setExpanded(false);
        } else {
            this.helperPanel.setExpanded(true);
        }
    }

    @Override
    public final boolean handleTouch(TouchEvent event) {
        // An attached backdrop means the dialog is open. Then only the two buttons are checked,
        // and a touch anywhere else is not consumed.
        if (this.helperPanel.backdrop.hasParent()) {
            if (this.helperPanel.leftButton.contains(event.getX(), event.getY())) {
                this.scene.useHelper();
                HelperUsageTracker tracker = this.usageTracker;

                // The count is raised before the cooldown is recomputed, so the new count sets it;
                // for example, a first use gives (1+1)^2/10 minutes, which is 24000 ms.
                tracker.lastUseTime = System.currentTimeMillis();
                ++tracker.useCount;
                tracker.cooldownEnd = tracker.computeCooldownMillis();
                long lastUseTime = tracker.lastUseTime;
                int useCount = tracker.useCount;
                // Saved under the same keys the tracker reads at start-up, so the count and time
                // survive a restart.
                SharedPreferences preferences = g.j();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("helperUseCount", useCount);
                editor.putLong("helperUseTime", lastUseTime);
                editor.apply();

                HelperPanel panel = this.helperPanel;
                // Closing the dialog undoes each step of opening it: pendingLoad goes back to
                // false, the backdrop is detached and both buttons are unregistered.
                panel.engine.pendingLoad = false;
                panel.engine.detachChild(panel.backdrop);
                panel.engine.unregisterTouchArea(panel.leftButton);
                panel.engine.unregisterTouchArea(panel.rightButton);

                this.helperPanel.setExpanded(false);
                // The same 0.1 s timer as in the constructor is registered after each use.
                TimerHandler handler = new TimerHandler(0.1f, new TaggedDelegate(this, 0));
                this.engine.registerUpdateHandler(handler);
                return true;
            }

            if (this.helperPanel.rightButton.contains(event.getX(), event.getY())) {
                HelperPanel panel = this.helperPanel;
                panel.engine.pendingLoad = false;
                panel.engine.detachChild(panel.backdrop);
                panel.engine.unregisterTouchArea(panel.leftButton);
                panel.engine.unregisterTouchArea(panel.rightButton);

                return true;
            }
        } else if (this.helperPanel.light.contains(event.getX(), event.getY()) && this.usageTracker.isReady() && !this.scene.door.locked) {
            HelperPanel panel = this.helperPanel;
            panel.engine.pendingLoad = true;
            panel.engine.attachChild(panel.backdrop);
            // Sorting is needed for the backdrop's high z-index to take effect after attaching.
            panel.engine.sortChildren();
            panel.engine.registerTouchArea(panel.leftButton);
            panel.engine.registerTouchArea(panel.rightButton);

            return true;
        }

        return false;
    }
}
