/*
 * Declares an empty class with no members.
 */
package com.velnenix.escapeaction.scenes.stages;

public class Stage233 {}
