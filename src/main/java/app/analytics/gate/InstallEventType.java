/*
 * Two install event kinds; toString returns the stored value, which here equals each constant's
 * name.
 */
package app.analytics.gate;

public enum InstallEventType {
    MOBILE_APP_INSTALL("MOBILE_APP_INSTALL"),
    CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS");

    public final String value;

    private InstallEventType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
