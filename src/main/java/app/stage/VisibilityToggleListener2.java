/*
 * Locks a SectorRotateScene while a modifier runs. On finish, it flips the sprite's visibility if
 * the sprite's name parses to 330, then unlocks the level and checks it for completion.
 */
package app.stage;

import app.text.DraggableSprite;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class VisibilityToggleListener2 implements IEntityModifier.IEntityModifierListener
{
	public final DraggableSprite sprite;
	public final SectorRotateScene level;

	public VisibilityToggleListener2(SectorRotateScene sectorRotateScene, DraggableSprite sprite)
	{
		this.level = sectorRotateScene;
		this.sprite = sprite;
	}

	
	@Override
	public void onModifierFinished(IModifier modifier, IEntity item)
	{
		// name must be numeric text, or Integer.parseInt throws NumberFormatException.
		if(Integer.parseInt(sprite.name) == 330){
			if(sprite.isVisible())
				sprite.setVisible(false);
			else {
				sprite.setVisible(true);
			}
		}
		// The lock is released before checkComplete, so the check sees an unlocked level.
		level.locked = false;
		SectorRotateScene.checkComplete(level);
	}

	@Override
	public void onModifierStarted(IModifier modifier, IEntity item)
	{
		level.locked = true;
	}
}
