/*
 * When its modifier finishes, moves a slot back to a random column at the level's start row. It
 * then shows the slot's frame, hides its tiles and stops the frame from being a touch area.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.screen.ScreenScale;

public final class RespawnListener implements IEntityModifier.IEntityModifierListener {
    public final BubbleBathStage level;
    public final StageSlot sprite;

    public RespawnListener(BubbleBathStage paramBubbleBathScene, StageSlot sprite) {
        level = paramBubbleBathScene;
        this.sprite = sprite;
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> paramIModifier, IEntity pItem) {
        level.unregisterArea(sprite.frame);
        // nextInt excludes its bound, so the column lies from minX to maxX minus one, and maxX
        // must exceed minX.
        int randomSpawnColumn = level.minX + level.random.nextInt(level.maxX - level.minX);
        sprite.setPosition(randomSpawnColumn * ScreenScale.scaleX, level.startY * ScreenScale.scaleY);
        sprite.frame.setVisible(true);
        sprite.tiles.setVisible(false);
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

    }
}
