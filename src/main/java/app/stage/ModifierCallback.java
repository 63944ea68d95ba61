/*
 * One modifier listener serves several puzzles, with kind selecting the behaviour and arg1 and
 * arg2 holding its context. Kind 0 fades out a BellRopeScene sprite that has left view, and kind 1
 * schedules a short timer on a sprite. Every other kind treats arg1 as a Board and arg2 as the
 * point a move ends on. Kind 2 also locks the board when the move starts, so input stays locked
 * until the move finishes.
 */
package app.stage;

import android.graphics.Point;

import java.util.Random;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.dispatch4.DispatchWrapper;
import app.text.DraggableSprite;
import app.touch.EmptyModifierListener;
import game.leadtheball.Board;

public final class ModifierCallback extends EmptyModifierListener {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public ModifierCallback(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Builds a kind 1 callback, with the sprite in arg2 and the random source in arg1.
     */
    public ModifierCallback(DraggableSprite sprite, Random random) {
        kind = 1;
        arg1 = random;
        arg2 = sprite;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        switch (kind) {
            case 2: {
                ((Board)arg1).locked = true;
                break;
            }
            default:
                super.onModifierStarted(pModifier, pItem);
                break;
        }
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> paramIModifier, IEntity pItem) {
        switch (kind) {
            case 0: {
                BellRopeScene level = (BellRopeScene) arg1;
                final DraggableSprite leaf = (DraggableSprite) arg2;
                // Sprites still in view stay visible; only those out of view fade to transparent
                // in 0.1 s.
                if (!level.isNodeInView(leaf))
                    leaf.registerEntityModifier(
                            new AlphaModifier(0.1f, leaf.getAlpha(), 0));
                break;
            }
            case 1: {
                TimerHandler timer = new TimerHandler(0.05f, new DispatchWrapper(this, 7));
                ((DraggableSprite) arg2).registerUpdateHandler(timer);
                break;
            }
            default: {
                Board b = (Board) arg1;
                Point next = (Point) arg2;
                b.start = next;
                // Landing on a target consumes it and hides its goal sprite; the board is solved
                // once no targets remain.
                if (b.targets.contains(b.start))
                {
                    b.targets.remove(b.start);
                    ((DraggableSprite) b.goals.get(b.start)).setVisible(false);
                }
                if (b.targets.size() == 0)
                    b.solved = true;
                b.locked = false;
                break;
            }
        }
    }
}
