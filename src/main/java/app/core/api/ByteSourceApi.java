/*
 * Marker interface that adds nothing to ByteSourceApiBase and inherits its members unchanged.
 */
package app.core.api;

public interface ByteSourceApi extends ByteSourceApiBase {}
