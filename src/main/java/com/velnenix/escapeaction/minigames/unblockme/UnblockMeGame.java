/*
 * Wraps a BoardView as a MiniGame. The constructor builds the board, loads the numbered level and
 * offsets both entities. Hit-tests, touch handling and the finished flag go straight to the board,
 * and vanish plays an exit animation before notifying the caller.
 */
package com.velnenix.escapeaction.minigames.unblockme;

import com.velnenix.escapeaction.minigames.MiniGame;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;

public class UnblockMeGame extends MiniGame {
	private BoardView boardView;
	public UnblockMeGame (TopRoom room, int currentLevel) {
		boardView = new BoardView(room);
		boardView.loadLevel(UnblockLevels.getLevel(currentLevel));
		// The board sits 43 units in from the game's corner, and the game sits 3 across and 90
		// down in its parent.
		boardView.setPosition(StagePosition.applyH(43), StagePosition.applyV(43));
		setPosition(StagePosition.applyH(3), StagePosition.applyV(90));
		attachChild(boardView);
	}
	
	@Override
	public boolean contains(float x, float y) {
		return boardView.contains(x, y);
	}

	@Override
	public boolean handleTouch(TouchEvent pSceneTouchEvent) {
		return boardView.handleTouch(pSceneTouchEvent);
	}

	@Override
	public boolean isFinished() {
		return boardView.isGameComplete();
	}

	@Override
	public void vanish(final IEntityModifier.IEntityModifierListener animationListener) {
		// After a 0.25 s pause the whole game drops 600 vertical units over 1 s with a back-in
		// ease. The listener runs only when the full sequence finishes and receives the sequence
		// as its modifier.
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(
				new EntityModifierListenerAdapter() {
					@Override	
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						animationListener.onModifierFinished(pModifier, pItem);
					}
				}, new DelayModifier(0.25f),
				new MoveYModifier(1f,  getY(), getY() + StagePosition.applyV(600),
						EaseBackIn.getInstance()));
		registerEntityModifier(sequenceEntityModifier);
	}
}
