/*
 * Both constructors pass zero to OwlRotationListener and ignore the int argument.
 */
package app.functions2;

public class UnbufferedChannel extends OwlRotationListener {
    public UnbufferedChannel() {
        super(0);
    }

    public UnbufferedChannel(int i) {
        super(0);
    }
}
