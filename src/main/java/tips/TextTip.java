/*
 * Adds fixed display text to a tip and passes the type on to the parent constructor.
 */
package tips;

public abstract class TextTip extends Tip {
    public final String text;

    public TextTip(int type, String str) {
        super(type);
        this.text = str;
    }
}
