/*
 * Marker listener type for banner ads, adding nothing to AdListener.
 */
package app.banner;

import io.bidmachine.AdListener;

public interface BannerListener extends AdListener {
}
