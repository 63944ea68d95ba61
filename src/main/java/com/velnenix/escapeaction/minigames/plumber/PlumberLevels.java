/*
 * Stores five fixed plumber layouts as 5 by 5 grids of tile types, with NONE for an empty cell,
 * and hands one out by its 1-based level number. The list is static and built once, when the class
 * is initialised. getLevel returns the stored array itself, which BoardView.loadLevel only reads.
 */
package com.velnenix.escapeaction.minigames.plumber;

import static com.velnenix.escapeaction.minigames.plumber.TileType.*;

import java.util.ArrayList;

public class PlumberLevels {
	/**
	 * Every layout has a tile at [0][0] and [4][4], the cells where BoardView's path check starts
	 * and must end; only the first layout has NONE cells.
	 */
	private static final ArrayList<TileType[][]> levels = new ArrayList<TileType[][]>(){{

              add(new TileType[][]{{Line, NONE, NONE, NONE, Corner},
                  {Corner, Line, Line, Corner, Corner},
                  {Line, Line, Corner, Corner, Corner},
                  {NONE, NONE, Corner, Line, Corner},
                  {NONE, NONE, Corner, Line, Corner}
		});
                      
        add(new TileType[][]{{Corner, Line, Corner, Corner, Corner},
                  {Corner, Corner, Line, Corner, Corner},
                  {Line, Corner, Corner, Line, Line},
                  {Line, Corner, Corner, Corner, Line},
                  {Corner, Line, Corner, Line, Corner}
        });
                      
        add(new TileType[][]{{Line, Corner, Corner, Corner, Corner},
                  {Corner, Corner, Line, Line, Line},
                  {Corner, Line, Corner, Corner, Corner},
                  {Corner, Corner, Corner, Corner, Line},
                  {Corner, Corner, Corner, Corner, Corner}
        });
        
        add(new TileType[][]{{Corner, Corner, Corner, Line, Corner},
                  {Line, Corner, Corner, Corner, Corner},
                  {Corner, Line, Line, Corner, Line},
                  {Line, Corner, Corner, Corner, Corner},
                  {Corner, Corner, Corner, Corner, Corner}
        });
        
        add(new TileType[][]{{Corner, Corner, Corner, Line, Corner},
                  {Corner, Corner, Line, Corner, Line},
                  {Line, Corner, Corner, Corner, Corner},
                  {Line, Corner, Corner, Corner, Corner},
                  {Corner, Line, Corner, Corner, Corner}
        });
        
    }};
	
	/**
	 * Clamps into range instead of throwing: level 1 gives index 0, level 0 or below also gives 0,
	 * and level 8 gives index 4, the last layout.
	 */
	public static TileType[][] getLevel(int level) {
		return levels.get(Math.max(0, Math.min(level - 1, levels.size() - 1)));
	}
	
}
