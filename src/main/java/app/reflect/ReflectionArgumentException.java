/*
 * IllegalArgumentException subtype that carries a message and, optionally, a cause.
 */
package app.reflect;

/** @noinspection ALL */
public class ReflectionArgumentException extends IllegalArgumentException {
    public ReflectionArgumentException(String str) {
        super(str);
    }

    public ReflectionArgumentException(String str, Throwable th) {
        super(str, th);
    }
}
