/*
 * Names the three board slots where BoardView places the shells at start.
 */
package com.velnenix.escapeaction.minigames.dratatia;

enum  Position{
    LEFT,
    RIGHT,
    CENTER
}
