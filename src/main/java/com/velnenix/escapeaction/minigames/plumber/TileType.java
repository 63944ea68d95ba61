package com.velnenix.escapeaction.minigames.plumber;

/**
 * Tile types
 */
public enum  TileType{Line, Corner, ThreeWay, Cross, NONE}
