/*
 * Immutable media settings: a chunk size, a streaming flag and a minimum playable duration, with
 * value equality over those three fields and a fixed disk clean-up limit that appears only in
 * hashCode and toString.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public final class MediaConfig {
    public final int chunkSize;
    public final boolean isStreamingEnabled;
    public final double minStreamingPlayableDurationOnTimeoutSecs;

    public MediaConfig(int chunkSize, boolean isStreamingEnabled, double minStreamingPlayableDurationOnTimeoutSecs) {
        this.chunkSize = chunkSize;
        this.isStreamingEnabled = isStreamingEnabled;
        this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaConfig)) {
            return false;
        }
        MediaConfig mediaConfig = (MediaConfig) obj;
        if (this.chunkSize != mediaConfig.chunkSize) {
            return false;
        }
        if (this.isStreamingEnabled != mediaConfig.isStreamingEnabled) {
            return false;
        }
        // Double.compare treats two NaN durations as equal and 0.0 as different from -0.0, unlike
        // ==.
        return Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs, mediaConfig.minStreamingPlayableDurationOnTimeoutSecs) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields with multiplier 31 through helper calls, then adds the hash of
        // the fixed limit; because that value is constant, equal configs still hash alike.
        return Integer.hashCode(209715200) + androidx.compose.ui.graphics.a_2.d(androidx.compose.animation.a_2.f(Integer.hashCode(this.chunkSize) * 31, 31, this.isStreamingEnabled), 31, this.minStreamingPlayableDurationOnTimeoutSecs);
    }

    @Override
    public final String toString() {
        // The clean-up limit is printed from a constant, not a field, so it reads the same for
        // every instance.
        return "MediaConfig(chunkSize=" + this.chunkSize + ", isStreamingEnabled=" + this.isStreamingEnabled + ", minStreamingPlayableDurationOnTimeoutSecs=" + this.minStreamingPlayableDurationOnTimeoutSecs + ", mediaCacheDiskCleanUpLimit=209715200)";
    }
}
