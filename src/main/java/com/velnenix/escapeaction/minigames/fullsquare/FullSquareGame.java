/*
 * Adapts the full-square BoardView to the MiniGame contract: the board is built from
 * Levels.getLevel, and hit tests, touches and the completion check are forwarded to it unchanged.
 */
package com.velnenix.escapeaction.minigames.fullsquare;

import com.velnenix.escapeaction.minigames.MiniGame;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class FullSquareGame extends MiniGame {

    private final BoardView boardView;

    public FullSquareGame(TopRoom room, int level) {
        boardView = new BoardView(room, Levels.getLevel(level));
        // These offsets match the negative background offsets inside BoardView, so the
        // background's corner lines up with this game's origin.
        boardView.setPosition(StagePosition.applyH(47), StagePosition.applyV(137));
        attachChild(boardView);
    }

    @Override
    public boolean contains(float x, float y) {
        return boardView.contains(x, y);
    }

    @Override
    public boolean handleTouch(TouchEvent event) {
        return boardView.handleTouch(event);
    }

    @Override
    public boolean isFinished() {
        return boardView.isGameComplete();
    }

    @Override
    public void vanish(final IEntityModifier.IEntityModifierListener animationListener) {
        // The first argument is the listener for the whole sequence, so the caller's listener
        // fires once both delays end, 0.25 + 1.2 seconds after the call.
        SequenceEntityModifier sequence = new SequenceEntityModifier(
                new EntityModifierListenerAdapter() {
                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        animationListener.onModifierFinished(pModifier, pItem);
                    }
                },
                new DelayModifier(0.25f),
                new DelayModifier(1.2f, new EntityModifierListenerAdapter() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        boardView.vanish();
                    }
                })
        );
        registerEntityModifier(sequence);
    }
}
