/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.velnenix.escapeaction.analytics;

public class EasyTracker {
}
