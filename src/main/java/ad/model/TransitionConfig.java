/*
 * Immutable transition settings: a float duration and flags for reversible and repeatable
 * playback.
 */
package ad.model;

public final class TransitionConfig {
    public final float duration;
    public final boolean repeatable;
    public final boolean reversible;

    /**
     * Takes reversible before repeatable, the reverse of the field declaration order.
     */
    public TransitionConfig(float duration, boolean reversible, boolean repeatable) {
        this.duration = duration;
        this.reversible = reversible;
        this.repeatable = repeatable;
    }
}
