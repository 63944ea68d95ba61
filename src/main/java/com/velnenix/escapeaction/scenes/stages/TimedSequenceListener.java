/*
 * Plays back one coded sequence on a Stage216 light, one character at a time. When the modifier
 * starts, the tile mapped to this listener's key is shown; when it finishes, the character index
 * advances. The owner callback is triggered again with the same timer for each following
 * character, and once the sequence ends, input is enabled.
 */
package com.velnenix.escapeaction.scenes.stages;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;

public final class TimedSequenceListener extends EntityModifierListenerAdapter {
    public final SequenceTickCallback owner;
    public final String key;
    public final TimerHandler timer;

    public TimedSequenceListener(SequenceTickCallback sequenceTickCallback, String keyString, TimerHandler timerHandler) {
        this.owner = sequenceTickCallback;
        this.key = keyString;
        this.timer = timerHandler;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        SequenceTickCallback sequenceTickCallback = this.owner;
        sequenceTickCallback.stage.charIndex++;
        // Example: for a three-character sequence, the finishes at charIndex 1 and 2 trigger the
        // next character, and the third finish reaches 3 and enables input.
        if (sequenceTickCallback.stage.charIndex >= sequenceTickCallback.stage.codeSequences[sequenceTickCallback.stage.stepIndex].length()) {
            sequenceTickCallback.stage.inputEnabled = true;
        } else {
            sequenceTickCallback.onTimePassed(this.timer);
        }
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        Stage216 colorLockScene = this.owner.stage;
        int index = colorLockScene.colorIndexMap.get(this.key).intValue();
        colorLockScene.lightsTiles.setCurrentTileIndex(index);
    }
}
