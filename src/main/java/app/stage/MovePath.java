package app.stage;

import java.util.ArrayList;

import app.screen.ScreenScale;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;

/**
 * Four move sequences for the sign puzzle, written in base layout units and scaled by ScreenScale,
 * so with scaleX 1.5, x 217 becomes 325.5. Each step starts where the previous one ended, and
 * every sequence starts and ends at (217, 273), so the sequences can run one after another without
 * a jump.
 */
public final class MovePath extends ArrayList<IEntityModifier> {
    public final SignPuzzleScene owner;

    public MovePath(SignPuzzleScene owner) {
        this.owner = owner;

        // initial moving path
        add(new SequenceEntityModifier(new IEntityModifier[]{
                new MoveXModifier(2.0F, 217.0F * ScreenScale.scaleX, 19.0F * ScreenScale.scaleX),
                new MoveYModifier(2.0F, 273.0F * ScreenScale.scaleY, 472.0F * ScreenScale.scaleY),
                new MoveYModifier(0.5F, 472.0F * ScreenScale.scaleY, 75.0F * ScreenScale.scaleY),
                new MoveXModifier(0.25F, 19.0F * ScreenScale.scaleX, 218.0F * ScreenScale.scaleX),
                new MoveYModifier(0.5F, 75.0F * ScreenScale.scaleY, 472.0F * ScreenScale.scaleY),
                new MoveXModifier(0.25F, 218.0F * ScreenScale.scaleX, 416.0F * ScreenScale.scaleX),
                new MoveYModifier(0.5F, 472.0F * ScreenScale.scaleY, 75.0F * ScreenScale.scaleY),
                new MoveYModifier(2.0F, 75.0F * ScreenScale.scaleY, 273.0F * ScreenScale.scaleY),
                new MoveXModifier(2.0F, 416.0F * ScreenScale.scaleX, 217.0F * ScreenScale.scaleX, new ModifierFinishListener(this))
        }));

        // Lasts 7.75 seconds and ends by notifying a FlagResetListener.
        add(new SequenceEntityModifier(new IEntityModifier[]{
                new MoveXModifier(2.0F, 217.0F * ScreenScale.scaleX, 19.0F * ScreenScale.scaleX),
                new MoveYModifier(0.25F, 273.0F * ScreenScale.scaleY, 75.0F * ScreenScale.scaleY),
                new MoveXModifier(0.5F, 19.0F * ScreenScale.scaleX, 416.0F * ScreenScale.scaleX),
                new MoveYModifier(0.25F, 75.0F * ScreenScale.scaleY, 273.0F * ScreenScale.scaleY),
                new MoveXModifier(0.25F, 416.0F * ScreenScale.scaleX, 217.0F * ScreenScale.scaleX),
                new MoveYModifier(0.25F, 273.0F * ScreenScale.scaleY, 472.0F * ScreenScale.scaleY),
                new MoveXModifier(0.25F, 217.0F * ScreenScale.scaleX, 416.0F * ScreenScale.scaleX),
                new MoveYModifier(2.0F, 472.0F * ScreenScale.scaleY, 273.0F * ScreenScale.scaleY),
                new MoveXModifier(2.0F, 416.0F * ScreenScale.scaleX, 217.0F * ScreenScale.scaleX, new FlagResetListener(this))
        }));

        // Starts with the Y move instead of X and lasts 6 seconds. It ends by notifying an
        // EnableAfterFadeListener.
        add(new SequenceEntityModifier(new IEntityModifier[]{
                new MoveYModifier(0.25F, 273.0F * ScreenScale.scaleY, 472.0F * ScreenScale.scaleY),
                new MoveXModifier(0.25F, 217.0F * ScreenScale.scaleX, 19.0F * ScreenScale.scaleX),
                new MoveYModifier(0.5F, 472.0F * ScreenScale.scaleY, 75.0F * ScreenScale.scaleY),
                new MoveXModifier(0.5F, 19.0F * ScreenScale.scaleX, 416.0F * ScreenScale.scaleX),
                new MoveYModifier(0.5F, 75.0F * ScreenScale.scaleY, 472.0F * ScreenScale.scaleY),
                new MoveXModifier(2.0F, 416.0F * ScreenScale.scaleX, 217.0F * ScreenScale.scaleX),
                new MoveYModifier(2.0F, 472.0F * ScreenScale.scaleY, 273.0F * ScreenScale.scaleY, new EnableAfterFadeListener(this))
        }));

        // Lasts 6 seconds and ends by notifying a ModifierResetListener.
        add(new SequenceEntityModifier(new IEntityModifier[]{
                new MoveXModifier(2.0F, 217.0F * ScreenScale.scaleX, 19.0F * ScreenScale.scaleX),
                new MoveYModifier(0.25F, 273.0F * ScreenScale.scaleY, 75.0F * ScreenScale.scaleY),
                new MoveXModifier(0.5F, 19.0F * ScreenScale.scaleX, 416.0F * ScreenScale.scaleX),
                new MoveYModifier(0.5F, 75.0F * ScreenScale.scaleY, 472.0F * ScreenScale.scaleY),
                new MoveXModifier(0.5F, 416.0F * ScreenScale.scaleX, 19.0F * ScreenScale.scaleX),
                new MoveYModifier(0.25F, 472.0F * ScreenScale.scaleY, 273.0F * ScreenScale.scaleY),
                new MoveXModifier(2.0F, 19.0F * ScreenScale.scaleX, 217.0F * ScreenScale.scaleX, new ModifierResetListener(this))
        }));

    }
}
