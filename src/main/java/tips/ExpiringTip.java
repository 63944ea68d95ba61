/*
 * Declares a persistent tip that hands its kind directly to the parent constructor.
 */
package tips;

public final class ExpiringTip extends PersistentTip {
    public ExpiringTip(int kind) {
        super(kind);
    }
}
