/*
 * Marker interface that adds nothing to HandlerApiBase; all its members come from there.
 */
package app.core.api;

public interface HandlerApi extends HandlerApiBase {}
