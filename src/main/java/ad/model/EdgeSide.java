/*
 * Four screen sides with string keys, plus a mapping from each side to the one across from it.
 */
package ad.model;

import app.callbacks2.Keyed;
import errors.GameContext;

public enum EdgeSide implements Keyed {
    Left("left"),
    Top("top"),
    Right("right"),
    Bottom("bottom");
    
    public final String key;

    EdgeSide(String str) {
        this.key = str;
    }

    public final EdgeSide opposite() {
        // Switches on the ordinal, so reordering the constants changes the mapping; Left gives
        // Right and Top gives Bottom.
        int ordinal = ordinal();
        if (ordinal == 0) {
            return Right;
        }
        if (ordinal == 1) {
            return Bottom;
        }
        if (ordinal == 2) {
            return Left;
        }
        if (ordinal == 3) {
            return Top;
        }
        // No constant reaches this line, since all four ordinals return above.
        throw new GameContext(0);
    }

    @Override // app.callbacks2.Keyed
    public final String getKey() {
        return this.key;
    }
}
