/*
 * Declares a persistent tip that passes its price straight to the parent constructor.
 */
package tips;

public final class CoinTip extends PersistentTip {
    public CoinTip(int price) {
        super(price);
    }
}
