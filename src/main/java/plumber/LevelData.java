/*
 * Holds the built-in boards as a static list of square TileType grids indexed [row][column], which
 * PlumberLevel picks by level number.
 */
package plumber;

import app.stage.EntityList;

public abstract class LevelData {
    /**
     * Filled once when the class loads; each entry is a TileType[][] that PlumberLevel casts back
     * out of the list.
     */
    public static final EntityList levels;

    static {
        // List index is the level number minus one, so the first add below is level 1.
        EntityList entityList = new EntityList();
        // NONE cells stay empty on the board and block flow, as followPath treats a null cell as
        // closed.
        entityList.add(new TileType[][]{new TileType[]{TileType.Line, TileType.NONE, TileType.NONE, TileType.NONE, TileType.Corner}, new TileType[]{TileType.Corner, TileType.Line, TileType.Line, TileType.Corner, TileType.Corner}, new TileType[]{TileType.Line, TileType.Line, TileType.Corner, TileType.Corner, TileType.Corner}, new TileType[]{TileType.NONE, TileType.NONE, TileType.Corner, TileType.Line, TileType.Corner}, new TileType[]{TileType.NONE, TileType.NONE, TileType.Corner, TileType.Line, TileType.Corner}});
        entityList.add(new TileType[][]{new TileType[]{TileType.Corner, TileType.Line, TileType.Corner, TileType.Corner, TileType.Corner}, new TileType[]{TileType.Corner, TileType.Corner, TileType.Line, TileType.Corner, TileType.Corner}, new TileType[]{TileType.Line, TileType.Corner, TileType.Corner, TileType.Line, TileType.Line}, new TileType[]{TileType.Line, TileType.Corner, TileType.Corner, TileType.Corner, TileType.Line}, new TileType[]{TileType.Corner, TileType.Line, TileType.Corner, TileType.Line, TileType.Corner}});
        entityList.add(new TileType[][]{new TileType[]{TileType.Line, TileType.Corner, TileType.Corner, TileType.Corner, TileType.Corner}, new TileType[]{TileType.Corner, TileType.Corner, TileType.Line, TileType.Line, TileType.Line}, new TileType[]{TileType.Corner, TileType.Line, TileType.Corner, TileType.Corner, TileType.Corner}, new TileType[]{TileType.Corner, TileType.Corner, TileType.Corner, TileType.Corner, TileType.Line}, new TileType[]{TileType.Corner, TileType.Corner, TileType.Corner, TileType.Corner, TileType.Corner}});
        entityList.add(new TileType[][]{new TileType[]{TileType.Corner, TileType.Corner, TileType.Corner, TileType.Line, TileType.Corner}, new TileType[]{TileType.Line, TileType.Corner, TileType.Corner, TileType.Corner, TileType.Corner}, new TileType[]{TileType.Corner, TileType.Line, TileType.Line, TileType.Corner, TileType.Line}, new TileType[]{TileType.Line, TileType.Corner, TileType.Corner, TileType.Corner, TileType.Corner}, new TileType[]{TileType.Corner, TileType.Corner, TileType.Corner, TileType.Corner, TileType.Corner}});
        entityList.add(new TileType[][]{new TileType[]{TileType.Corner, TileType.Corner, TileType.Corner, TileType.Line, TileType.Corner}, new TileType[]{TileType.Corner, TileType.Corner, TileType.Line, TileType.Corner, TileType.Line}, new TileType[]{TileType.Line, TileType.Corner, TileType.Corner, TileType.Corner, TileType.Corner}, new TileType[]{TileType.Line, TileType.Corner, TileType.Corner, TileType.Corner, TileType.Corner}, new TileType[]{TileType.Corner, TileType.Line, TileType.Corner, TileType.Corner, TileType.Corner}});
        // Every grid here is 5 × 5, which matches the fixed bounds in PlumberBoard.followPath and
        // the sink placed beside cell [4][4].
        levels = entityList;
    }
}
