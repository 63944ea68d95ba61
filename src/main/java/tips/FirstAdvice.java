/*
 * Declares an advice tip that changes nothing and keeps every value AdviceTip sets.
 */
package tips;

public final class FirstAdvice extends AdviceTip {

    public FirstAdvice(String str) {
        super(str);
    }

}
