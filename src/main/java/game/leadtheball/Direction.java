/*
 * Four sides or swipe directions; LevelScene branches on ordinals 0 to 3.
 */
package game.leadtheball;

public enum Direction {
    TOP,
    RIGHT,
    DOWN,
    LEFT;

    Direction() {
    }
}
