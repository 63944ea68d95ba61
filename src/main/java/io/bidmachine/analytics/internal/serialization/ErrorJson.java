/*
 * Converts ReaderError to and from JSON with the keys name, type and reason, storing the error
 * code as a number. toJson maps each code to a fixed number and rethrows any JSON failure without
 * wrapping it. fromJson catches any failure and returns null instead. Numbers without a mapping
 * decode to UNKNOWN, so an error written with UNKNOWN (2000) reads back as UNKNOWN.
 */
package io.bidmachine.analytics.internal.serialization;

import result.FailureResult;
import result.ResultHelper;
import result.UnmatchedBranchException;

import io.bidmachine.BidUtils;
import io.bidmachine.analytics.internal.model.ReaderError;
import io.bidmachine.analytics.internal.model.ReaderError.ReaderErrorCode;

import kotlin.Result$Companion;

import org.json.JSONObject;

public abstract class ErrorJson {
    public static final JSONObject toJson(ReaderError readerError) {
        try {
            JSONObject put = new JSONObject()
                    .put("name", readerError.getName())
                    .put("type", toErrorCode(readerError.getType()))
                    .put("reason", readerError.getReason());
            return put;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static final ReaderError fromJson(JSONObject json) {
        Object result;
        try {
            Result$Companion companion = ResultHelper.COMPANION;
            // name and type are required: getString and getInt throw when either is absent or type
            // is not an integer. reason is optional, and optString gives an empty string when it
            // is absent.
            result = new ReaderError(json.getString("name"), toReasonType(json.getInt("type")), json.optString("reason"));
        } catch (Throwable e) {
            Result$Companion companion = ResultHelper.COMPANION;
            // The caught throwable becomes a failure value, which the return below turns into
            // null.
            result = BidUtils.toFailure(e);
        }
        // A FailureResult from the catch gives null; otherwise the ReaderError built above is
        // returned.
        return (ReaderError) (result instanceof FailureResult ? null : result);
    }

    private static final int toErrorCode(ReaderErrorCode readerErrorCode) {
        switch (readerErrorCode) {
            case UNKNOWN:
                return 2000;
            case MONITOR_INVALID:
                return 2100;
            case MONITOR_NO_CONTENT:
                return 2101;
            case MONITOR_BAD_CONTENT:
                return 2102;
            case READER_INVALID:
                return 2200;
            case READER_NO_CONTENT:
                return 2201;
            case READER_BAD_CONTENT:
                return 2202;
            case READER_NO_ACCESS:
                return 2203;
            default:
                // Reached only for a ReaderErrorCode constant not listed above, so adding a
                // constant without a number makes toJson throw.
                throw new UnmatchedBranchException(0);
        }
    }

    /**
     * Reverses toErrorCode for the known numbers: 2201 gives READER_NO_CONTENT, while 2000 or any
     * unlisted value such as 1234 gives UNKNOWN.
     */
    private static final ReaderErrorCode toReasonType(int i) {
        if (i == 2100) {
            return ReaderErrorCode.MONITOR_INVALID;
        }
        if (i == 2101) {
            return ReaderErrorCode.MONITOR_NO_CONTENT;
        }
        if (i == 2102) {
            return ReaderErrorCode.MONITOR_BAD_CONTENT;
        }
        if (i == 2200) {
            return ReaderErrorCode.READER_INVALID;
        }
        if (i == 2201) {
            return ReaderErrorCode.READER_NO_CONTENT;
        }
        if (i == 2202) {
            return ReaderErrorCode.READER_BAD_CONTENT;
        }
        return i == 2203 ? ReaderErrorCode.READER_NO_ACCESS : ReaderErrorCode.UNKNOWN;
    }

    // rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException where this is called, so the compiler accepts the
        // checked exception; the cast is erased, so the original throwable propagates unchanged,
        // and callers write "throw sneakyThrow(e)" so the compiler sees the method end there.
        throw (T) thrown;
    }
}
