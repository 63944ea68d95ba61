/*
 * Runs a puzzle level built from twelve pulsing flame sprites that the player taps to turn on and
 * off. loadLevel creates the flames in a fixed order, gives each index 1, makes it visible and
 * starts a looping pulse on it. Each tap in onAreaTouched flips the tapped flame's index and
 * visibility, then compares every flame's index, in list order, with the solution array. The first
 * mismatch ends the check. When all twelve match, fadeOutDoor is called, the same call
 * completeLevel makes.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.util.Strings;

public class FlameToggleScene extends LevelScene {
    /**
     * List position i of each flame is compared with solution[i], so the order of the add calls in
     * loadLevel fixes which flame each solution entry governs.
     */
    public EntityList flames;
    // 1 = flame lit, 0 = flame out; matching this pattern opens the door
    public final int[] solution = {0, 1, 0, 1, 1, 1, 0, 1, 0, 1, 1, 1};

    @Override
    public final void completeLevel() {
        fadeOutDoor();
    }

    @Override
    public final void attachEntities() {
        super.attachEntities();
        // The rate dialog is shown only while ScreenScale.rateShown is false, after the base class
        // has attached its entities.
        if (!ScreenScale.rateShown) {
            showRateDialog();
        }
    }

    public FlameToggleScene(GameScene game_) {
        // Once the base constructor has run, the game scene is made visible and set to receive
        // updates again.
        super(game_);
        game.setVisible(true);
        game.setIgnoreUpdate(false);
    }

    @Override
    public final boolean onAreaTouched(TouchEvent p_event, Scene.ITouchArea area, float i1, float i2) {
        try {
            // While paused the touch is not consumed, so the method returns false before any flame
            // can change.
            if (game.paused) {
                return false;
            }

            // The base class gets the touch first; if it consumes it, no flame is toggled.
            if (super.onAreaTouched(p_event, area, i1, i2)) {
                return true;
            }

            // Only the down action toggles, so one tap flips a flame exactly once even though move
            // and up events follow.
            if (p_event.isActionDown()) {
                for (DraggableSprite flame : (Iterable<DraggableSprite>) flames) {
                    if (flame.equals(area)) {
                        SoundBank.tapSound.play();
                        if (flame.index == 0) {
                            flame.index = 1;
                            flame.setVisible(true);
                        } else {
                            flame.index = 0;
                            flame.setVisible(false);
                        }

                        // The check runs after every toggle. Example: with all flames at 1,
                        // tapping flame 0 leaves flame 2 still mismatched, so the loop returns
                        // true there and the door stays shut.
                        for (int i = 0; i < flames.size(); i++) {
                            if (((DraggableSprite) flames.get(i)).index != solution[i]) {
                                return true;
                            }
                        }

                        fadeOutDoor();
                        return true;
                    }
                }
            }
        } catch (Exception exc) {
        }

        return false;
    }


    @Override
    public final void loadLevel() {
        levelName = "49";

        createDoor(160f, 88f, 256, 256, false);


        // A single 64x64 region is loaded from a path built from "stage", levelName and
        // "/flame.png". The first flame uses it directly and each later flame gets a deepCopy of
        // it.
        TextureRegion flametx = loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/flame.png"));

        flames = new EntityList();

        flames.add(new DraggableSprite(9f, 365f, 50f, 50f, flametx, nextZIndex()));
        flames.add(new DraggableSprite(50f, 307f, 50f, 50f, flametx.deepCopy(), nextZIndex()));
        flames.add(new DraggableSprite(92f, 367f, 50f, 50f, flametx.deepCopy(), nextZIndex()));
        flames.add(new DraggableSprite(142f, 336f, 50f, 50f, flametx.deepCopy(), nextZIndex()));
        flames.add(new DraggableSprite(180f, 283f, 50f, 50f, flametx.deepCopy(), nextZIndex()));
        flames.add(new DraggableSprite(219f, 338f, 50f, 50f, flametx.deepCopy(), nextZIndex()));
        flames.add(new DraggableSprite(246f, 394f, 50f, 50f, flametx.deepCopy(), nextZIndex()));
        flames.add(new DraggableSprite(287f, 337f, 50f, 50f, flametx.deepCopy(), nextZIndex()));
        flames.add(new DraggableSprite(329f, 396f, 50f, 50f, flametx.deepCopy(), nextZIndex()));
        flames.add(new DraggableSprite(354f, 337f, 50f, 50f, flametx.deepCopy(), nextZIndex()));
        flames.add(new DraggableSprite(393f, 283f, 50f, 50f, flametx.deepCopy(), nextZIndex()));
        flames.add(new DraggableSprite(432f, 338f, 50f, 50f, flametx.deepCopy(), nextZIndex()));

        // Every flame starts at index 1 and visible, matching the lit state that onAreaTouched
        // toggles from.
        for (int i = 0; i < flames.size(); i++) {
            ((DraggableSprite) flames.get(i)).index = 1;
            DraggableSprite fl = (DraggableSprite) flames.get(i);
            // Scaling about the sprite's centre keeps the pulse in place instead of shrinking
            // toward a corner.
            fl.setScaleCenter(fl.getWidth() / 2, fl.getHeight() / 2);
            fl.setVisible(true);

            // One pulse cycle takes 0.3 s, shrinking from 1 to 0.75 over 0.15 s and back over 0.15
            // s, and LoopEntityModifier repeats it.
            SequenceEntityModifier seemodifier = new SequenceEntityModifier(new ScaleModifier(.15f, 1, .75f), new ScaleModifier(.15f, .75f, 1));
            fl.registerEntityModifier(new LoopEntityModifier(seemodifier));

            addSprite((BaseSprite) flames.get(i));
        }

        // The base loadLevel runs after all flames have been added with addSprite.
        super.loadLevel();
    }
}
