/*
 * Modifier listener that does its work when the watched modifier starts. It makes the given
 * NumberSprite visible and sets it to a random tile from 0 to 7, using the owning Stage1006Scene's
 * random generator.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.text.NumberSprite;

public final class TileRevealListener implements IEntityModifier.IEntityModifierListener
{
	public final Stage1006Scene owner;
	public final NumberSprite sprite;
	
	public TileRevealListener(Stage1006Scene owner, NumberSprite sprite)
	{
		this.owner = owner;
		this.sprite = sprite;
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> modifier,
			IEntity entity) {
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {

		sprite.setVisible(true);
		sprite.setCurrentTileIndex(owner.random.nextInt(8));
	}

}
