/*
 * Runs a puzzle where the dress and the doll are selected and used on a ghost riding a bicycle.
 * Using the dress on the ghost fades the ghost in. Using the doll afterwards moves the doll onto
 * the bicycle. Each index field works as a state flag (0 unused, 1 used or started).
 * startBicycleRide starts the ride off screen only once both dress and doll are 1 and the bicycle
 * is still 0. A book panel of touchable tiles opens from the closed book and gets tile touches
 * only while visible.
 */
package app.stage;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class DollHouseScene extends LevelScene {

    public DraggableSprite  dress, doll, bicycle, ghost;

    public TileGridPanel book;

    public DraggableSprite  bookClosed;

    /**
     * Offset and tilt of the doll relative to the bicycle once the doll is attached to it; the
     * offset is in unscaled units.
     */
    public final int        baseX = 185;
    public final int        dollX = 27;
    public final int        dollY = 18;
    public final float      dollRotation = -45;
    /**
     * Must be true before the doll can be placed, so the dress has to be used on the ghost first.
     */
    public boolean          ghostRevealed = false;

    @Override
    public final void onSolved() {
        fadeOutDoor();
    }

    @Override
    public final void onIdle() {}

    @Override
    public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        try {
            if (game.inputBlocked) { return false; }
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown()) {
                if (!book.isVisible()) {
                    // Only an item still at index 0 can be taken; once its index is 1, tapping it
                    // does nothing here.
                    if (dress.equals(pTouchArea) && dress.index == 0) {
                        showSprite(dress);
                        return true;
                    }
                    if (doll.equals(pTouchArea) && doll.index == 0) {
                        showSprite(doll);
                        return true;
                    }
                }
                if (ghost.equals(pTouchArea)) {
                    if (isSelected(dress)) {
                        SoundBank.revealSound.play();
                        revealGhost();
                        return true;
                    }
                    if (isSelected(doll) && ghostRevealed) {
                        SoundBank.solvedSound.play();
                        placeDoll();
                        return true;
                    }
                }
                if (bookClosed.equals(pTouchArea) && !book.isVisible()) {
                    SoundBank.tapSound.play();
                    book.setVisible(true);
                    return true;
                }

                // Tile touches are forwarded only while the book is visible.
                for (final TouchRect sprite : (ArrayList<TouchRect>) book.tiles) {
                    if (book.isVisible() && sprite.equals(pTouchArea)) {
                        SoundBank.tapSound.play();
                        book.onTileTouched(sprite);
                        return true;
                    }
                }
                // While the book is open, a touch on it outside its tiles is reported as handled.
                if (book.isVisible()) {
                    if (book.equals(pTouchArea)) { return true; }
                }
            }
        }
        catch (final Exception e) {
        }
        return false;
    }

    @Override
    public final boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        try {
            if (pSceneTouchEvent.isActionDown()) {
                // Any press that reaches this handler closes the open book.
                if (book.isVisible()) {
                    book.setVisible(false);
                }

            }
        }
        catch (final Exception e) {
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    public final void placeDoll() {
        removeSelected();

        // Resets the doll to full size and makes it visible before moving it onto the bicycle.
        doll.setScale(1, 1);
        doll.setVisible(true);
        // The doll is detached from the scene first because an entity has one parent; after
        // attaching, its position and rotation are relative to the bicycle.
        game.detachChild(doll);
        doll.setPosition(dollX * ScreenScale.scaleX, dollY * ScreenScale.scaleY);
        doll.setRotation(dollRotation);
        bicycle.attachChild(doll);
        // sortChildren applies the new z-index among the bicycle's children.
        doll.setZIndex(1);
        bicycle.sortChildren();

        doll.index = 1;
        startBicycleRide();
    }

    public final void revealGhost() {
        removeSelected();
        ghostRevealed = true;

        final Entity ghostSprite = ghost;
        // Fades from 0 to 0.5 alpha in half a second, then pulses between 0.5 and 0.75 alpha, 2 s
        // each way, forever.
        final IEntityModifier pModifier = new SequenceEntityModifier(new AlphaModifier(.5f, 0, .5f), new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(2, .5f, .75f), new AlphaModifier(2, .75f, .5f))));
        ghostSprite.registerEntityModifier(pModifier);

        dress.index = 1;
        startBicycleRide();

    }

    @Override
    public final void loadStage() {
        // levelName is set before any asset path is built from it.
        levelName = "77";
        createDoor(254, 96, 256, 512, false);

        dress = new DraggableSprite(107, 65, 133, 233, loadRegion(256, 256, "stage" + levelName + "/dress.png"), nextZIndex());
        dress.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        addSprite(dress);
        dress.index = 0;

        doll = new DraggableSprite(120, 286, 79, 133, loadRegion(128, 256, "stage" + levelName + "/doll.png"), nextZIndex());
        addSprite(doll);
        // Rotation pivots on the doll's top-left corner, which the -45 tilt in placeDoll relies
        // on.
        doll.setRotationCenter(0, 0);
        doll.index = 0;

        bookClosed = new DraggableSprite(21, 431, 78, 102, loadRegion(128, 128, "stage" + levelName + "/book-close.png"), nextZIndex());
        addSprite(bookClosed);

        bicycle = new DraggableSprite(480, 314, 272, 265, loadRegion(512, 512, "stage" + levelName + "/bicycle.png"), nextZIndex());
        attachEntity(bicycle);
        bicycle.index = 0;

        ghost = new DraggableSprite(83, -60, 198, 251, loadRegion(512, 512, "stage" + levelName + "/ghost.png"), nextZIndex());
        ghost.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // The ghost starts fully transparent and, as a child of the bicycle, rides off with it.
        ghost.setAlpha(0);
        bicycle.attachChild(ghost);
        registerArea(ghost);

        book = new TileGridPanel(this, loadRegion(512, 512, "stage" + levelName + "/book-open.png"), nextZIndex());
        attachEntity(book);
        book.setVisible(false);
        // Tiles are registered as touch areas so they reach onAreaTouched, which ignores them
        // while the book is hidden.
        for (final TouchRect sprite : (ArrayList<TouchRect>) book.tiles) {
            game.registerTouchArea(sprite);
        }
        game.registerTouchArea(book);

        super.loadStage();

    }

    public final void startBicycleRide() {
        // The bicycle.index check means the ride starts at most once, even though both revealGhost
        // and placeDoll call this method.
        if (doll.index == 1 && dress.index == 1 && bicycle.index == 0) {
            bicycle.index = 1;
            // The ride ends at x = -width - 20 scaled units, fully past the left edge;
            // FinishListener runs when the 3 s move ends.
            bicycle.registerEntityModifier(new MoveXModifier(3, bicycle.getX(), -bicycle.getWidth() - 20 * ScreenScale.scaleX, new FinishListener(this)));
        }
    }

    public DollHouseScene(final GameScene game) {
        super(game);
    }

}
