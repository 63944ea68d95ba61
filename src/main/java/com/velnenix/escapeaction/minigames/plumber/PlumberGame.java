/*
 * Wraps the plumber board as a mini game. The constructor builds the board, loads the chosen
 * layout into it, and offsets both the board and the game on the stage. contains, handleTouch and
 * isFinished pass straight to the board, and vanish drops the whole game off the bottom of the
 * stage before telling the caller's listener.
 */
package com.velnenix.escapeaction.minigames.plumber;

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

public class PlumberGame extends MiniGame {

    private BoardView boardView;

    public PlumberGame(TopRoom parentRoom, int level) {
        boardView = new BoardView(parentRoom);
        // loadLevel has to run before the first touch, because the board's touch handling reads
        // the tile map it fills.
        boardView.loadLevel(PlumberLevels.getLevel(level));
        boardView.setPosition(StagePosition.applyH(46), StagePosition.applyV(52));
        setPosition(0, StagePosition.applyV(85));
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
        // A 0.25 s pause, then a 1 s EaseBackIn move from the current y down by 600 scaled units;
        // getY() is read once, when vanish is called. Only onModifierFinished is forwarded to the
        // caller, after the full 1.25 s.
        registerEntityModifier(new SequenceEntityModifier(new EntityModifierListenerAdapter() {
            @Override
            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                animationListener.onModifierFinished(iModifier, iEntity);
            }
        }, new DelayModifier(0.25f), new MoveYModifier(1f, getY(), getY() + StagePosition.applyV(600), EaseBackIn.getInstance())));
    }

}
