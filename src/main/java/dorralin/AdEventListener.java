/*
 * Receives ad lifecycle events together with the Cup instance they concern.
 */
package dorralin;

public interface AdEventListener {

    void onAdEvent(Cup iCup, AdEventType type);

}
