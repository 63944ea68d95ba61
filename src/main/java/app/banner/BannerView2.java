/*
 * Android ad view for banners whose ads are created as BannerViewAd instances of the Banner ads
 * type.
 */
package app.banner;

import android.content.Context;

import io.bidmachine.AdView;
import io.bidmachine.AdsType;
import io.bidmachine.ViewAd;

public final class BannerView2 extends AdView {

    public BannerView2(Context context) {
        super(context);
    }

    @Override
    public final ViewAd createAd(Context context) {
        ViewAd ad = new BannerViewAd(context, AdsType.Banner);
        return ad;
    }
}
