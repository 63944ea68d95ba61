/*
 * At class load, the static initializer creates four new ThreadLocal objects. The class also
 * defines a level constant of 0.
 */
package app.clock;

public abstract class ThreadLocalSlots {
    public static final int DEFAULT_LEVEL = 0;

    static {
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal();
        }
    }
}
