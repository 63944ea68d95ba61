/*
 * Single-method callback that receives a CollectContinuation.
 */
package ad.events;

import model.CollectContinuation;

public interface ItemCallback {
    void deliver(CollectContinuation collectContinuation);
}
