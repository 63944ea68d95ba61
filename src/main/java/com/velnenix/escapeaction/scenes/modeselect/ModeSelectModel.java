/*
 * Empty holder type for mode selection, declaring no members.
 */
package com.velnenix.escapeaction.scenes.modeselect;

public class ModeSelectModel {
}
