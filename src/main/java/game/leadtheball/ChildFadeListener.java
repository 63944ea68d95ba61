/*
 * When the modifier it listens to starts, gives every current child of the scene's board its own
 * AlphaModifier, fading it from opaque to transparent over 1.2 seconds. LevelScene.fadeOut
 * attaches it to a delay of that same length, so the fade and the delay end together.
 */
package game.leadtheball;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.touch.EmptyModifierListener;

public final class ChildFadeListener extends EmptyModifierListener {
   public final LevelScene board;

   public ChildFadeListener(LevelScene board) {
      this.board = board;
   }

   @Override
   public final void onModifierStarted(IModifier modifier, IEntity entity) {
      Entity boardEntity = board.board;

      for (int i = 0; i < boardEntity.getChildCount(); ++i) {
         IEntity child = boardEntity.getChild(i);
         IEntityModifier fade = new AlphaModifier(1.2F, 1.0F, 0.0F);
         child.registerEntityModifier(fade);
      }

   }
}
