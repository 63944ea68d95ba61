/*
 * Declares an advice tip that adds nothing and inherits all of AdviceTip's settings.
 */
package tips;

public final class SecondAdvice extends AdviceTip {
    public SecondAdvice(String str) {
        super(str);
    }
}
