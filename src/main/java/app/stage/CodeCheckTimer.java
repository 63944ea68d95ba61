/*
 * Timer callback that checks a CodeLockStage's entry when the timer fires. An exact match opens
 * the door. Otherwise the entry is cleared and every sprite in the stage's items is hidden, so the
 * player starts again.
 */
package app.stage;

import java.util.Iterator;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import app.text.DraggableSprite;

public final class CodeCheckTimer implements ITimerCallback
{

  public final CodeLockStage stage;

  public CodeCheckTimer(CodeLockStage codelockstage)
  {
    stage = codelockstage;
  }

  @Override
  public final void onTimePassed(TimerHandler ptimerhandler)
  {
    CodeLockStage lockStage = stage;
    if(lockStage.enteredCode.equals(lockStage.code))
    {
      lockStage.openDoor();
    } else
    {
      lockStage.enteredCode = "";
      DraggableSprite draggablesprite;
      // The for-update clause hides each sprite right after the cast in the body.
      for(Iterator iterator = lockStage.items.iterator(); iterator.hasNext(); draggablesprite.setVisible(false))
        draggablesprite = (DraggableSprite)iterator.next();
    }
  }
}
