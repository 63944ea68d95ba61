/*
 * Wraps a lead-the-ball board as a mini game. The constructor builds the board from the chosen
 * level's data, places it and attaches it, and contains, handleTouch and isFinished each pass
 * straight through to that board. vanish runs the board's own vanish effect inside a timed
 * sequence, then reports back to the caller's listener when that sequence ends.
 */
package com.velnenix.escapeaction.minigames.leadtheball;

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

public class LeadTheBallGame extends MiniGame {

    private final BoardView boardView;

    public LeadTheBallGame(TopRoom parentRoom, int level) {
        // A Levels instance is built here only to pick one level; getLevel clamps the number, so
        // any int is accepted.
        boardView = new BoardView(parentRoom, new Levels().getLevel(level));
        boardView.setPosition(StagePosition.applyH(47), StagePosition.applyV(90));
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
        // The sequence lasts 1.45 s: a 0.25 s pause, then a 1.2 s delay whose start triggers
        // boardView.vanish(). So the board effect begins at 0.25 s, and the caller's
        // onModifierFinished fires once, after the full 1.45 s; only that finish callback is
        // forwarded.
        registerEntityModifier(new SequenceEntityModifier(new EntityModifierListenerAdapter() {
            @Override
            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                animationListener.onModifierFinished(iModifier, iEntity);
            }
        },
                new DelayModifier(0.25f),new DelayModifier(1.2f, new EntityModifierListenerAdapter() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
                boardView.vanish();
            }
        })));
    }
}
