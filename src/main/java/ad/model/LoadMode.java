/*
 * Two loading modes: load fully ahead of time, or stream.
 */
package ad.model;

public enum LoadMode {
    PRELOAD,
    STREAM
}
