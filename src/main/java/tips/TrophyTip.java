/*
 * Declares a persistent tip that hands its price to the parent constructor unchanged.
 */
package tips;

public final class TrophyTip extends PersistentTip {
    public TrophyTip(int price) {
        super(price);
    }
}
