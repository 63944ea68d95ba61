/*
 * Runs a sliding-block puzzle: the constructor loads a level grid, groups equal cell values into
 * blocks, and gives each a sprite placed on a 65-pixel scaled cell lattice. A touch-down picks a
 * block and works out how far it may slide along its axis, from the shared grid. Touch-move drags
 * it inside those limits, and touch-up releases it. The key block may pass its limit once its
 * leading cell reaches the exit column, which completes the board. After that, touches are ignored
 * until fadeOut drops the board off screen.
 */
package app.board;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;

import java.util.Collection;
import java.util.HashMap;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;

import effects.FadingEntity;

import app.text.DraggableSprite;

import app.game.LevelScene;

import app.touch.EmptyModifierListener;

import screen.ScreenScale;

public final class UnblockMeBoard extends FadingEntity
{
    /**
     * Holds all shared puzzle state: the grid, the blocks keyed by id, the selected block, the
     * drag origins and the current drag limits.
     */
    public final BlockMover board;

    public UnblockMeBoard(final LevelScene cb, final int levelNum)
    {
        board = new BlockMover();
        // Point fields here are (row, column), so the exit is row 2, column 5; only its column is
        // read when dragging.
        board.exit = new Point(2, 5);
        board.scene = cb;
        board.blocks = new HashMap<>();
        board.touchStart = new PointF();
        board.blockStart = new PointF();
        board.background = new DraggableSprite(-37, -36, 467, 467,
                cb.createTextureRegion(512, 512, "minigames/unblockme/back.jpg"), 0);
        board.attachChild(board.background);

        // levels are numbered from 1, out of range numbers are clamped to the first or last level
        final int levelCount = LevelData.levels.size();
        final Integer[][] level = (Integer[][]) LevelData.levels.get(Math.max(0, Math.min(levelNum - 1, levelCount - 1)));

        // The grid is square, sized by the level's row count, and keeps the raw level values,
        // where 0 means an empty cell.
        board.grid = new int[level.length][level.length];
        for(int row = 0; row < level.length; row++)
        {
            for(int col = 0; col < level[0].length; col++)
            {
                board.grid[row][col] = level[row][col];
                // Cell value v belongs to block id v - 1, so value 1 is block 0, the key block.
                final int id = level[row][col] - 1;
                if(id >= 0)
                {
                    if(board.blocks.get(id) == null) board.blocks.put(id, new Block());
                    final Block block = (Block) board.blocks.get(id);
                    // Cells are added in row-major order, so cells.get(0) is always the block's
                    // top or left cell.
                    block.cells.add(new Point(row, col));
                    // orientation: 1 horizontal, 2 vertical, 3 the key block
                    if(block.orientation == 0 && block.cells.size() > 1)
                    {
                        // Orientation is fixed when the second cell arrives: the same row means
                        // horizontal. A one-cell block keeps orientation 0.
                        if(((Point) block.cells.get(0)).x == ((Point) block.cells.get(1)).x) block.orientation = 1;
                        else block.orientation = 2;
                    }
                }
            }
        }
        ((Block) board.blocks.get(0)).orientation = 3;

        for(final Block block : (Collection<Block>) board.blocks.values())
        {
            Log.i("UnblockMe", "Block: " + block.orientation + "   Positions: " + block.cells);
            final int size = block.cells.size();
            final DraggableSprite sprite;
            // Sprite length is size * 65 + 5 pixels, so a 2-cell block is 135 long and 70 wide.
            if(block.orientation == 2)
            {
                final TextureRegion region = board.scene.createTextureRegion(128, 256,
                        "minigames/unblockme/blockV" + size + ".png");
                sprite = new DraggableSprite(0, 0, 70, size * 65 + 5, region, 0);
            }
            else
            {
                // Any block that is neither vertical nor horizontal gets the key texture,
                // including a one-cell block left at orientation 0.
                final TextureRegion region = block.orientation == 1
                        ? board.scene.createTextureRegion(256, 128, "minigames/unblockme/blockH" + size + ".png")
                        : board.scene.createTextureRegion(256, 128, "minigames/unblockme/blockKey.png");
                sprite = new DraggableSprite(0, 0, size * 65 + 5, 70, region, 0);
            }
            // Replaces any sprite the block already shows, so a block never carries two.
            if(block.sprite != null && block.sprite.hasParent()) block.sprite.detachSelf();
            block.sprite = sprite;
            block.attachChild(sprite);
            final Point first = (Point) block.cells.get(0);
            // Column maps to x and row maps to y, each scaled; a block whose first cell is (2, 1)
            // sits at (65 * scaleX, 130 * scaleY).
            block.setPosition(ScreenScale.scaleX * 65.0f * first.y, 65.0f * ScreenScale.scaleY * first.x);
            board.attachChild(block);
        }

        // Board, block and background offsets are all relative to this entity, which is placed at
        // (3, 90) scaled.
        board.setPosition(43 * ScreenScale.scaleX, 43 * ScreenScale.scaleY);

        setPosition(3 * ScreenScale.scaleX, 90 * ScreenScale.scaleY);

        attachChild(board);
    }

    @Override
    public final boolean contains(final float x, final float y)
    {
        // Hit testing covers the background area, which reaches a little past the 6-cell block
        // area on each side.
        return board.background.contains(x, y);
    }

    @Override
    public final boolean onTouch(final TouchEvent e)
    {
        // Once finished, every touch is consumed but changes nothing.
        if(!board.finished)
        {
            if(e.isActionDown())
            {
                Log.i("UnblockMe", "Action Down");
                // A new press first releases any block still selected from an unfinished drag.
                if(board.selected != null) board.releaseBlock();

                Block touched = null;
                for(final Block block : (Collection<Block>) board.blocks.values())
                {
                    // The first block whose sprite contains the touch wins; a press on empty space
                    // selects nothing.
                    if(block.sprite.contains(e.getX(), e.getY()))
                    {
                        touched = block;
                        break;
                    }
                }
                if(touched == null) return true;

                board.selected = touched;
                // Drag origins are stored so that moves can be applied as offsets from the press
                // point.
                board.blockStart.set(touched.getX(), touched.getY());
                board.touchStart.set(e.getX(), e.getY());

                final int size = board.selected.cells.size();
                final Point first = (Point) board.selected.cells.get(0);

                // drag limits come from the nearest occupied cells before and after the block
                if(board.selected.orientation == 2)
                {
                    board.minY = 0;
                    for(int row = 0; row < first.x; row++)
                    {
                        // minY ends just below the lowest occupied cell above the block. An
                        // obstacle in row 1, with the block starting at row 3, gives minY = 130 *
                        // scaleY.
                        if(board.grid[row][first.y] != 0) board.minY = ScreenScale.scaleY * 65.0f * (row + 1);
                    }
                    board.maxY = ScreenScale.scaleY * 65.0f * first.x;
                    // Walks down from the cell after the block while cells are empty. A 2-cell
                    // block at rows 3-4 with row 5 empty stops at row 6, giving maxY = 65 * 4 *
                    // scaleY.
                    int row = first.x + size;
                    while(row < board.grid.length && board.grid[row][first.y] == 0)
                    {
                        row++;
                        board.maxY = ScreenScale.scaleY * 65.0f * (row - size);
                    }
                    // Vertical blocks return here, so the code below serves both horizontal and
                    // key blocks.
                    return true;
                }

                board.minX = 0;
                for(int col = 0; col < first.y; col++)
                {
                    if(board.grid[first.x][col] != 0) board.minX = ScreenScale.scaleX * 65.0f * (col + 1);
                }
                board.maxX = ScreenScale.scaleX * 65.0f * first.y;
                int col = first.y + size;
                while(col < board.grid.length && board.grid[first.x][col] == 0)
                {
                    col++;
                    board.maxX = ScreenScale.scaleX * 65.0f * (col - size);
                }
                return true;
            }

            if(e.isActionMove())
            {
                Log.i("UnblockMe", "Action Move");
                if(board.selected != null)
                {
                    float dx = e.getX() - board.touchStart.x;
                    float dy = e.getY() - board.touchStart.y;
                    final Block selected = board.selected;
                    if(selected.orientation == 2)
                    {
                        final float startY = board.blockStart.y;
                        // Offsets beyond either limit are cut so the block stops at the nearest
                        // blocking cell.
                        if(startY + dy > board.maxY) dy = board.maxY - startY;
                        else if(startY + dy < board.minY) dy = board.minY - startY;
                        selected.setPosition(board.blockStart.x, startY + dy);
                    }
                    else
                    {
                        final float startX = board.blockStart.x;
                        final float clamped;
                        if(startX + dx > board.maxX) clamped = board.maxX - startX;
                        else if(startX + dx < board.minX) clamped = board.minX - startX;
                        else clamped = dx;

                        if(selected.orientation == 3)
                        {
                            // the key block may leave the board once it reaches the exit column
                            final int moved = Math.round(clamped / (ScreenScale.scaleX * 65.0f));
                            final int col = ((Point) board.selected.cells.get(1)).y + moved;
                            if(col == board.exit.y)
                            {
                                // At the exit column, dx stays unclamped, so the block can slide
                                // past maxX. Completion fires once the unclamped position reaches
                                // column exit - 1, which is 4 * 65 * scaleX.
                                if(board.blockStart.x + dx >= 65.0f * ScreenScale.scaleX * (board.exit.y - 1)) board.complete();
                            }
                            else dx = clamped;
                        }
                        else dx = clamped;

                        board.selected.setPosition(board.blockStart.x + dx, board.blockStart.y);
                    }
                }
            }
            else if(e.isActionUp())
            {
                Log.i("UnblockMe", "Action Up");
                if(board.selected != null) board.releaseBlock();
            }
        }
        return true;
    }

    @Override
    public final boolean isFinished()
    {
        return board.finished;
    }

    @Override
    public final void fadeOut(final EmptyModifierListener l)
    {
        final ModifierForwarder listener = new ModifierForwarder(l);

        final float startDelay = 0.25f;
        final float duration = 1.0f;
        final float fallDistance = 600;
        final IEntityModifier fall = new MoveYModifier(duration,
                this.getY(), this.getY() + fallDistance * ScreenScale.scaleY,
                EaseBackIn.getInstance());

        // Waits 0.25 s, then plays the 1 s fall; the caller's listener is handed to the sequence
        // through the forwarder.
        this.registerEntityModifier(new SequenceEntityModifier(listener, new DelayModifier(startDelay),
                fall));
    }
}
