/*
 * Integer codes for a block's orientation; a Block starts at zero, meaning not yet decided.
 */
package com.velnenix.escapeaction.minigames.unblockme;

public class BlockType {
	public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
    public static final int MAIN = 3;
}
