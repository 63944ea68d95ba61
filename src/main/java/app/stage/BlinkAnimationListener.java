/*
 * Listens to an entity modifier on a LizardCellStage. While the modifier runs, the lizard loops a
 * two-frame animation at 100 ms per frame and canMove is false. When it finishes, the animation
 * stops, movement is allowed again and rotationAngle takes the value given to the constructor.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class BlinkAnimationListener implements
    IEntityModifier.IEntityModifierListener {
  public final LizardCellStage stage;
  /**
   * Angle written to the stage only when the modifier finishes, not when it starts.
   */
  public final float value;

  public BlinkAnimationListener(LizardCellStage paramLizardCellStage,
      float paramFloat) {
    this.stage = paramLizardCellStage;
    value = paramFloat;
  }

  @Override
  public final void onModifierFinished(IModifier paramIModifier,
      IEntity paramIEntity) {
    LizardCellStage localStage = this.stage;
    localStage.lizardSprite.stopAnimation();
    localStage.canMove = true;
    localStage.rotationAngle = value;
  }

  @Override
  public final void onModifierStarted(IModifier paramIModifier, IEntity paramIEntity) {
    LizardCellStage localStage = this.stage;
    localStage.lizardSprite.animate(new long[] { 100L, 100L }, true);
    localStage.canMove = false;
  }
}
