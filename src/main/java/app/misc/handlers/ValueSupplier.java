/*
 * Supplies a value on demand from one of two producers, chosen by the kind given at construction.
 * Kind 0 builds from a TextView through SpannedTextBuilder, and any other kind builds from a
 * DivParsingHistogramReporter through DivStorageModule. Each get() calls the producer again, since
 * nothing is cached here.
 */
package app.misc.handlers;

import android.widget.TextView;

import app.inject.Provider;

import com.yandex.div.core.dagger.DivStorageModule;
import com.yandex.div.core.view2.spannable.SpannedTextBuilder;
import com.yandex.div.histogram.DivParsingHistogramReporter;

public final class ValueSupplier implements Provider {
    public final int kind;
    /**
     * Cast in get() to the type that matches kind, so a mismatch fails with a ClassCastException
     * at call time.
     */
    public final Object target;

    public ValueSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return SpannedTextBuilder.b((TextView) target);
            default:
                return DivStorageModule.a((DivParsingHistogramReporter) target);
        }
    }
}
