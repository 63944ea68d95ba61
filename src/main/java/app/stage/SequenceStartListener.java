/*
 * Sequence listener that sets sequenceStarted on the owning PuzzleScene to true whenever any step
 * starts, and plays soundN when one step finishes.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.sound.SoundBank;

public final class SequenceStartListener implements SequenceEntityModifier.ISubSequenceShapeModifierListener
{
  public final PuzzleScene owner;

  public SequenceStartListener(PuzzleScene paramPuzzleScene)
  {
    this.owner = paramPuzzleScene;
  }

  public final void onSubSequenceFinished(IModifier<IEntity> paramIModifier, IEntity paramIEntity, int paramInt)
  {
    // Index 3 is the fourth step, counting from 0; other finished steps make no sound.
    if (paramInt == 3) {

        SoundBank.soundN.play();
      
    }
  }

  public final void onSubSequenceStarted(IModifier<IEntity> paramIModifier, IEntity paramIEntity, int paramInt)
  {
    this.owner.sequenceStarted = true;
  }
}
