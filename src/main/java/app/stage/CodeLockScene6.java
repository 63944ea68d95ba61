/*
 * Runs a code-lock level. The player picks up a spray can, sprays hidden code sprites, reveals
 * them by toggling a dark overlay, then types a four-digit code on a 3x3 keypad panel to open the
 * door. loadScene builds the door, keypad, spray, overlay and code sprites, and calls
 * super.loadScene last. onAreaTouched then drives everything from down-touches only. State is
 * shared through visibility flags: while the overlay is visible only the overlay button responds,
 * and while the keypad is visible touches go to its keys first. Typed digits build up in
 * enteredCode until they match correctCode, which hides the keypad, unregisters its opener and
 * fades out the door.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class CodeLockScene6 extends LevelScene {
    public DraggableSprite sprayBox;
    public DraggableSprite sprayMark;
    public TouchRect sprayButton;
    public TouchRect overlayButton;
    public TouchRect tabButton;
    public TaggedSprite tabPanel;
    public Rectangle overlay;
    /**
     * Digits typed so far; after every key press it is either empty or a prefix of correctCode.
     */
    public String enteredCode = "";
    public final String correctCode = "7539";
    /**
     * Code sprites revealed by spraying; their selected flag marks them as sprayed.
     */
    public SpriteList codeSprites;

    public CodeLockScene6(GameScene game) {
        super(game);

        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y) {
        try {
        // While the game is paused no touch is handled here and the touch is reported as
        // unhandled.
        if (game.paused)
            return false;

        // The base level handles its own areas first; only touches it leaves unhandled reach this
        // puzzle's logic.
        if (super.onAreaTouched(event, area, x, y))
            return true;

        if (event.isActionDown()) {
            // With the spray selected, every down-touch, wherever it lands, centres the mark on
            // the finger and replays its fade: 0.1 s to full alpha, then 0.2 s back to
            // transparent. Clearing old modifiers first keeps rapid taps from stacking fades.
            if (isSelected(sprayBox)) {
                sprayMark.setPosition(
                        event.getX() - sprayMark.getWidth() / 2,
                        event.getY() - sprayMark.getHeight() / 2);
                sprayMark.clearEntityModifiers();
                sprayMark.registerEntityModifier(
                        new SequenceEntityModifier(
                                new AlphaModifier(0.1f, 0, 1),
                                new AlphaModifier(0.2f, 1, 0)));
            }

            if (!overlay.isVisible()) {
                if (tabPanel.isVisible()) {
                    if (tabPanel.contains(event.getX(), event.getY())) {
                        // choose buttons
                        for (TouchRect tab :
                                (ArrayList<TouchRect>) tabPanel.items) {
                            if (tab.contains(event.getX(), event.getY())) {
                                SoundBank.clickSound.play();

                                // Keys are stored row by row, so list index plus one is the digit:
                                // top-left is 1, bottom-left 7, bottom-right 9. Example: with "75"
                                // typed, pressing the top-right key (index 2) gives "753", still a
                                // prefix, so it is kept.
                                enteredCode += (tabPanel.items.indexOf(tab) + 1);
                                // fail
                                if (!correctCode.startsWith(enteredCode))
                                    enteredCode = "";

                                // A wrong digit resets to empty rather than starting a new attempt
                                // with that digit, so typing "77" leaves nothing entered and the
                                // first 7 must be pressed again.
                                if (correctCode.equals(enteredCode)) {
                                    SoundBank.successSound.play();

                                    // success
                                    tabPanel.setVisible(false);
                                    // Unregistering the opener keeps the solved keypad from being
                                    // shown again.
                                    unregisterArea(tabButton);
                                    fadeOutDoor();
                                }
                                break;
                            }
                        }
                        // Any touch inside the panel is consumed, even one that falls between
                        // keys.
                        return true;
                    }
                    // not in tab's bound
                    tabPanel.setVisible(false);
                }
                // tab touched
                if (tabButton.equals(area)) {
                    tabPanel.setVisible(true);
                    return true;
                }
                // The spray is shown only when isInBoard returns false for it.
                if (sprayButton.equals(area) && !isInBoard(sprayBox)) {
                    showSprite(sprayBox);
                    return true;
                }
                // code scraping
                for (int i = 0; i < codeSprites.size(); i++)
                    if (codeSprites.get(i).equals(area) && isSelected(sprayBox)) {
                        // The sprite is marked rather than shown: it stays hidden until the
                        // overlay is next turned on.
                        codeSprites.get(i).selected = true;
                        playTrack();
                        return true;
                    }
            }
            // Reachable even while the overlay is visible, which is the only way to hide it again;
            // blocked while the keypad is open.
            if (overlayButton.equals(area) && !tabPanel.isVisible()) {
                overlay.setVisible(!overlay.isVisible());
                // sprayed code sprites are shown only while the overlay is displayed
                for (DraggableSprite s :
                        codeSprites)
                    if (s.selected)
                        s.setVisible(overlay.isVisible());
                SoundBank.clickSound.play();
                return true;
            }
        }

        } catch (Exception e) {
        }
        // Touches not consumed above, and any exception raised while handling them, end here as
        // unhandled.
        return false;
    }

    @Override
    public final void loadScene() {
        // The level name doubles as the asset folder, so every texture path below starts with
        // stage166/.
        levelName = "166";

        createDoor(226, 182, 256, 512, true);

        tabPanel = new TaggedSprite(114, 181, 261, 359,
                loadRegion(512, 512, "stage" + levelName + "/tab.png"), nextZIndex());
        // Keys are added top row first, left to right, in three rows of three; onAreaTouched
        // relies on this order to turn a key's index into its digit.
        tabPanel.items = new ArrayList<TouchRect>();
        {
            tabPanel.items.add(new TouchRect(30, 49, 60, 82, nextZIndex()));
            tabPanel.items.add(new TouchRect(98, 49, 60, 82, nextZIndex()));
            tabPanel.items.add(new TouchRect(165, 49, 60, 82, nextZIndex()));
            tabPanel.items.add(new TouchRect(30, 139, 60, 82, nextZIndex()));
            tabPanel.items.add(new TouchRect(98, 139, 60, 82, nextZIndex()));
            tabPanel.items.add(new TouchRect(165, 139, 60, 82, nextZIndex()));
            tabPanel.items.add(new TouchRect(30, 227, 60, 82, nextZIndex()));
            tabPanel.items.add(new TouchRect(98, 227, 60, 82, nextZIndex()));
            tabPanel.items.add(new TouchRect(165, 227, 60, 82, nextZIndex()));

            // Keys are attached as children of the panel, and are also registered as touch areas
            // below.
            for (TouchRect tab :
                    (ArrayList<TouchRect>) tabPanel.items)
                tabPanel.attachChild(tab);
        }
        attachEntity(tabPanel);
        // The keypad starts hidden and is opened through tabButton.
        tabPanel.setVisible(false);
        // register the tab buttons
        for (TouchRect tab :
                (ArrayList<TouchRect>) tabPanel.items)
            registerArea(tab);

        sprayBox = new DraggableSprite(140, 411, 32, 83,
                loadRegion(32, 128, "stage" + levelName + "/spray.png"), nextZIndex());
        sprayButton = new TouchRect(0, 398, 67, 106, nextZIndex());
        overlayButton = new TouchRect(405, 254, 66, 66, nextZIndex());

        // The overlay covers the scaled 480 by 600 area in half-transparent black.
        overlay = new Rectangle(0, 0, 480 * ScreenScale.scaleX, 600 * ScreenScale.scaleY);
        overlay.setColor(0, 0, 0);
        overlay.setAlpha(0.5f);
        overlay.setZIndex(nextZIndex());
        overlay.setVisible(false);

        codeSprites = new SpriteList();
        {
            codeSprites.add(new DraggableSprite(223, 100, 71, 56,
                    loadRegion(128, 64, "stage" + levelName + "/code_1.png"), nextZIndex()));
            codeSprites.add(new DraggableSprite(294, 103, 70, 67,
                    loadRegion(128, 128, "stage" + levelName + "/code_2.png"), nextZIndex()));
        }
        for (DraggableSprite s :
                codeSprites) {
            s.setVisible(false); // shown only after spraying, while the overlay is displayed
            addSprite(s);
        }
        addShape(tabButton = new TouchRect(138, 247, 63, 92, nextZIndex()));
        addSprite(sprayBox);
        addShape(sprayButton);
        addShape(overlayButton);

        attachEntity(overlay);
        sprayMark = new DraggableSprite(0, 0, 63, 52,
                loadRegion(64, 64, "stage" + levelName + "/spray_mark.png"), nextZIndex());
        // The spray mark starts transparent and only appears through the fade in onAreaTouched.
        sprayMark.setAlpha(0);
        attachEntity(sprayMark);

        // The base level setup runs last, after every sprite and shape of this puzzle has been
        // created.
        super.loadScene();
    }
}
