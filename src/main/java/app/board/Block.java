/*
 * Groups the sprites of one sliding piece with the board cells it covers; drawing walks the
 * children directly and silently drops any exception thrown while drawing.
 */
package app.board;

import android.graphics.Point;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

import app.text.DraggableSprite;

public final class Block extends Entity {
    /**
     * Each point keeps the row in x and the column in y, as BlockMover indexes grid[p.x][p.y].
     */
    public final ArrayList<Point> cells = new ArrayList<Point>();        // 格子坐标→放块的逻辑位置
    public int length;
    public DraggableSprite listener;

    @Override
    public final void onManagedDrawChildren(GL10 gl, Camera c) {
        try {
            for (IEntity block : mChildren) {
                block.onDraw(gl, c);
            }
        } catch (Exception e) {
        }
    }
}
