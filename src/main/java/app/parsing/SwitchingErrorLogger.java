/*
 * Parsing error logger that passes each exception to one of two static ParsingErrorLogger methods,
 * chosen by a mode fixed at construction.
 */
package app.parsing;

import com.yandex.div.json.ParsingErrorLogger;

public final class SwitchingErrorLogger implements com.yandex.div.json.ParsingErrorLogger {

    public final int mode;

    public SwitchingErrorLogger(int mode) {
        this.mode = mode;
    }

    @Override
    public final void logError(Exception e) {
        // Mode 0 calls a; every other value, including negatives, calls b.
        switch (mode) {
            case 0:
                ParsingErrorLogger.a(e);
                break;
            default:
                ParsingErrorLogger.b(e);
                break;
        }
    }
}
