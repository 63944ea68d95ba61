/*
 * Builds a code-entry level around a hidden keypad of twelve labelled touch rects and a separate
 * button that reveals it. Each press on a key appends that key's label to entered. Once entered
 * contains targetCode anywhere, the keypad hides and the door fades out. A touch outside the
 * visible keypad hides it again. The keypad and openButton fields are set in initialize, which
 * must run before touches reach onAreaTouched.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.TouchRect;
import app.util.Strings;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class CodeEntryScene3 extends LevelScene {
    public ItemListSprite2 keypad;
    public TouchRect openButton;
    /**
     * Entered is never cleared and grows with each key press. Success is tested with contains, so
     * earlier wrong presses do not block it: "12510105" still contains "510105".
     */
    public String entered = "";

    public final String targetCode = "510105";

    public CodeEntryScene3(GameScene level) {
        super(level);
        // Makes the game scene visible and updating as soon as the level is constructed.
        game.setVisible(true);
        game.setIgnoreUpdate(false);
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float touchX, float touchY) {
        try {
            // While the game is paused, touches are reported as unhandled.
            if (game.paused) return false;

            // The base level gets the first chance at the touch; only if it declines does this
            // level's keypad logic run.
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, touchX, touchY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown() && openButton.equals(pTouchArea)) {
                SoundBank.click.play();
                keypad.setVisible(true);
                return true;
            }

            // Any down touch while the keypad is visible is consumed: it presses a key, lands
            // between keys, or closes the pad.
            if (pSceneTouchEvent.isActionDown() && keypad.isVisible()) {
                if (keypad.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    Iterator<TouchRect> it = keypad.items.iterator();
                    while (it.hasNext()) {
                        TouchRect next = it.next();
                        // Only the first key whose rect holds the touch counts, because of the
                        // break below.
                        if (next.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                            SoundBank.click.play();
                            entered += next.label;

                            if (entered.contains(targetCode)) {
                                SoundBank.success.play();
                                keypad.setVisible(false);
                                fadeOutDoor();
                            }

                            break;
                        }
                    }
                } else {
                    keypad.setVisible(false);
                }

                return true;
            }

        } catch (Exception e) {

        }

        // Reached when no branch consumed the touch, and also when an exception was caught above.
        return false;
    }

    @Override
    public final void initialize() {
        levelName = "2009";
        createDoor(124.0F, 124.0F, 512, 512, true);

        // The keypad is a 250x347 sprite at (14, 127); its key rects are laid out relative to it.
        keypad = new ItemListSprite2(14.0F, 127.0F, 250.0F, 347.0F,
                loadRegion(256, 512, Strings.concat(new StringBuilder("stage"), levelName, "/code.png")),
                nextZIndex());

        // The key rects form three columns at x 12, 94 and 175 and four rows at y 22, 101, 183 and
        // 266, each 61x61. The bottom row is "-", "0", "-", so a dash press appends "-" to
        // entered.
        ArrayList<TouchRect> codes = new ArrayList<TouchRect>();
        codes.add(new TouchRect(12.0F, 22.0F, 61.0F, 61.0F, nextZIndex(), "1"));
        codes.add(new TouchRect(94.0F, 22.0F, 61.0F, 61.0F, nextZIndex(), "2"));
        codes.add(new TouchRect(175.0F, 22.0F, 61.0F, 61.0F, nextZIndex(), "3"));
        codes.add(new TouchRect(12.0F, 101.0F, 61.0F, 61.0F, nextZIndex(), "4"));
        codes.add(new TouchRect(94.0F, 101.0F, 61.0F, 61.0F, nextZIndex(), "5"));
        codes.add(new TouchRect(175.0F, 101.0F, 61.0F, 61.0F, nextZIndex(), "6"));
        codes.add(new TouchRect(12.0F, 183.0F, 61.0F, 61.0F, nextZIndex(), "7"));
        codes.add(new TouchRect(94.0F, 183.0F, 61.0F, 61.0F, nextZIndex(), "8"));
        codes.add(new TouchRect(175.0F, 183.0F, 61.0F, 61.0F, nextZIndex(), "9"));
        codes.add(new TouchRect(12.0F, 266.0F, 61.0F, 61.0F, nextZIndex(), "-"));
        codes.add(new TouchRect(94.0F, 266.0F, 61.0F, 61.0F, nextZIndex(), "0"));
        codes.add(new TouchRect(175.0F, 266.0F, 61.0F, 61.0F, nextZIndex(), "-"));

        // add codes
        Iterator<TouchRect> it = codes.iterator();
        // The keys are attached as children of the keypad, so setting the keypad invisible also
        // hides them.
        while (it.hasNext()) {
            keypad.attachChild(it.next());
        }

        // Items is the list that onAreaTouched scans for key hits, so it must hold these same
        // rects.
        keypad.items = codes;
        keypad.setVisible(false);

        // register areas
        Iterator<TouchRect> itc = keypad.items.iterator();
        // Registers each key as a touch area so the scene reports touches on it.
        while (itc.hasNext()) {
            registerTouchArea(itc.next());
        }

        attachEntity(keypad);

        // shapes
        openButton = new TouchRect(59.0F, 270.0F, 46.0F, 67.0F, nextZIndex());
        addShape(openButton);

        // The base initialize runs only after all of this level's entities have been created.
        super.initialize();
    }

    @Override
    public final void solve() {
        // Opens the level directly by fading out the door, without entering the code.
        fadeOutDoor();
    }
}
