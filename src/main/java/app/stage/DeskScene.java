/*
 * A light-sequence panel level. openDeskButton shows the hidden TrafficLights panel and touching
 * its zone hides it again. Each touch on one of its decor lights calls desk.advance(). A light
 * lights up only if it is unlit and its name equals that of mainLights at currentIndex. Any other
 * light touch turns every decor light off. Once all decor lights are visible, solve() fades the
 * panel and opens the door.
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class DeskScene extends LevelScene {
    /**
     * This panel holds the light puzzle and stays hidden until openDeskButton is pressed.
     */
    public TrafficLights desk;
    public TouchRect openDeskButton;

    public DeskScene(GameScene gameScene) {
        super(gameScene);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    @Override
    public final void solve() {
        desk.fadeIn();
        fadeOutDoor();
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float touchX, float touchY) {
        try {
            if (this.game.paused) return false;
            if (super.onAreaTouched(event, area, touchX, touchY)) return true;

            if (event.isActionDown()) {
                // The panel only opens while hidden, so a press while it shows falls through to
                // the panel checks.
                if (openDeskButton.equals(area) && !desk.isVisible()) {
                    desk.setVisible(true);
                    return true;
                }

                if (desk.isVisible()) {
                    if (desk.zone.equals(area)) {
                        desk.setVisible(false);
                        return true;
                    }

                    for (DraggableSprite light : (Iterable<DraggableSprite>) desk.decorLights) {
                        if (light.equals(area)) {
                            // Touching an already lit light counts as a miss: advance() still
                            // runs, and every light goes out.
                            if (light.isVisible()) {
                                desk.advance();
                                for (DraggableSprite l : (Iterable<DraggableSprite>) desk.decorLights) l.setVisible(false);
                                SoundBank.clickSound.play();
                                return true;
                            }

                            // The touched light must match the current main light
                            if (light.name.equals(((DraggableSprite) desk.mainLights.get(desk.currentIndex)).name)) {
                                SoundBank.clickSound.play();
                                light.setVisible(true);
                                desk.advance();

                                // The level is solved only when every decor light is visible. For
                                // n lights that takes n matching touches in a row with no miss,
                                // because any miss clears them all.
                                boolean allLit = true;
                                for (DraggableSprite l : (Iterable<DraggableSprite>) desk.decorLights) {
                                    if (!l.isVisible()) {
                                        allLit = false;
                                    }
                                }

                                if (allLit) solve();
                                return true;
                            } else {
                                // A wrong light advances just like a right one, but it also clears
                                // all progress.
                                desk.advance();
                                for (DraggableSprite l : (Iterable<DraggableSprite>) desk.decorLights) l.setVisible(false);
                                SoundBank.clickSound.play();
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
            return false;
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public final void buildScene() {
        String str = "stage";
        this.levelName = "161";
        String l = levelName;
        createDoor(176F, 218F, 512, 512, true);

        TextureRegion masterDeskTex = loadRegion(512, 1024, str + l + "/desk.jpg");
        // The panel receives this scene and is attached as a child entity. It is then hidden so
        // the puzzle waits for openDeskButton.
        desk = new TrafficLights(this, masterDeskTex, nextZIndex());
        attachEntity(desk);
        desk.setVisible(false);

        openDeskButton = new TouchRect(330F, 259F, 63F, 79F, nextZIndex());
        addShape(openDeskButton);

        super.buildScene();
    }

}
