/*
 * Declares a subtype that adds no members or behavior to its parent.
 */
package app.cache;

public final class EventLogSession extends com.facebook.appevents.g {
}
