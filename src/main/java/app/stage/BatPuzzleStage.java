/*
 * Runs a bat puzzle in which touching bats in a fixed order opens the door. loadScene places eight
 * bat sprites around the door and keeps them in the bats list, and each bat's position in that
 * list is its digit. onAreaTouched appends the digit of each touched bat to entered and compares
 * the result with password, so entered is always empty or a prefix of password. solve skips the
 * puzzle by fading the door out directly.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.NumberSprite;

public class BatPuzzleStage extends LevelScene {

    /**
     * Each character is a bat's position in bats, so only the digits 0 to 7 can ever match.
     */
    public final String password = "62451730";
    /**
     * Holds the input so far; it starts empty and is cleared whenever it stops being a prefix of
     * password.
     */
    public String entered = "";
    public ArrayList bats;

    /**
     * Makes the game scene visible and lets it receive updates as soon as this stage is built.
     */
    public BatPuzzleStage(GameScene game) {
        super(game);

        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }
    
    @Override
    public final void loadScene() {
        levelName = "1003";
        createDoor(182f, 245f, 512, 512, true);
        
        
        TiledTextureRegion batRegion = loadTiledRegion("stage" + levelName + "/bat.png", 512, 128, 2, 1);

        // List order fixes each bat's digit: bats 0 to 2 run up the left side, 3 and 4 sit along
        // the top, and 5 to 7 run down the right side.
        bats = new ArrayList();
        bats.add(new NumberSprite(-22f, 252f, batRegion, 0, nextZIndex()));
        // Each later bat gets its own deepCopy of the region instead of sharing the first bat's
        // region object.
        bats.add(new NumberSprite(-22f, 121f, batRegion.deepCopy(), 0, nextZIndex()));
        bats.add(new NumberSprite(-14f, 7f, batRegion.deepCopy(), 0, nextZIndex()));
        bats.add(new NumberSprite(114f, 0f, batRegion.deepCopy(), 0, nextZIndex()));
        bats.add(new NumberSprite(245f, 0f, batRegion.deepCopy(), 0, nextZIndex()));
        bats.add(new NumberSprite(368f, 121f, batRegion.deepCopy(), 0, nextZIndex()));
        bats.add(new NumberSprite(368f, 252f, batRegion.deepCopy(), 0, nextZIndex()));
        bats.add(new NumberSprite(368f, 383f, batRegion.deepCopy(), 0, nextZIndex()));

        Iterator iter = bats.iterator();
        while (iter.hasNext()) {
            NumberSprite sprite = (NumberSprite) iter.next();
            // Sets the pivot to the sprite's middle, so the rotations below turn each bat in
            // place.
            sprite.setRotationCenter(sprite.getWidth() / 2f, sprite.getHeight() / 2f);
            addSprite(sprite);
        }

        ((NumberSprite) bats.get(0)).setRotation(-90f);
        ((NumberSprite) bats.get(1)).setRotation(-90f);
        ((NumberSprite) bats.get(2)).setRotation(-45f);

        ((NumberSprite) bats.get(5)).setRotation(90f);
        ((NumberSprite) bats.get(6)).setRotation(90f);
        ((NumberSprite) bats.get(7)).setRotation(90f);

        super.loadScene();
    }

    @Override
    public final void solve() {
        fadeOutDoor();
    }
    
    @Override
    public final void onIdle() {
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            // While the game is locked, every touch is refused.
            if(game.locked){
                return false;
            }
            // The base scene handles its own areas first; only unhandled down touches reach the
            // bats.
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            } else if (pSceneTouchEvent.isActionDown()) {
                Iterator iter = bats.iterator();
                while (iter.hasNext()) {
                    NumberSprite sprite = (NumberSprite) iter.next();
                    if (sprite.equals(pTouchArea)) {
                        sprite.setCurrentTileIndex(1);
                        // indexOf gives a single digit from 0 to 7. Example: with entered empty,
                        // touching bats.get(6) makes "6", a prefix of password, so the sound
                        // plays; touching bats.get(3) instead makes "3", which triggers the reset.
                        entered += bats.indexOf(sprite);
                        // A wrong bat clears the input and turns all bats back.
                        if (!password.startsWith(entered)) {
                            entered = "";
                            iter = bats.iterator();
                            while (iter.hasNext()) {
                                NumberSprite n = (NumberSprite) iter.next();
                                n.setCurrentTileIndex(0);
                            }
                        } else {
                            SoundBank.soundL.play();
                            // The door opens only once all eight digits match.
                            if (password.equals(entered)) {
                                fadeOutDoor();
                            }
                        }
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached for touches on other areas, for events that are not down touches, and after any
        // swallowed exception.
        return false;
    }
}
