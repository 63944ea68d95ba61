/*
 * Holds one pipe tile's type, grid index and sprite, plus four open or closed flags for its sides.
 * The constructor sets the unrotated flags from the type. After the entity's rotation changes,
 * updateAvailableDirections rebuilds the rotated flags that getAvailableDirections hands out.
 */
package com.velnenix.escapeaction.minigames.plumber;

import android.util.Log;

import com.velnenix.escapeaction.objects.StageSprite;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

/**
 * logic for one tile
 */
public class Tile extends Entity{

    private TileType type;
    private TileIndex index;
    private StageSprite sprite;

    private boolean[] availableDirections;
    private boolean[] availableDirectionsIncludingRotation;

    public Tile(TileType type, TileIndex index, StageSprite sprite){
        this.type = type;
        this.index = index;
        this.sprite = sprite;

        // Each array marks which of the four sides are open at rotation 0; NONE has no open side.
        switch (type){
            case Line:
                availableDirections = new boolean[]{false, true, false, true};
                break;
            case Corner:
                availableDirections = new boolean[]{true, false, false, true};
                break;
            case ThreeWay:
                availableDirections = new boolean[]{true, true, false, true};
                break;
            case Cross:
                availableDirections = new boolean[]{true, true, true, true};
                break;
            case NONE:
                availableDirections = new boolean[4];
                break;
        }
        // Starts as a copy, so a tile that is never rotated still reports its base directions.
        availableDirectionsIncludingRotation = new boolean[4];
        System.arraycopy(availableDirections,0, availableDirectionsIncludingRotation, 0,4);

        attachChild(sprite);
    }

    public TileIndex getIndex() {
        return index;
    }

    public TileType getType() {
        return type;
    }

    public StageSprite getSprite() {
        return sprite;
    }

    /**
     * Returns the live array. updateAvailableDirections replaces it with a new array rather than
     * changing it, so a reference taken earlier keeps the old values.
     */
    public boolean[] getAvailableDirections() {
        return availableDirectionsIncludingRotation;
    }

    public void updateAvailableDirections(){
        Log.i(getClass().getName(),"Tile Rotation: "+getRotation());

        // Rounds the degrees, divides by 90 with integer division and wraps by 4: 270 gives 3
        // shifts, 450 gives 1 and 45 gives 0.
        int tileRotation = Math.round(getRotation())/90;
        int moveNum = tileRotation%availableDirections.length;

        availableDirectionsIncludingRotation = availableDirections.clone();

        // Each pass moves every flag up one index and the last one to index 0; arraycopy handles
        // the overlapping ranges as if through a temporary copy. At 90 degrees, Corner {T,F,F,T}
        // becomes {T,T,F,F}.
        for (int i = 0; i < moveNum; i++){
            boolean lastValue = availableDirectionsIncludingRotation[3];
            System.arraycopy(availableDirectionsIncludingRotation,0, availableDirectionsIncludingRotation, 1,3);
            availableDirectionsIncludingRotation[0] = lastValue;
        }

        Log.i(getClass().getName(),"Directions: "+Arrays.toString(availableDirectionsIncludingRotation));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onManagedDrawChildren (GL10 pGL, Camera pCamera) {
        // Draws each child directly; an exception from any child ends the loop and is not
        // rethrown.
        try {
            for (IEntity child : mChildren){
                child.onDraw(pGL, pCamera);
            }
        }catch (Exception e){

        }
    }
}
