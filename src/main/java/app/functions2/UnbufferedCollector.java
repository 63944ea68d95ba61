/*
 * Both constructors pass zero to StepAdvanceAction and ignore the int argument.
 */
package app.functions2;

public class UnbufferedCollector extends StepAdvanceAction {
    public UnbufferedCollector() {
        super(0);
    }

    public UnbufferedCollector(int i) {
        super(0);
    }
}
