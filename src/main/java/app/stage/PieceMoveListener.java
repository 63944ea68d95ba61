/*
 * Listener that drives BallLevelScene's step-by-step ball animation. When its modifier starts,
 * each ball moves over 0.5 s from where it stands to its point in the path for the current step.
 * When the modifier finishes, each ball moves from that point to a shared point at scaled (202,
 * 255). A 0.5 s delay carrying ModifierFinishListener2 is registered on the game, and step
 * advances. Ball j always follows point j, so a path needs no more points than there are balls.
 */
package app.stage;

import java.util.ArrayList;

import android.graphics.PointF;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.screen.ScreenScale;
import app.text.DraggableSprite;

public final class PieceMoveListener implements IEntityModifier.IEntityModifierListener {

	public final BallLevelScene stage;

	public PieceMoveListener(BallLevelScene stage) {
		super();
		this.stage = stage;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {

		// Start and finish read the same path, because step only advances after this loop.
		for (int j = 0; j < ((ArrayList) stage.paths.get(stage.step)).size(); j++) {

			PointF floatPoint = (PointF) ((ArrayList) stage.paths.get(stage.step)).get(j);
			((DraggableSprite) stage.balls.get(j)).registerEntityModifier(new MoveModifier(0.5f,
					floatPoint.x * ScreenScale.scaleX, 202 * ScreenScale.scaleX,
					floatPoint.y * ScreenScale.scaleY, 255 * ScreenScale.scaleY));
		}

		DelayModifier delay = new DelayModifier(0.5f,
				new ModifierFinishListener2(this));
		stage.game.registerEntityModifier(delay);
		// Incremented last, so the next modifier to start reads the following path.
		stage.step++;
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {
		for (int j = 0; j < ((ArrayList) stage.paths.get(stage.step)).size(); j++) {
			PointF floatPoint = (PointF) ((ArrayList) stage.paths.get(stage.step)).get(j);
			((DraggableSprite) stage.balls.get(j)).registerEntityModifier(new MoveModifier(0.5f,
					((DraggableSprite) stage.balls.get(j)).getX(), floatPoint.x * ScreenScale.scaleX,
					((DraggableSprite) stage.balls.get(j)).getY(), floatPoint.y * ScreenScale.scaleY));
		}
	}
}
