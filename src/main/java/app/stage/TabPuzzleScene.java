/*
 * Runs a keypad stage. Tapping a hotspot opens a panel of nine cells, and tapping cells builds a
 * digit string that completes the level once it contains secretCode. onAreaTouched routes each
 * press: the hotspot opens the panel, a press outside the open panel closes it, and a press inside
 * checks each cell's bounds in list order. enteredCode persists across panel openings and is never
 * cleared, so earlier taps stay in it.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.TouchRect;
import app.util.Strings;

public class TabPuzzleScene extends LevelScene {
    public ItemSprite6 tabPanel;
    public TouchRect tabButton;
    /**
     * Grows by one digit per cell tap. Matching uses contains, so extra digits before the code
     * still allow a match; for example, 1286798 succeeds.
     */
    public String enteredCode = "";
    public final String secretCode = "86798";

    public TabPuzzleScene(GameScene gameScene) {
        super(gameScene);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    @Override
    public final void onPuzzleSolved() {
        completeLevel();
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float x, float y) {
        try {
            if (this.game.paused) {
                return false;
            }
            if (super.onAreaTouched(touchEvent, iTouchArea, x, y)) {
                return true;
            }
            if (!touchEvent.isActionDown()) {
                return false;
            }
            if (this.tabButton.equals(iTouchArea)) {
                SoundBank.clickSound.play();
                this.tabPanel.setVisible(true);
                return true;
            } else if (this.tabPanel.isVisible()) {
                // While the panel is open it takes every press. A press outside its bounds closes
                // it, and a press inside that hits no cell is consumed with no effect.
                if (!this.tabPanel.contains(touchEvent.getX(), touchEvent.getY())) {
                    this.tabPanel.setVisible(false);
                    return true;
                }
                Iterator it = this.tabPanel.items.iterator();
                while (it.hasNext()) {
                    TouchRect tapRect = (TouchRect) it.next();
                    if (tapRect.contains(touchEvent.getX(), touchEvent.getY())) {
                        SoundBank.clickSound.play();
                        // digits are the 1-based positions of the tapped cells
                        this.enteredCode += this.tabPanel.items.indexOf(tapRect) + 1;
                        if (this.enteredCode.contains(this.secretCode)) {
                            SoundBank.successSound.play();
                            this.tabPanel.setVisible(false);
                            completeLevel();
                        }
                        return true;
                    }
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public final void buildScene() {
        this.levelName = "2018";
        super.createDoor(152.0f, 98.0f, 512, 512, true);

        this.tabPanel = new ItemSprite6(219.0f, 87.0f, 261.0f, 359.0f, loadRegion(512, 512, Strings.concat(new StringBuilder("stage"), this.levelName, "/tab.png")), nextZIndex());
        this.tabPanel.items = new ArrayList();
        // Cells are added row by row in a 3 by 3 grid, so list positions 0 to 8 map to digits 1 to
        // 9, reading left to right and top to bottom.
        this.tabPanel.items.add(new TouchRect(30.0f, 49.0f, 60.0f, 82.0f, nextZIndex()));
        this.tabPanel.items.add(new TouchRect(98.0f, 49.0f, 60.0f, 82.0f, nextZIndex()));
        this.tabPanel.items.add(new TouchRect(165.0f, 49.0f, 60.0f, 82.0f, nextZIndex()));
        this.tabPanel.items.add(new TouchRect(30.0f, 139.0f, 60.0f, 82.0f, nextZIndex()));
        this.tabPanel.items.add(new TouchRect(98.0f, 139.0f, 60.0f, 82.0f, nextZIndex()));
        this.tabPanel.items.add(new TouchRect(165.0f, 139.0f, 60.0f, 82.0f, nextZIndex()));
        this.tabPanel.items.add(new TouchRect(30.0f, 227.0f, 60.0f, 82.0f, nextZIndex()));
        this.tabPanel.items.add(new TouchRect(98.0f, 227.0f, 60.0f, 82.0f, nextZIndex()));
        this.tabPanel.items.add(new TouchRect(165.0f, 227.0f, 60.0f, 82.0f, nextZIndex()));

        Iterator it = this.tabPanel.items.iterator();
        while (it.hasNext()) {
            // Cells are attached as children of the panel, so they are drawn with it. They are
            // also registered as touch areas on the scene.
            this.tabPanel.attachChild((TouchRect) it.next());
        }
        this.tabPanel.setVisible(false);

        it = this.tabPanel.items.iterator();
        while (it.hasNext()) {
            registerArea((TouchRect) it.next());
        }

        attachEntity(this.tabPanel);

        // Hotspot that opens the panel; onAreaTouched compares the touched area against it.
        this.tabButton = new TouchRect(334.0f, 114.0f, 75.0f, 88.0f, nextZIndex());
        addShape(this.tabButton);
        super.buildScene();
    }
}
