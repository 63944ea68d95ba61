/*
 * Represents one grid cell that draws its pipe sprite and tracks which sides are open given its
 * current rotation.
 */
package plumber;

import android.util.Log;

import java.util.Arrays;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

import app.svg.MutableRange;
import app.text.DraggableSprite;

public final class Tile extends Entity {
    /**
     * Open sides at rotation 0, indexed 0 up, 1 right, 2 down, 3 left.
     */
    public boolean[] baseDirections;
    /**
     * Current open sides, rebuilt from baseDirections by updateDirections.
     */
    public boolean[] directions;
    /**
     * start is the column and end is the row.
     */
    public MutableRange position;
    public DraggableSprite sprite;

    @Override
    public final void onManagedDrawChildren(GL10 gl10, Camera camera) {
        try {
            Iterator it = this.mChildren.iterator();
            while (it.hasNext()) {
                IEntity iEntity = (IEntity) it.next();
                iEntity.onDraw(gl10, camera);
            }
        } catch (Exception e) {
        }
    }

    public Tile() {
    }

    /**
     * Must be called after the rotation changes, since followPath reads directions, not the angle.
     */
    public final void updateDirections() {
        Log.i(Tile.class.getName(), "Tile Rotation: " + getRotation());
        // Rounding first lets 89.6 count as one quarter turn; 360 gives 4 % 4 = 0, the same as
        // unturned.
        int quarterTurns = Math.round(getRotation()) / 90;
        int index = quarterTurns % this.baseDirections.length;
        this.directions = (boolean[]) this.baseDirections.clone();
        // Each quarter turn shifts the open sides one step clockwise.
        for (int i = 0; i < index; i++) {
            boolean last = this.directions[3];
            System.arraycopy(this.directions, 0, this.directions, 1, 3);
            this.directions[0] = last;
        }
        Log.i(Tile.class.getName(), "Directions: " + Arrays.toString(this.directions));
    }
}
