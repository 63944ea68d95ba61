/*
 * Builds the movement scripts for a Stage225 sign puzzle as a list of four SequenceEntityModifier
 * objects, held at indices 0 to 3 in the order they are added. Each sequence alternates horizontal
 * and vertical moves, and only its last step carries a listener, so that listener is notified once
 * when the whole sequence finishes. Every listener is given this list, so through the public owner
 * field it can reach the stage that built it. Building the list starts no movement; a modifier
 * takes effect only once it is registered on an entity.
 */
package com.velnenix.escapeaction.scenes.stages;

import java.util.ArrayList;

import com.velnenix.escapeaction.utils.StagePosition;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;

/**
 * Four move sequences for the sign puzzle, written in base layout units and scaled by StagePosition,
 * so with scaleX 1.5, x 217 becomes 325.5. Each step starts where the previous one ended, and
 * every sequence starts and ends at (217, 273), so the sequences can run one after another without
 * a jump.
 */
public final class MovePath extends ArrayList<IEntityModifier> {
    /**
     * Public and final, so any code holding this list, including each listener given it below, can
     * read the stage but cannot replace it.
     */
    public final Stage225 owner;

    /**
     * Builds all four sequences up front. Summing the step durations gives 10 seconds for index 0
     * (2+2+0.5+0.25+0.5+0.25+0.5+2+2), 7.75 for index 1, and 6 each for indices 2 and 3. The
     * constructor only stores owner and never dereferences it, so it runs to completion even if
     * owner is null.
     */
    public MovePath(Stage225 owner) {
        // Set before any listener is created, so each listener constructed with this further down
        // already sees owner assigned.
        this.owner = owner;

        // initial moving path
        add(new SequenceEntityModifier(new IEntityModifier[]{
                new MoveXModifier(2.0F, StagePosition.applyH(217.0F), StagePosition.applyH(19.0F)),
                new MoveYModifier(2.0F, StagePosition.applyV(273.0F), StagePosition.applyV(472.0F)),
                new MoveYModifier(0.5F, StagePosition.applyV(472.0F), StagePosition.applyV(75.0F)),
                new MoveXModifier(0.25F, StagePosition.applyH(19.0F), StagePosition.applyH(218.0F)),
                new MoveYModifier(0.5F, StagePosition.applyV(75.0F), StagePosition.applyV(472.0F)),
                new MoveXModifier(0.25F, StagePosition.applyH(218.0F), StagePosition.applyH(416.0F)),
                new MoveYModifier(0.5F, StagePosition.applyV(472.0F), StagePosition.applyV(75.0F)),
                new MoveYModifier(2.0F, StagePosition.applyV(75.0F), StagePosition.applyV(273.0F)),
                new MoveXModifier(2.0F, StagePosition.applyH(416.0F), StagePosition.applyH(217.0F), new ModifierFinishListener(this))
        }));

        // Lasts 7.75 seconds and ends by notifying a FlagResetListener.
        add(new SequenceEntityModifier(new IEntityModifier[]{
                new MoveXModifier(2.0F, StagePosition.applyH(217.0F), StagePosition.applyH(19.0F)),
                new MoveYModifier(0.25F, StagePosition.applyV(273.0F), StagePosition.applyV(75.0F)),
                new MoveXModifier(0.5F, StagePosition.applyH(19.0F), StagePosition.applyH(416.0F)),
                new MoveYModifier(0.25F, StagePosition.applyV(75.0F), StagePosition.applyV(273.0F)),
                new MoveXModifier(0.25F, StagePosition.applyH(416.0F), StagePosition.applyH(217.0F)),
                new MoveYModifier(0.25F, StagePosition.applyV(273.0F), StagePosition.applyV(472.0F)),
                new MoveXModifier(0.25F, StagePosition.applyH(217.0F), StagePosition.applyH(416.0F)),
                new MoveYModifier(2.0F, StagePosition.applyV(472.0F), StagePosition.applyV(273.0F)),
                new MoveXModifier(2.0F, StagePosition.applyH(416.0F), StagePosition.applyH(217.0F), new FlagResetListener(this))
        }));

        // Starts with the Y move instead of X and lasts 6 seconds. It ends by notifying an
        // EnableAfterMoveListener.
        add(new SequenceEntityModifier(new IEntityModifier[]{
                new MoveYModifier(0.25F, StagePosition.applyV(273.0F), StagePosition.applyV(472.0F)),
                new MoveXModifier(0.25F, StagePosition.applyH(217.0F), StagePosition.applyH(19.0F)),
                new MoveYModifier(0.5F, StagePosition.applyV(472.0F), StagePosition.applyV(75.0F)),
                new MoveXModifier(0.5F, StagePosition.applyH(19.0F), StagePosition.applyH(416.0F)),
                new MoveYModifier(0.5F, StagePosition.applyV(75.0F), StagePosition.applyV(472.0F)),
                new MoveXModifier(2.0F, StagePosition.applyH(416.0F), StagePosition.applyH(217.0F)),
                new MoveYModifier(2.0F, StagePosition.applyV(472.0F), StagePosition.applyV(273.0F), new EnableAfterMoveListener(this))
        }));

        // Lasts 6 seconds and ends by notifying a ModifierResetListener.
        add(new SequenceEntityModifier(new IEntityModifier[]{
                new MoveXModifier(2.0F, StagePosition.applyH(217.0F), StagePosition.applyH(19.0F)),
                new MoveYModifier(0.25F, StagePosition.applyV(273.0F), StagePosition.applyV(75.0F)),
                new MoveXModifier(0.5F, StagePosition.applyH(19.0F), StagePosition.applyH(416.0F)),
                new MoveYModifier(0.5F, StagePosition.applyV(75.0F), StagePosition.applyV(472.0F)),
                new MoveXModifier(0.5F, StagePosition.applyH(416.0F), StagePosition.applyH(19.0F)),
                new MoveYModifier(0.25F, StagePosition.applyV(472.0F), StagePosition.applyV(273.0F)),
                new MoveXModifier(2.0F, StagePosition.applyH(19.0F), StagePosition.applyH(217.0F), new ModifierResetListener(this))
        }));

    }
}
