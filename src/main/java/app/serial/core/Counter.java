/*
 * Abstract counter that holds a value; increment reads the count and writes it back plus one.
 */
package app.serial.core;

public abstract class Counter {
    public abstract Object getValue();

    public abstract void setCount(int value);

    public abstract int getCount();

    public static void increment(Counter counter) {
        counter.setCount(counter.getCount() + 1);
    }
}
