/*
 * Runs a nine-lamp puzzle on a 3 by 3 grid. Tapping a lamp advances its own tile and the tiles of
 * four linked lamps. Each PathTile's steps array names the linked lamps by their position in the
 * lamps list, which is filled row by row. After each tap every lamp is checked; the puzzle is
 * solved when none shows tile 0. onSolved then calls markSolved on each lamp and opens the door.
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.list.ItemList;
import app.sound.SoundBank;

public class LampPuzzleScene2 extends LevelScene {

    public ItemList lamps;

    @Override
    public final void onSolved() {
        for (final PathTile sprite : (Iterable<PathTile>) lamps) {
            sprite.markSolved();
        }
        fadeOutDoor();
    }

    @Override
    public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        try {
            if (game.inputBlocked) { return false; }
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown()) {
                // Starts true on each touch; any lamp still on tile 0 sets it to false.
                boolean done = true;
                for (final PathTile sprite : (Iterable<PathTile>) lamps) {
                    if (sprite.equals(pTouchArea)) {
                        final int[] arr = sprite.steps;
                        // toggle the linked lamps
                        for (final int index : arr) {
                            ((PathTile) lamps.get(index)).nextTile();
                        }
                        // The tapped lamp advances too, so tapping lamp 0 changes lamps 0, 1, 2, 3
                        // and 6.
                        sprite.nextTile();
                        // check lamps
                        for (final PathTile sprite1 : (Iterable<PathTile>) lamps) {
                            if (sprite1.getCurrentTileIndex() == 0) {
                                done = false;
                            }
                        }

                        // onSolved runs only while finished is false, so taps after solving do not
                        // repeat it.
                        if (done && !finished) {
                            onSolved();
                            SoundBank.playSound(SoundBank.solvedSound);

                        }
                        // The tap sound plays on every lamp touch, after the solved sound when the
                        // tap solves the puzzle.
                        SoundBank.playSound(SoundBank.tapSound);

                        return true;
                    }
                }
            }
        }
        catch (final Exception e) {
        }
        return false;
    }

    @Override
    public final void loadStage() {
        levelName = "117";
        createDoor(167, 142, 256, 512, false);

        // Two tiles in one row; a lamp on tile 0 blocks solving.
        final TiledTextureRegion lampTextureRegion = loadTiledRegion("stage" + levelName + "/lamp.png", 128, 128, 2, 1);

        final ItemList lampList = new ItemList();
        // Each lamp gets its own copy of the tiled region so lamps do not share tile state; the
        // int array lists the lamps toggled along with this one.
        lampList.add(new PathTile(144, 178, 67, lampTextureRegion,      nextZIndex(), new int[] { 1, 2, 3, 6 }));
        lampList.add(new PathTile(210, 178, 67, lampTextureRegion.deepCopy(), nextZIndex(), new int[] { 0, 2, 4, 7 }));
        lampList.add(new PathTile(276, 178, 76, lampTextureRegion.deepCopy(), nextZIndex(), new int[] { 0, 1, 5, 8 }));

        lampList.add(new PathTile(144, 268, 67, lampTextureRegion.deepCopy(), nextZIndex(), new int[] { 0, 4, 5, 6 }));
        lampList.add(new PathTile(210, 268, 67, lampTextureRegion.deepCopy(), nextZIndex(), new int[] { 1, 5, 7, 3 }));
        lampList.add(new PathTile(276, 268, 67, lampTextureRegion.deepCopy(), nextZIndex(), new int[] { 3, 4, 2, 8 }));

        lampList.add(new PathTile(144, 356, 67, lampTextureRegion.deepCopy(), nextZIndex(), new int[] { 0, 3, 7, 8 }));
        lampList.add(new PathTile(210, 356, 67, lampTextureRegion.deepCopy(), nextZIndex(), new int[] { 6, 4, 1, 8 }));
        lampList.add(new PathTile(276, 356, 67, lampTextureRegion.deepCopy(), nextZIndex(), new int[] { 6, 7, 2, 5 }));
        lamps = lampList;
        for (final PathTile sprite : (Iterable<PathTile>) lamps) {
            addSprite(sprite);
        }

        super.loadStage();

    }

    public LampPuzzleScene2(final GameScene game) {
        super(game);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);

    }

}
