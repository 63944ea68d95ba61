/*
 * Kinds of grid cell; NONE marks an empty cell with no tile.
 */
package plumber;

public enum TileType {
    Line,
    Corner,
    ThreeWay,
    Cross,
    NONE
}
