/*
 * Pair of callbacks that receive an Integer index when it changes or is selected.
 */
package ad.events;

public interface IndexListener {
    void onIndexChanged(Integer num);

    void onIndexSelected(Integer num);
}
