/*
 * Immutable pair of a status code and a message, printed as "(code) message". The factories fix
 * the code at 0 or 3, NO_INTERNET uses 1, and fromThrowable builds a code-0 result that describes
 * an exception.
 */
package app.result;

import android.text.TextUtils;

public final class StatusResult {
    public static final StatusResult NO_INTERNET = new StatusResult(1, "No internet connection");
    public final int code;
    public final String message;

    public StatusResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static StatusResult withCode3(String message) {
        return new StatusResult(3, message);
    }

    public static StatusResult withCode0(String message) {
        return new StatusResult(0, message);
    }

    @Override
    public final String toString() {
        return "(" + this.code + ") " + this.message;
    }

    /**
     * Appends the exception's class name, then its message if that is non-empty. For example,
     * "Load failed" with an IOException saying "timeout" gives "Load failed - java.io.IOException:
     * timeout". If building the text throws, for instance because e is null, the result falls back
     * to a code-0 result with the bare message.
     */
    public static StatusResult fromThrowable(String message, Throwable e) {
        try {
            StringBuilder finalMessage = new StringBuilder(message);
            finalMessage.append(" - ");
            finalMessage.append(e.getClass().getName());
            String exceptionMessage = e.getMessage();
            if (!TextUtils.isEmpty(exceptionMessage)) {
                finalMessage.append(": ");
                finalMessage.append(exceptionMessage);
            }
            return StatusResult.withCode0(finalMessage.toString());
        }
        catch (Throwable ignored) {
            return StatusResult.withCode0(message);
        }
    }
}
