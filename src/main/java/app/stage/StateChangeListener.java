/*
 * Tracks one WheelScene spin modifier. Taps are disabled when it starts. When it finishes,
 * spinning clears, taps come back unless the wheel is solved, phase becomes the given state and
 * autoTaps resets. State 7 also starts the wheel's autoDelay modifier again.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class StateChangeListener implements
    IEntityModifier.IEntityModifierListener {
  public final WheelScene scene;
  public final int state;

  public StateChangeListener(WheelScene paramWheelScene, int paramInt) {
    scene = paramWheelScene;
    state = paramInt;
  }

  @Override
  public final void onModifierFinished(IModifier paramIModifier, IEntity paramIEntity) {
    WheelScene localWheelScene = scene;
    localWheelScene.spinning = false;
    if (!localWheelScene.solved) {
      localWheelScene.tapEnabled = true;
    }
    localWheelScene.phase = this.state;
    localWheelScene.autoTaps = 0;
    if (this.state == 7) {
      // Reset comes before registering, so the delay runs from its start instead of staying
      // finished from an earlier run.
      localWheelScene.autoDelay.reset();
      localWheelScene.wheel.registerEntityModifier(localWheelScene.autoDelay);
    }
  }

  @Override
  public final void onModifierStarted(IModifier paramIModifier, IEntity paramIEntity) {
    scene.tapEnabled = false;
  }
}
