/*
 * Abstract provider whose subclasses must also expose their content as a byte array.
 */
package app.core.base;

public abstract class ByteSource extends BaseProvider {
    public abstract byte[] toBytes();
}
