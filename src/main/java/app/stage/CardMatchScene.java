/*
 * Runs a color puzzle level. Six colored cards start fully transparent. One button spawns small
 * colored frames in a fixed repeating order, and another acts on the selected frame. The first use
 * of a color calls fadeOut on its card, and a repeated color clears every card and every mark.
 * Once all six colors are marked, a two-second timer is registered, and onSolved fades the door
 * and hides the cards.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.dispatch4.DispatchWrapper;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class CardMatchScene extends LevelScene {

    /**
     * Six full-size cards whose list position is the color index shared by frames, spawnOrder,
     * matched and index4 (0 baby blue through 5 yellow).
     */
    public ArrayList cards;
    public ArrayList frames;
    public TouchRect spawnButton;
    public TouchRect resetButton;

    /**
     * Position in spawnOrder of the next frame to spawn; it wraps from 19 back to 0.
     */
    public int nextIndex = 0;
    public final int spawnOrder[] = { 1, 1, 1, 2, 1, 2, 0, 0, 1, 2, 0, 3, 2, 1, 2, 3, 4, 2, 0, 5 };
    /**
     * One flag per card, set when its color is first used and all cleared together on a repeat.
     */
    public final boolean matched[] = { false, false, false, false, false, false };

    public CardMatchScene(GameScene gameScene) {
        super(gameScene);
        game.setVisible(true);
        game.setIgnoreUpdate(false);
    }

    @Override
    public final void onSolved() {
        fadeOutDoor();

        for (Iterator i = cards.iterator(); i.hasNext();) {
            DraggableSprite card = (DraggableSprite) i.next();
            card.setVisible(false);
        }
        game.hud.clearItems();
    }

    @Override
    public final void onUnload() {

    }

    @Override
    public final void loadScene() {
        levelName = "1008";

        createDoor(190, 205, 128, 256, true);

        cards = new ArrayList();
        cards.add(new DraggableSprite(244, 0, loadRegion(256, 256, "stage" + levelName + "/baby_blue.jpg"),
                nextZIndex()));
        cards.add(new DraggableSprite(89, 141, loadRegion(128, 256, "stage" + levelName + "/blue.jpg"), nextZIndex()));
        cards.add(new DraggableSprite(250, 336, loadRegion(256, 512, "stage" + levelName + "/green.jpg"),
                nextZIndex()));
        cards.add(new DraggableSprite(0, 0, loadRegion(256, 128, "stage" + levelName + "/red.jpg"), nextZIndex()));
        cards.add(new DraggableSprite(285, 141, loadRegion(128, 256, "stage" + levelName + "/violette.jpg"),
                nextZIndex()));
        cards.add(new DraggableSprite(0, 430, loadRegion(256, 256, "stage" + levelName + "/yellow.jpg"),
                nextZIndex()));

        for (Iterator i = cards.iterator(); i.hasNext();) {
            DraggableSprite card = (DraggableSprite) i.next();
            attachEntity(card);
            // 770 and 771 are OpenGL's GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, so the alpha set
            // next controls transparency and alpha 0 starts every card invisible.
            card.setBlendFunction(770, 771);
            card.setAlpha(0.0f);
        }

        frames = new ArrayList();
        frames.add(loadRegion(64, 128, "stage" + levelName + "/baby_blue.png"));
        frames.add(loadRegion(64, 128, "stage" + levelName + "/blue.png"));
        frames.add(loadRegion(64, 128, "stage" + levelName + "/green.png"));
        frames.add(loadRegion(64, 128, "stage" + levelName + "/red.png"));
        frames.add(loadRegion(64, 128, "stage" + levelName + "/violette.png"));
        frames.add(loadRegion(64, 128, "stage" + levelName + "/yellow.png"));

        spawnButton = new TouchRect(325, 411, 150, 189, nextZIndex());
        addShape(spawnButton);

        resetButton = new TouchRect(-2, 311, 197, 210, nextZIndex());
        addShape(resetButton);

        super.loadScene();
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea scene, float touchX, float touchY) {
        try {
            if (game.inputLocked) {
                return false;
            }

            if (super.onAreaTouched(touchEvent, scene, touchX, touchY)) {
                return true;
            }

            if (touchEvent.isActionDown()) {
                if (spawnButton.equals(scene)) {
                    // With a sprite already selected the spawn button calls removeSelected
                    // instead; a new frame appears only when nothing is selected and the HUD has
                    // room.
                    if (getSelectedSprite() != null) {
                        removeSelected();
                    } else {
                        if (!game.hud.isFull()) {
                            // deepCopy gives each spawned sprite its own region instead of the
                            // shared one in frames, and index4 keeps the color so the reset button
                            // can find the card.
                            TextureRegion region = ((TextureRegion) frames.get(spawnOrder[nextIndex])).deepCopy();
                            IndexedSprite3 sprite = new IndexedSprite3(0, 0, region, nextZIndex());
                            sprite.index4 = spawnOrder[nextIndex];
                            addSprite(sprite);
                            showSprite(sprite);

                            // Example: at nextIndex 19 the frame is color 5 and the index returns
                            // to 0.
                            nextIndex = nextIndex == spawnOrder.length - 1 ? 0 : nextIndex + 1;
                        }
                    }
                    return true;
                }

                if (resetButton.equals(scene)) {
                    // With nothing selected this is null and reading index4 throws, and a sprite
                    // of another class fails the cast; in both cases the catch below leads to
                    // returning false.
                    IndexedSprite3 sprite = (IndexedSprite3) getSelectedSprite();

                    if (!matched[sprite.index4]) {
                        SoundBank.soundD.play();

                        matched[sprite.index4] = true;
                        ((DraggableSprite) cards.get(sprite.index4)).fadeOut();

                        // check if we flipped all the cards
                        boolean all = true;
                        // Example: after colors 1, 2, 0, 3, 4 and 5 are each used once, every flag
                        // is true, and a timer calls DispatchWrapper with this scene and 2 after
                        // two seconds.
                        for (int i = 0; i < matched.length; i++) {
                            if (!matched[i]) {
                                all = false;
                                break;
                            }
                        }

                        if (all) {
                            game.registerUpdateHandler(
                                    new TimerHandler(2, new DispatchWrapper(CardMatchScene.this, 2)));
                        }

                    } else {
                        SoundBank.soundS.play();

                        // Modifiers are cleared before alpha is set to 0, so nothing still
                        // registered on a card can change its alpha afterwards.
                        for (Iterator i = cards.iterator(); i.hasNext();) {
                            DraggableSprite drawableSprite = (DraggableSprite) i.next();
                            drawableSprite.clearEntityModifiers();
                            drawableSprite.setAlpha(0.0f);
                        }

                        for (int i = 0; i < matched.length; i++) {
                            matched[i] = false;
                        }
                    }

                    refreshPanels();
                    return true;
                }

            }
        } catch (Exception ex) {
        }

        // Reached for non-down events, touches on other areas, and exceptions swallowed above.
        return false;
    }

}
