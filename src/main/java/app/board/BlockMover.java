/*
 * Holds the board model and the piece being dragged, and on release snaps that piece to whole
 * cells. snapBlock turns the drag distance into cell counts, shifts the piece's cells, rebuilds
 * grid from every piece and animates the piece into place. A three-long piece reaching the target
 * column then slides off through exitBoard. activeBlock and dragOrigin must be set before
 * snapBlock runs, and snapBlock clears activeBlock at the end.
 */
package app.board;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;

import app.game.LevelScene;
import app.screen.ScreenScale;
import app.text.DraggableSprite;

public final class BlockMover extends Entity
{
	public LevelScene history;
	
	public HashMap<Integer, Block> pieces;
	public int[][] grid;
	public Block activeBlock;
	public Point targetCell;
	public float startX, startY, offsetX, offsetY;
	public boolean exiting;
	public DraggableSprite board;
	public PointF dragStart;
	public PointF dragOrigin;

	@Override
	public final void onManagedDrawChildren(GL10 gl, Camera c)
    {
        try
        {
        	for(IEntity piece : mChildren){
        		piece.onDraw(gl, c);
        	}
        }
        catch (Exception ignored){ }
    }

	public final void snapBlock()
	{
		// 拖动距离换算成格数
		int offsetX = Math.round((activeBlock.getX() - dragOrigin.x) / (65 * ScreenScale.scaleX));
		int offsetY = Math.round((activeBlock.getY() - dragOrigin.y) / (65 * ScreenScale.scaleY));

		for(Point cell : activeBlock.cells){
			// Horizontal movement shifts the column in y, and vertical movement shifts the row in
			// x.
			cell.set(cell.x + offsetY, cell.y + offsetX);
		}

		Log.i("UnblockMe", "OffsetX: " + offsetX + "\t OffsetY: " + offsetY);

		//更新grid
		for(int y = 0; y < grid.length; y++) {
			for(int x = 0; x < grid[0].length; x++) {
				grid[y][x] = 0;
			}
		}

		for(Integer piece : pieces.keySet()) {
			for(Point p : pieces.get(piece).cells){
				// Stores the key plus one so that 0 marks an empty cell even for piece 0.
				grid[p.x][p.y] = piece + 1;
			}
		}

		String s = "Model1:\n";

        for(int y = 0; y < grid.length; y++) {
            for(int x = 0; x < grid[0].length; x++) {

                s += "\t" + grid[y][x];
            }
            s += "\n";
        }

		Log.i("UnblockMe", s);

		// 滑动动画
		activeBlock.registerEntityModifier(new MoveModifier(
				0.1f,
				activeBlock.getX(),
				ScreenScale.scaleX * 65 * activeBlock.cells.get(0).y,
				activeBlock.getY(),
				65 * ScreenScale.scaleY * activeBlock.cells.get(0).x));

		// This checks the middle cell's column, and it must run before the reset below because
		// exitBoard still uses activeBlock.
		if (activeBlock.length == 3 && activeBlock.cells.get(1).y == targetCell.y) {
			exitBoard();
		}

		activeBlock = null;
	}

	public final void exitBoard() {
		exiting = true;
		activeBlock.registerEntityModifier(new MoveXModifier(
				0.35f,
				activeBlock.getX(),
				activeBlock.getX() + ScreenScale.scaleX * 250));
	}
}
