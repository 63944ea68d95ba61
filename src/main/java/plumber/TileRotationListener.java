/*
 * Ties a tile rotation to the board state: blocks taps while a turn runs, then updates the tile's
 * open sides and re-traces flow from the source.
 */
package plumber;

import android.util.Log;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class TileRotationListener implements IEntityModifier.IEntityModifierListener {
    public final PlumberBoard board;
    public final Tile tile;

    public TileRotationListener(PlumberBoard board, Tile tile) {
        this.board = board;
        this.tile = tile;
    }

    @Override
    public final void onModifierFinished(IModifier iModifier, IEntity iEntity) {
        // Clears the flag first so taps resume even if the trace below fails.
        this.board.animating = false;
        this.tile.updateDirections();
        try {
            Log.i(PlumberBoard.class.getName(), "Checking flow path ...");
            // Each trace starts with an empty visited set, so tiles reached before this turn are
            // checked again.
            this.board.visited.clear();
            Tile firstTile = this.board.tiles[0][0];
            // Flow enters only if the top-left tile opens upward toward the source.
            if (firstTile.directions[0]) {
                this.board.followPath(firstTile, 0);
            }
        } catch (Exception e) {
            this.board.resources.onError();
        }
    }

    @Override
    public final void onModifierStarted(IModifier iModifier, IEntity iEntity) {
        this.board.animating = true;
    }
}
