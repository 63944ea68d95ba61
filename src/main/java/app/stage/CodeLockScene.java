/*
 * Runs a four-button code lock. Each press of an unlocked button appends that button's index digit
 * to enteredCode. The idle handler compares the growing string with a fixed digit sequence,
 * clearing it on the first wrong digit and fading out the door on an exact match. loadStage tags
 * each button with its index, and that index is what a press later appends.
 */
package app.stage;

import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class CodeLockScene extends LevelScene {
    /**
     * Digits pressed so far, oldest first; it starts empty and is cleared whenever it stops being
     * a prefix of the target sequence.
     */
    public String enteredCode = "";
    public EntityList buttons;
    public boolean locked;

    public CodeLockScene(GameScene parent) {
        super(parent);
        game.setVisible(true);
        game.setIgnoreUpdate(false);
    }

    @Override
    public final void onIdle() {
        try {
            String correctCode = "01111222222222333";
            // Any entry with a wrong digit stops being a prefix: "010" against "011..." fails at
            // the third digit and the entry restarts. The empty string always passes this check.
            if (!correctCode.startsWith(enteredCode)) {
                enteredCode = "";
            } else if (correctCode.equals(enteredCode)) {
                fadeOutDoor();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (this.game.paused) {
                return false;
            }
            if (super.onAreaTouched(touchEvent, pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }
            if (touchEvent.isActionDown()) {
                Iterator it = buttons.iterator();
                while (it.hasNext()) {
                    DraggableSprite button = (DraggableSprite) it.next();
                    // Only a down event on a button counts, and while locked the press falls
                    // through to return false.
                    if (button.equals(pSceneTouchEvent) && !locked) {
                        SoundBank.tapSound.play();
                        // User data holds the index string set in loadStage, so the first button
                        // appends "0" and the last appends "3".
                        enteredCode += button.getUserData();
                        button.registerEntityModifier(new RotationModifier(1.0F, 0.0F, 360.0F, new BusyFlagListener(this)));
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void loadStage() {
        levelName = "43";
        createDoor(154.0F, 168.0F, 256, 512, false);
        EntityList btnEntities = new EntityList();
        btnEntities.add(new CenteredSprite(334.0F, 135.0F, 70.0F, 70.0F, loadRegion(128, 128, new StringBuilder("stage").append(levelName).append("/red_btn.png").toString()), nextZIndex()));
        btnEntities.add(new CenteredSprite(346.0F, 335.0F, 70.0F, 70.0F, loadRegion(128, 128, new StringBuilder("stage").append(levelName).append("/green_btn.png").toString()), nextZIndex()));
        btnEntities.add(new CenteredSprite(64.0F, 335.0F, 70.0F, 70.0F, loadRegion(128, 128, new StringBuilder("stage").append(levelName).append("/green_btn.png").toString()), nextZIndex()));
        btnEntities.add(new CenteredSprite(76.0F, 135.0F, 70.0F, 70.0F, loadRegion(128, 128, new StringBuilder("stage").append(levelName).append("/green_btn.png").toString()), nextZIndex()));
        int nextGroupId = 0;
        buttons = btnEntities;
        Iterator it = buttons.iterator();
        while (it.hasNext()) {
            DraggableSprite btnSprite = (DraggableSprite) it.next();
            // Digits follow list order: the red button, added first, gets "0", and the three green
            // ones get "1" to "3".
            btnSprite.setUserData(String.valueOf(nextGroupId));
            addSprite(btnSprite);
            nextGroupId++;
        }
        super.loadStage();
    }
}
