/*
 * Declares a single close callback that takes no arguments.
 */
package ad.events;

public interface CloseListener {
    void onClose();
}
