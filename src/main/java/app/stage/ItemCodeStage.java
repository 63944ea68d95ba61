/*
 * Runs a puzzle in which four items sit in slots and move when their letter code is entered on a
 * scroll grid. loadScene places the items (all starting in slot 0), a glowing sphere, two touch
 * rectangles and two hidden posters. onAreaTouched opens the hint poster or the scroll, toggles
 * grid cells, picks a row and calls checkCode on confirm. checkCode turns the visible cells into
 * letters, finds the chosen row, and slides the matching item to that row's slot. The index field
 * on each item holds its current slot and is the state these steps share.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class ItemCodeStage extends LevelScene {

    public TouchRect posterButton, scrollButton;
    public DraggableSprite poster, sphere, sphereLight, sphereBroken;
    public GridSelectorSprite scrollPoster;

    public ArrayList items;

    /**
     * One code per item, by list position; each letter is a grid cell, with 'a' for cell 0.
     * Example: visible cells 1, 5, 6 and 10 give "bfgk", the code for item 0.
     */
    public final String[] codes = {"bfgk", "afik", "bdgl", "adil"};

    /**
     * Horizontal spacing between slots, multiplied by ScreenScale.scaleX before use.
     */
    public final float moveDistance = 150.0f;

    /**
     * Holds the char value of 'a', which is added to a grid cell's position to make its letter.
     */
    public final int slotWidth = 'a';

    /**
     * Integer division gives 479, 427, 487 and 421, the same y values the items are created with;
     * checkCode uses them as each item's final height.
     */
    public final int[] itemDurations = {1439 / 3, 1281 / 3, 1461 / 3, 1263 / 3};

    /**
     * Cleared by solve, so touches on the buttons and the scroll are ignored afterwards.
     */
    public boolean inputEnabled = true;

    /**
     * Final height, before scaling, for item 0 when it moves to row 2.
     */
    public final float slideDistance = 424f;

    public ItemCodeStage(GameScene game) {
        super(game);
    }
    
    @Override
    public final void loadScene() {
        levelName = "81";
        createDoor(175f, 183f, 256, 512, false);
        
        items = new ArrayList();
        // List order is stone, broom, scull, hat, and it matches the order of codes.
        items.add(new DraggableSprite(50, 479, 72, 72, loadRegion(128, 128, "stage" + levelName + "/stone.png"), nextZIndex()));
        items.add(new DraggableSprite(50, 427, 112, 148, loadRegion(128, 256, "stage" + levelName + "/broom.png"), nextZIndex()));
        items.add(new DraggableSprite(56, 487, 58, 80, loadRegion(64, 128, "stage" + levelName + "/scull.png"), nextZIndex()));
        items.add(new DraggableSprite(26, 421, 102, 116, loadRegion(128, 128, "stage" + levelName + "/hat.png"), nextZIndex()));

        // All items begin in slot 0.
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            ((DraggableSprite) iter.next()).index = 0;
        }

        // Items 1 to 3 are attached before the sphere; item 0 is attached only after the sphere
        // light.
        for (int i = 1; i < items.size(); i++) {
            attachEntity((IEntity) items.get(i));
        }

        sphere = new DraggableSprite(329, 396, 148, 188, loadRegion(256, 256, "stage" + levelName + "/sphere.png"), nextZIndex());
        attachEntity(sphere);
        sphereLight = new DraggableSprite(330, 407, 242 / 2, 244 / 2, loadRegion(128, 128, "stage" + levelName + "/sphere_light.png"), nextZIndex());
        attachEntity(sphereLight);
        // Loops forever, shrinking the light from full to half scale over one second and growing
        // it back over the next second.
        sphereLight.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1f, 1f, 0.5f), new ScaleModifier(1f, 0.5f, 1f))));

        attachEntity((IEntity) items.get(0));

        sphereBroken = new DraggableSprite(280, 416, 222, 187, loadRegion(256, 256, "stage" + levelName + "/sphere_broken.png"), nextZIndex());
        attachEntity(sphereBroken);
        sphereBroken.setVisible(false);
        posterButton = new TouchRect(101, 289, 88f / 2f, 126f / 2f, nextZIndex());
        addShape(posterButton);
        scrollButton = new TouchRect(334, 286, 94f / 2f, 148f / 2f, nextZIndex());
        addShape(scrollButton);

        poster = new DraggableSprite(0, 0, 480, 600, loadRegion(512, 1024, "stage" + levelName + "/hint_poster.jpg"), nextZIndex());
        addSprite(poster);
        poster.setVisible(false);

        scrollPoster = new GridSelectorSprite(this, loadRegion(512, 1024, "stage" + levelName + "/scroll_poster.jpg"), nextZIndex());
        addSprite(scrollPoster);
        scrollPoster.setVisible(false);

        // The scroll's cells and confirm button are registered with the game directly, so their
        // touches reach onAreaTouched.
        Iterator cellIter = scrollPoster.gridCells.iterator();
        while (cellIter.hasNext()) {
            game.registerTouchArea((DraggableSprite) cellIter.next());
        }
        cellIter = scrollPoster.rowCells.iterator();
        while (cellIter.hasNext()) {
            game.registerTouchArea((DraggableSprite) cellIter.next());
        }
        game.registerTouchArea(scrollPoster.confirmButton);

        super.loadScene();
    }

    /**
     * Opens the door, blocks further input and closes any poster still showing.
     */
    @Override
    public final void solve() {
        fadeOutDoor();
        inputEnabled = false;
        
        if(poster.isVisible()){
            poster.setVisible(false);
        }
        if(scrollPoster.isVisible()){
            scrollPoster.setVisible(false);
        }
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (game.locked) {
                return false;
            }
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            // The branches are tried in order, so one touch performs at most one action.
            if (pSceneTouchEvent.isActionDown() && inputEnabled) {
                if (posterButton.equals(pTouchArea) && !poster.isVisible()) {
                    SoundBank.soundL.play();
                    poster.setVisible(true);
                    return true;
                } else if (scrollButton.equals(pTouchArea) && !scrollButton.isVisible()) {
                    SoundBank.soundL.play();
                    scrollPoster.setVisible(true);
                    return true;
                } else if (poster.equals(pTouchArea) && poster.isVisible()) {
                    poster.setVisible(false);
                    return true;
                } else if (scrollPoster.isVisible()) {
                    Iterator iter = scrollPoster.gridCells.iterator();
                    while (iter.hasNext()) {
                        DraggableSprite sprite = ((DraggableSprite) iter.next());

                        if (sprite.equals(pTouchArea)) {
                            SoundBank.soundL.play();
                            // A cell's visibility is its selected state; checkCode reads only the
                            // visible cells.
                            sprite.setVisible(!sprite.isVisible());
                            return true;
                        }
                    }
                    iter = scrollPoster.rowCells.iterator();
                    while (iter.hasNext()) {
                        DraggableSprite sprite = ((DraggableSprite) iter.next());

                        if (sprite.equals(pTouchArea)) {
                            SoundBank.soundL.play();
                            scrollPoster.selectCell(sprite);
                            return true;
                        }
                    }

                    if (scrollPoster.confirmButton.equals(pTouchArea)) {
                        checkCode();
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Builds the code, finds the row and moves at most one item; in every other case it only
     * closes and resets the scroll.
     */
    public final void checkCode() {
        String selectedCode = "";
        // Letters follow cell order, so the same cells always give the same string, whatever order
        // they were tapped in.
        for (int i = 0; i < scrollPoster.gridCells.size(); i++) {
            DraggableSprite sprite = (DraggableSprite) scrollPoster.gridCells.get(i);
            if (sprite.isVisible()) {
                selectedCode += (char) (i + scrollPoster.owner.slotWidth);
            }
        }

        // Position of the first visible row cell, or -1 if none is showing.
        int index = -1;
        Iterator iter = scrollPoster.rowCells.iterator();
        while (iter.hasNext()) {
            DraggableSprite sprite = ((DraggableSprite) iter.next());
            if (sprite.isVisible()) {
                index = scrollPoster.rowCells.indexOf(sprite);
                break;
            }
        }

        for (int i = 0; i < codes.length; i++) {
            if (selectedCode.equals(codes[i])) {
                // Set when item 0 is blocked; in that case the loop breaks and the scroll just
                // closes.
                boolean rubyFound = false;

                // The first item can only move once no other item is left in slot 0.
                if (i == 0) {
                    for (int k = i + 1; k < items.size(); k++) {
                        if (((DraggableSprite) items.get(k)).index == 0) {
                            rubyFound = true;
                            break;
                        }
                    }
                }

                if (!rubyFound) {
                    SoundBank.soundD.play();
                    scrollPoster.setVisible(false);
                    scrollPoster.reset();

                    DraggableSprite sprite = (DraggableSprite) items.get(i);

                    // The shift is the slot difference times the scaled spacing. Example: an item
                    // in slot 0 sent to row 2 ends at x + 150 × scaleX × 2, two slots to the
                    // right.
                    float x = sprite.getX() - moveDistance * ScreenScale.scaleX * (sprite.index - index);

                    // Item 0 moving to row 2 drops further, to 424 × scaleY, and
                    // FadeOutCompletionListener receives the item at the end; every other move
                    // ends at the item's height from itemDurations.
                    if (i == 0 && index == 2) {
                        sprite.registerEntityModifier(new SequenceEntityModifier(new SubSequenceFlagListener(this),
                                new MoveYModifier(1, sprite.getY(), 100 * ScreenScale.scaleY, EaseCubicOut.getInstance()),
                                new MoveXModifier(1f, sprite.getX(), x),
                                new MoveYModifier(1, 100 * ScreenScale.scaleY, slideDistance * ScreenScale.scaleY, new FadeOutCompletionListener(this, sprite), EaseCubicIn.getInstance())));
                    } else {
                        // Each move lifts the item to 100 × scaleY in one second, slides it across
                        // in one second, then lowers it in one second.
                        sprite.registerEntityModifier(new SequenceEntityModifier(new SubSequenceFlagListener2(this),
                                new MoveYModifier(1, sprite.getY(), 100 * ScreenScale.scaleY, EaseCubicOut.getInstance()),
                                new MoveXModifier(1f, sprite.getX(), x),
                                new MoveYModifier(1, 100 * ScreenScale.scaleY, itemDurations[i] * ScreenScale.scaleY, EaseCubicOut.getInstance())));
                    }
                    // Records the new slot so the next move and the item 0 check can use it.
                    sprite.index = index;
                    // Returns early because the scroll has already been closed and reset above.
                    return;
                }
                // A match was found but blocked; no other code can match, so the search stops.
                break;
            }
        }
        // Reached when nothing matched or the item was blocked: closes and clears the scroll.
        scrollPoster.setVisible(false);
        scrollPoster.reset();
    }

    @Override
    public final boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            // Any down touch on the scene while the scroll is open closes and resets it before the
            // base class handles the event.
            if (pSceneTouchEvent.isActionDown() && scrollPoster.isVisible()) {
                scrollPoster.setVisible(false);
                scrollPoster.reset();
            }
        } catch (Exception e) {
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }
}
