/*
 * Declares an empty stage class with no fields, methods or room setup.
 */
package com.velnenix.escapeaction.scenes.stages;

public class Stage1011 {
}
