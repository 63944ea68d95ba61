/*
 * Eight movement directions: the four edge-to-edge ones and the four corner-to-corner diagonals.
 */
package ad.events;

public enum TransitionDirection {
    TOP_BOTTOM,
    TR_BL,
    RIGHT_LEFT,
    BR_TL,
    BOTTOM_TOP,
    BL_TR,
    LEFT_RIGHT,
    TL_BR
}
