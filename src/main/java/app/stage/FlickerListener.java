/*
 * Drives the random flicker of a SlidingSprite's number tile and checks it against the
 * RopeTargetsScene's expected color sequence. When a modifier starts, a tile index is drawn, often
 * replaced by the currently expected one, and made visible. When it finishes, the scene advances a
 * stage if the visible tile still equals the expected one, and the sprite's movement is restarted
 * either way.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.text.RotatedNumberSprite;

public final class FlickerListener implements IEntityModifier.IEntityModifierListener
{
    public final SlidingSprite controller;
    
    public FlickerListener(final SlidingSprite controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onModifierFinished(final IModifier iModifier, final Object o) {
        final SlidingSprite controller = this.controller;
        final RopeTargetsScene ropeTargetsScene = controller.owner;
        // The bounds check comes before indexing colorSequence, so a finished sequence never reads
        // past its end.
        if (!ropeTargetsScene.finished13 && ropeTargetsScene.stageIndex < ropeTargetsScene.colorSequence.length) {
            final RotatedNumberSprite childSprite = controller.childSprite;
            final int currentTileIndex = childSprite.getCurrentTileIndex();
            if (currentTileIndex == ropeTargetsScene.colorSequence[ropeTargetsScene.stageIndex]
                    && childSprite.isVisible()) {
                ropeTargetsScene.advanceStage();
            }
        }
        // Runs whether or not a stage advanced, so the flicker cycle keeps repeating.
        controller.startMove();
    }
    
    @Override
    public final void onModifierStarted(final IModifier iModifier, final Object o) {
        final SlidingSprite controller = this.controller;
        if (!controller.owner.finished13) {
            // Draws 0..maxSteps+2; the top three values are redirected to the expected tile, so
            // with maxSteps 4, three of the seven outcomes force a match.
            int nextInt = controller.random.nextInt(controller.maxSteps + 3);
            if (nextInt >= controller.maxSteps) {
                final RopeTargetsScene owner = controller.owner;
                nextInt = owner.colorSequence[owner.stageIndex];
            }
            final RotatedNumberSprite childSprite = controller.childSprite;
            childSprite.setCurrentTileIndex(nextInt);
            childSprite.setVisible(true);
        }
    }
}
