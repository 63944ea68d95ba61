/*
 * Progress callback taking current and total counts and a float ratio.
 */
package ad.events;

public interface ProgressCallback {
    void onProgress(long current, long total, float ratio);
}
