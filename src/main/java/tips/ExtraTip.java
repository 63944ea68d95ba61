/*
 * Declares a persistent tip whose price goes unchanged to the parent constructor.
 */
package tips;

public final class ExtraTip extends PersistentTip {
    public ExtraTip(int price) {
        super(price);
    }
}
