/*
 * DelayedScheduleAction that carries only an integer id.
 */
package ad.model;

public final class ResourceHandle implements DelayedScheduleAction {
    public final int id;

    public ResourceHandle(int id) {
        this.id = id;
    }
}
