/*
 * Builds a playable level from LevelData: one tile per non-NONE cell, each rotated to a random
 * quarter turn, placed on a 78-unit grid inside a PlumberBoard. A tap on a tile starts a 90°
 * rotation whose listener re-runs the flow check on the board. The level reports itself finished
 * once the board is complete, and fadeOut drops it off the screen.
 */
package plumber;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;

import app.audio.Sounds;
import app.svg.MutableRange;
import app.text.DraggableSprite;
import app.game.ChallengeScreen;
import app.touch.EmptyModifierListener;
import effects.FadingEntity;
import app.display.ScreenScale;

public final class PlumberLevel extends FadingEntity {
    public final PlumberBoard board;

    public PlumberLevel(ChallengeScreen minigameScreen, int level) {
        this.board = new PlumberBoard(minigameScreen);
        ArrayList levels = LevelData.levels;
        // Clamps to a valid index: level 0 gives max(0, min(-1, 4)) = 0, and level 9 gives min(8,
        // 4) = 4, the last board.
        int levelNum = Math.max(0, Math.min(level - 1, levels.size() - 1));
        TileType[][] levelData = (TileType[][]) levels.get(levelNum);
        // Both sizes use the row count, so the level data must be square.
        this.board.tiles = (Tile[][]) Array.newInstance(Tile.class, levelData.length, levelData.length);
        for (int y = 0; y < levelData.length; y++) {
            for (int x = 0; x < levelData.length; x++) {
                TileType[] tileTypeArr = levelData[y];
                TileType currentType = tileTypeArr[x];
                if (currentType != TileType.NONE) {
                    Tile[] tileArr = this.board.tiles[y];
                    MutableRange position = new MutableRange(3);
                    position.start = x;
                    position.end = y;
                    // Each tile gets its own copy of the shared region.
                    TextureRegion region = ((TextureRegion) this.board.tileTextures.get(currentType)).deepCopy();
                    DraggableSprite copy = new DraggableSprite(0.0f, 0.0f, 78.0f, 78.0f, region, 0);
                    Tile tile = new Tile();
                    tile.position = position;
                    tile.sprite = copy;
                    // Open sides are indexed 0 up, 1 right, 2 down, 3 left, as in an unturned
                    // sprite; a Line runs left to right and a Corner joins up and left.
                    switch (currentType) {
                        case Line:
                            tile.baseDirections = new boolean[]{false, true, false, true};
                            break;
                        case Corner:
                            tile.baseDirections = new boolean[]{true, false, false, true};
                            break;
                        case ThreeWay:
                            tile.baseDirections = new boolean[]{true, true, false, true};
                            break;
                        case Cross:
                            tile.baseDirections = new boolean[]{true, true, true, true};
                            break;
                    }
                    tile.directions = new boolean[4];
                    System.arraycopy(tile.baseDirections, 0, tile.directions, 0, 4);
                    tile.attachChild(copy);
                    tileArr[x] = tile;
                    this.board.tiles[y][x].setRotationCenter(ScreenScale.scaleX * 39.0f, 39.0f * ScreenScale.scaleY);
                    // Gives 0, 90, 180 or 270 degrees.
                    this.board.tiles[y][x].setRotation((float) (new Random().nextInt(4) * 90));
                    this.board.tiles[y][x].setZIndex(1);
                    // Tiles are 78 units apart, so column 2, row 1 lands at (156, 78) before
                    // scaling.
                    this.board.tiles[y][x].setPosition(((float) (x * 78)) * ScreenScale.scaleX, ((float) (y * 78)) * ScreenScale.scaleY);
                    // Must follow setRotation, since directions are derived from the current
                    // rotation.
                    this.board.tiles[y][x].updateDirections();
                    this.board.attachChild(this.board.tiles[y][x]);
                }
            }
        }
        // Reorders children by z-index.
        this.board.sortChildren();
        // Offsets the board by (46, 52), which the background and frame at (-46, -52) undo, so
        // their corner stays at the level's origin.
        this.board.setPosition(46.0f * ScreenScale.scaleX, 52.0f * ScreenScale.scaleY);
        setPosition(0.0f, 85.0f * ScreenScale.scaleY);
        attachChild(this.board);
    }

    @Override
    public final boolean contains(float x, float y) {
        // A touch counts as inside the level anywhere over the board background.
        return this.board.background.contains(x, y);
    }

    @Override
    public final boolean onTouch(TouchEvent event) {
        PlumberBoard visibleBoard = this.board;
        try {
            if (event.isActionDown() && !visibleBoard.complete) {
                for (int i = 0; i < visibleBoard.tiles.length; i++) {
                    for (int j = 0; j < visibleBoard.tiles.length; j++) {
                        Tile tile = visibleBoard.tiles[i][j];
                        // Checks every tile against the touch point; animating blocks a new turn
                        // while one is running.
                        if (tile != null && !visibleBoard.animating && tile.sprite.contains(event.getX(), event.getY())) {
                            Sounds.tap.play();
                            // Starts from rotation mod 360 so the angle stays small: at 270 the
                            // tile turns 270 → 360, and the next tap turns it 0 → 90.
                            tile.registerEntityModifier(new RotationModifier(0.2f, tile.getRotation() % 360.0f, (tile.getRotation() % 360.0f) + 90.0f, new TileRotationListener(visibleBoard, tile)));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while handling the tap is handed to the screen's error handler.
            visibleBoard.resources.onError();
        }
        // The touch is always reported as handled.
        return true;
    }

    @Override
    public final boolean isFinished() {
        return this.board.complete;
    }

    @Override
    public final void fadeOut(EmptyModifierListener wrapped) {
        ForwardingModifierListener forwarding = new ForwardingModifierListener(wrapped);
        DelayModifier delay = new DelayModifier(0.25f);
        float y = this.getY();
        float y2 = this.getY();
        // Waits 0.25 s, then over 1 s moves the level 600 scaled units below where it is now, with
        // a back-in ease.
        IEntityModifier[] modifiers = {delay, new MoveYModifier(1.0f, y, y2 + (600.0f * ScreenScale.scaleY), EaseBackIn.getInstance())};
        // The forwarding listener tells the wrapped listener when the whole sequence ends, not the
        // delay alone.
        this.registerEntityModifier(new SequenceEntityModifier(forwarding, modifiers));
    }
}
