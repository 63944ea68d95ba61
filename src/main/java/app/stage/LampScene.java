package app.stage;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;

/**
 * Seven lamps that each cycle through slotCount vertical slots when tapped. The door opens once
 * every lamp sits on its slot in solution.
 */
public class LampScene extends LevelScene {

    public SpriteList lamps;
    public float spacing, startX;
    /**
     * solution holds one target slot per lamp, in list order. Each value must stay below
     * slotCount, or that lamp can never match.
     */
    public int slotCount, solution[];

    // Constructor
    public LampScene(GameScene game) {

        super(game);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    // Set up level
    @Override
    public final void setup() {

        // The level name also builds the asset folder, here "stage151".
        super.levelName = "151";
        createDoor(147, 130, 256, 512, false);           // Make the door

        float s = ScreenScale.scaleY;
        // Despite its name, this is the Y of slot 0. It is scaled by scaleY like the spacing.
        startX  = -170 * s;
        // Slot n sits at startX + n * spacing. At scale 1, slot 3 is at -170 + 3 * 28.3 = -85.1.
        spacing = 28.3f * s;

        slotCount = 6;
        // There are seven entries, one per lamp. The solved check reads solution[i] for every
        // lamp, so the array must be at least as long as the lamp list.
        solution = new int[]{2, 0, 3, 1, 4, 5, 2};

        // Load textures
        TextureRegion texture = loadRegion(32, 256, "stage" + levelName + "/lamp.png");        // Load the texture

        // Make a list of the lamps
        SpriteList list = new SpriteList();
        // Lamps after the first get a deepCopy of the region rather than sharing this one. Every
        // lamp starts in slot 0.
        DraggableSprite lamp1 = new DraggableSprite(21, -170, 29, 238, texture, nextZIndex());                  // Make the sprites
        lamp1.index = 0;
        list.add(lamp1);
        DraggableSprite lamp2 = new DraggableSprite(71, -170, 29, 238, texture.deepCopy(), nextZIndex());
        lamp2.index = 0;
        list.add(lamp2);
        DraggableSprite lamp3 = new DraggableSprite(121, -170, 29, 238, texture.deepCopy(), nextZIndex());
        lamp3.index = 0;
        list.add(lamp3);
        DraggableSprite lamp4 = new DraggableSprite(171, -170, 29, 238, texture.deepCopy(), nextZIndex());
        lamp4.index = 0;
        list.add(lamp4);
        DraggableSprite lamp5 = new DraggableSprite(221, -170, 29, 238, texture.deepCopy(), nextZIndex());
        lamp5.index = 0;
        list.add(lamp5);
        DraggableSprite lamp6 = new DraggableSprite(271, -170, 29, 238, texture.deepCopy(), nextZIndex());
        lamp6.index = 0;
        list.add(lamp6);
        DraggableSprite lamp7 = new DraggableSprite(321, -170, 29, 238, texture.deepCopy(), nextZIndex());
        lamp7.index = 0;
        list.add(lamp7);
        lamps = list;

        // Create and place
        for (DraggableSprite lamp : (Iterable<DraggableSprite>) list) {
            // Lamps are added in list order, which is also the order the solution check uses.
            addSprite(lamp);
        }

        // Finalise and exit
        super.setup();
    }

    //                                                  Action methods
    // Respond to scene touch
    @Override
    public final boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {

        try {

            if (event.isActionMove()) {
            }

            if (event.isActionUp()) {

            }
        } catch (Exception ex) {
        }

        // Return the base behaviour
        return super.onSceneTouchEvent(pScene, event);
    }

    // Move a touched lamp to its next slot
    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea touchArea, float touchX, float touchY) {

        try {
            // Abort if input is blocked
            if (game.inputBlocked) {
                return false;
            }

            // Otherwise see if the panel handled the touch-event already
            if (super.onAreaTouched(event, touchArea, touchX, touchY)) {
                // The base panel gets the first claim on the touch. Lamps only react if it
                // declines.
                return true;
            }

            // Look for touch down
            if (event.isActionDown() && !finished) {

                // Check for a touch from each lamp in turn
                for (DraggableSprite lamp : (Iterable<DraggableSprite>) lamps) {
                    // Only the touched lamp advances. The loop stops at the first match.
                    if (lamp.equals(touchArea)) {

                        // Move to the next slot
                        int nextIndex = lamp.index + 1;
                        // Slots wrap around, so a lamp in slot 5 moves back to slot 0.
                        if (nextIndex == slotCount) {
                            nextIndex = 0;
                        }

                        // Move to the new location
                        float ystart = lamp.getY();
                        float yend   = startX + (float)(nextIndex * spacing);

                        // The slide starts from the lamp's current Y, not its old slot. A tap
                        // during an unfinished slide carries on from wherever the lamp is.
                        lamp.registerEntityModifier(new MoveYModifier(0.3f, ystart, yend));

                        // Store new slot
                        lamp.index = nextIndex;

                        // Check for a solution
                        boolean done = true;
                        // This runs after the new index is stored, so the lamp just tapped is
                        // checked at its new slot.
                        for (int i = 0; i < lamps.size(); i++) {
                            if (((DraggableSprite) lamps.get(i)).index != solution[i]) {
                                done = false;
                            }
                        }

                        // Check
                        if (done) {
                            // When solved, the solved sound plays and then the tap sound below
                            // still plays.
                            fadeOutDoor();
                            SoundBank.playSound(SoundBank.soundSolved);
                        }
                        SoundBank.playSound(SoundBank.soundTap);
                        // Returning true marks the touch as handled.
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
        }

        // Return the base behaviour
        return false;
    }

    // Finish the level
    @Override
    public final void complete() {

        // Completing skips the slot check and just opens the door.
        fadeOutDoor();
    }
}
