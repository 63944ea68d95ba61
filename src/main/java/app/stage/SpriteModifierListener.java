/*
 * Modifier listener whose mode picks the effect on the target sprite. Mode 0 shows it at alpha 0
 * on start and hides it on finish. Mode 1 moves it to y = -height, mode 2 clears its update
 * handlers, and mode 3 sets user data true on start. On finish, every mode except 0-2 sets user
 * data false.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.text.DraggableSprite;
import app.touch.EmptyModifierListener;

public final class SpriteModifierListener extends EmptyModifierListener
{
	public final int mode;
	public final DraggableSprite target;
	
	public SpriteModifierListener(DraggableSprite target, int mode)
	{
		super();
		this.mode=mode;
		this.target = target;
	}
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
	{
			switch(mode)
			{
			case 0:
				target.setAlpha(0);
				target.setVisible(true);
			break;			
			case 3:
				target.setUserData(true);
			break;
			}
	}
	
	@Override
	public final void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
	{
		switch(mode)
		{
		case 0:
			target.setVisible(false);
		break;
		case 1:
			target.setPosition(0, -target.getHeight());
		break;
		case 2:
			target.clearUpdateHandlers();
		break;
		default:
			target.setUserData(false);
		}
	}
}
