/*
 * Runs when a slide modifier in BoxShuffleScene finishes. It moves the key sprite onto the cover
 * box chosen by shuffleOrder[orderIndex], offset by keyOffset scaled on each axis, and clears
 * pickedUp.
 */
package app.stage;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;
import screen.ScreenScale;
import app.text.DraggableSprite;

public final class SlideEndListener implements
    IEntityModifier.IEntityModifierListener {
  public final BoxShuffleScene scene;

  public SlideEndListener(BoxShuffleScene paramBoxShuffleScene) {
    this.scene = paramBoxShuffleScene;
  }

  @Override
  public final void onModifierFinished(IModifier paramIModifier, IEntity paramIEntity) {
    BoxShuffleScene localBoxShuffleScene = this.scene;
    Entity localEntity = localBoxShuffleScene.keySprite;
    // Only the offset is scaled, not the box position. For example, a box at x 100 with keyOffset
    // 20 and scaleX 1.5 puts the key at x 130.
    float f1 = ((DraggableSprite)localBoxShuffleScene.coverBoxes.get(localBoxShuffleScene.shuffleOrder[localBoxShuffleScene.orderIndex])).getX() + localBoxShuffleScene.keyOffset * ScreenScale.scaleX;
    float f2 = ((DraggableSprite)localBoxShuffleScene.coverBoxes.get(localBoxShuffleScene.shuffleOrder[localBoxShuffleScene.orderIndex])).getY() + localBoxShuffleScene.keyOffset * ScreenScale.scaleY;
    localEntity.setPosition(f1, f2);
    // Cleared only after the key is placed, so pickedUp stays true for the whole slide.
    localBoxShuffleScene.pickedUp = false;
  }

  @Override
  public final void onModifierStarted(IModifier paramIModifier, IEntity paramIEntity) {
  }
}
