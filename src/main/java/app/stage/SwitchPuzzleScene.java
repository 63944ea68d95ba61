/*
 * Runs a lights puzzle in which five switches each flip a fixed set of eighteen lamps that start
 * hidden, and the level completes when every lamp is lit. buildScene creates the lamps, the
 * switches, a bottom panel and the links table. onAreaTouched moves a tapped switch between its
 * two positions, flips the visibility of each lamp linked to it, then scans all lamps. Because
 * each tap toggles, tapping the same switch twice undoes it, so only which switches have been
 * pressed an odd number of times matters.
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class SwitchPuzzleScene extends LevelScene {
    public DraggableSprite[] lights;
    public DraggableSprite[] switches;
    /**
     * One row per switch, in the same order as switches. Each entry is an index into lights, so
     * values must stay within 0 to 17.
     */
    public int[][] links;
    public DraggableSprite bottomPanel;

    public SwitchPuzzleScene(GameScene gameScene) {
        super(gameScene);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    @Override
    public final void onPuzzleSolved() {
        completeLevel();
    }

    /**
     * No per-frame work, since the puzzle changes only on taps.
     */
    @Override
    public final void onIdle() {
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float x, float y) {
        try {
            if (this.game.paused) {
                return false;
            }
            int i;
            if (super.onAreaTouched(touchEvent, iTouchArea, x, y)) {
                return true;
            }
            if (!touchEvent.isActionDown()) {
                return false;
            }
            for (i = 0; i < this.switches.length; i++) {
                // The touched area is matched against each switch, and index i selects both the
                // switch and its row in links.
                if (this.switches[i].equals(iTouchArea)) {
                    SoundBank.clickSound.play();
                    DraggableSprite switchi = this.switches[i];
                    // a switch toggles between its initial position and a shifted one
                    if (switchi.getInitialX() == switchi.getX()) {
                        // The shift is 13 units scaled by ScreenScale.scaleX. The equality test
                        // above relies on setInitialPosition restoring the exact starting x.
                        switchi.setPosition(switchi.getX() + (ScreenScale.scaleX * 13.0f), switchi.getY());
                    } else {
                        switchi.setInitialPosition();
                    }
                    for (int k = 0; k < this.links[i].length; k++) {
                        DraggableSprite lamp = this.lights[this.links[i][k]];
                        // For example, the switch at index 2 flips lamps 1, 6, 8, 9, 13 and 14,
                        // and pressing it again flips them back.
                        lamp.setVisible(!lamp.isVisible());
                    }
                    // Any lamp still hidden ends the check with the touch consumed. Only when all
                    // eighteen are visible does the success sound play and the level complete.
                    for (DraggableSprite sprite : this.lights) {
                        if (!sprite.isVisible()) {
                            return true;
                        }
                    }
                    SoundBank.successSound.play();
                    completeLevel();
                    return true;
                }
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public final void buildScene() {
        this.levelName = "2005";
        super.createDoor(244.0f, 128.0f, 256, 512, true);
        TextureRegion lightTexture = loadAssetRegion("stage" + this.levelName + "/light.png");
        this.lights = new DraggableSprite[]{new DraggableSprite(92.0f, 134.0f, lightTexture, nextZIndex()), new DraggableSprite(78.0f, 181.0f, lightTexture, nextZIndex()), new DraggableSprite(138.0f, 190.0f, lightTexture, nextZIndex()), new DraggableSprite(54.0f, 214.0f, lightTexture, nextZIndex()), new DraggableSprite(103.0f, 246.0f, lightTexture, nextZIndex()), new DraggableSprite(162.0f, 246.0f, lightTexture, nextZIndex()), new DraggableSprite(44.0f, 281.0f, lightTexture, nextZIndex()), new DraggableSprite(73.0f, 302.0f, lightTexture, nextZIndex()), new DraggableSprite(113.0f, 328.0f, lightTexture, nextZIndex()), new DraggableSprite(162.0f, 317.0f, lightTexture, nextZIndex()), new DraggableSprite(30.0f, 358.0f, lightTexture, nextZIndex()), new DraggableSprite(77.0f, 373.0f, lightTexture, nextZIndex()), new DraggableSprite(124.0f, 359.0f, lightTexture, nextZIndex()), new DraggableSprite(150.0f, 362.0f, lightTexture, nextZIndex()), new DraggableSprite(197.0f, 384.0f, lightTexture, nextZIndex()), new DraggableSprite(172.0f, 413.0f, lightTexture, nextZIndex()), new DraggableSprite(134.0f, 423.0f, lightTexture, nextZIndex()), new DraggableSprite(7.0f, 399.0f, lightTexture, nextZIndex())};
        for (DraggableSprite light : this.lights) {
            // Lamps start hidden, so the puzzle begins with none lit.
            light.setVisible(false);
            attachEntity(light);
        }
        TextureRegion switchTex = loadAssetRegion("stage" + this.levelName + "/switch.png");
        this.switches = new DraggableSprite[]{new DraggableSprite(41.0f, 497.0f, switchTex, nextZIndex()), new DraggableSprite(121.0f, 497.0f, switchTex, nextZIndex()), new DraggableSprite(201.0f, 497.0f, switchTex, nextZIndex()), new DraggableSprite(283.0f, 497.0f, switchTex, nextZIndex()), new DraggableSprite(359.0f, 497.0f, switchTex, nextZIndex())};
        for (DraggableSprite sw : this.switches) {
            addSprite(sw);
        }
        this.bottomPanel = new DraggableSprite(0.0f, 565.0f, loadAssetRegion("stage" + this.levelName + "/bottom.jpg"), nextZIndex());
        attachEntity(this.bottomPanel);
        // indices of the lights toggled by each switch
        this.links = new int[][]{new int[]{0, 1, 2, 4, 6, 9, 11, 14, 16}, new int[]{0, 3, 4, 5, 8, 9, 10, 12, 13, 14, 16}, new int[]{1, 6, 8, 9, 13, 14}, new int[]{1, 3, 5, 6, 7, 9, 10, 12, 14, 15, 17}, new int[]{1, 3, 5, 6, 8, 10, 12, 13, 17}};
        super.buildScene();
    }
}
