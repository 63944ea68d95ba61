/*
 * Plain mutable holder for playback timing values and a finished flag, with no logic of its own.
 */
package app.ads.view;

public final class PlaybackTiming {
    public boolean finished;
    public long lastUpdate;
    public long startTime;
    public long elapsed;
}
