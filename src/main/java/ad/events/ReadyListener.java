/*
 * Declares a single readiness callback with no arguments.
 */
package ad.events;

public interface ReadyListener {
    void onReady();
}
