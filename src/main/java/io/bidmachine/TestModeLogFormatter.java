/*
 * Takes the string produced by the superclass's c method and, while SdkContext is in test mode,
 * prefixes it with "(TEST MODE) ".
 */
package io.bidmachine;

import io.sentry.hints.j_2;

import app.lazy2.ValueSupplier;
import text.Strings;

public final class TestModeLogFormatter extends j_2 {
    @Override
    public final String c(Object threadName, String message, ValueSupplier priority, Throwable token) {
        String formatted = super.c(threadName, message, priority, token);
        // Test mode is checked on every call, so switching it affects the very next log line.
        return SdkContext.getInstance().testMode ? Strings.concat("(TEST MODE) ", formatted) : formatted;
    }

    public TestModeLogFormatter(int i) {
        super(i);
    }
}
