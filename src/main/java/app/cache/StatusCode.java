/*
 * Carries a single integer code that cannot change after construction.
 */
package app.cache;

public final class StatusCode extends com.facebook.appevents.g {
    public final int code;

    public StatusCode(int code) {
        this.code = code;
    }
}
