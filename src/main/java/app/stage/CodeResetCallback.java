/*
 * Timer callback that checks the sequence scene's entered code when it fires: an exact match opens
 * the door, and anything else empties the entry and hides every input tile.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

import app.text.DraggableSprite;

public final class CodeResetCallback
 implements ITimerCallback
{
 public final SequenceInputScene scene;

 /** Finishes the level if the code matches, else clears the input and hides the tiles. */
 @Override
 public final void onTimePassed( final TimerHandler pTimerHandler )
 {
  final SequenceInputScene s = scene;

  if ( s.entered.equals( s.solution ) )
  {
   s.fadeOutDoor();
  }
  else
  {
   // Resetting to empty means the next attempt starts from scratch.
   s.entered = "";

   for ( final Iterator i = ( ( ArrayList )s.tiles ).iterator(); i.hasNext(); )
    ( ( DraggableSprite )i.next() ).setVisible( false );
  }
 }

 public CodeResetCallback( final SequenceInputScene scene )
 {
  this.scene = scene;
 }
}
