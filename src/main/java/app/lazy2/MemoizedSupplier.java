/*
 * Wraps a ValueSupplier and keeps its first non-null result in a volatile field for later get
 * calls.
 */
package app.lazy2;

public final class MemoizedSupplier implements ValueSupplier {

    public final ValueSupplier delegate;
    public volatile Object cached;

    public MemoizedSupplier(final ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        Object cached = this.cached;
        // Null results are not stored, so delegate runs again next call.
        if (cached == null) {
            cached = delegate.get();
            this.cached = cached;
        }
        return cached;
    }
}
