/*
 * Banner ad that builds the object shown for a loaded banner. It asks the network adapter for a
 * banner adapter, wraps it in a ViewAdObject with the request, callback and load params, then
 * sizes that object from the request's banner size. When the network adapter returns no banner
 * adapter, no object is built and null is returned.
 */
package app.banner;

import android.content.Context;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.AdsType;
import io.bidmachine.BannerAdSize;
import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdapter;
import io.bidmachine.ViewAd;
import io.bidmachine.ViewAdObject;

import unified.BannerAdapter;
import ads.AdLoadParams;
import ads.AdMarkup;

public final class BannerViewAd extends ViewAd {

    public BannerViewAd(Context context, AdsType adsType) {
        super(context, adsType);
    }

    @Override
    public final AdMarkup createAdObject(ContextProvider context,
                                         AdRequest adRequest,
                                         NetworkAdapter networkAdapter,
                                         AdLoadParams adLoadParams,
                                         AdProcessCallback callback) {
        // Expects a request built by BannerRequestBuilder; another AdRequest type throws
        // ClassCastException.
        BannerAdRequest2 request = (BannerAdRequest2) adRequest;
        BannerAdapter adapter = networkAdapter.createBanner();
        if (adapter != null) {
            ViewAdObject bannerAdObject =
                    new ViewAdObject<>(context, callback, request, adLoadParams, adapter);
            BannerRequestParameters requestParams =
                    (BannerRequestParameters) request.getAdRequestParameters();
            BannerAdSize bannerAdSize = requestParams.bannerAdSize;
            // Adaptive sizes fill the available width and take their height from the "height"
            // extra in the load params; fixed sizes use their own width and height.
            if (bannerAdSize.isAdaptive()) {
                bannerAdObject.setWidthMeasureMode(ViewAdObject.MeasureMode.Match);
                bannerAdObject.setHeight(adLoadParams.extras
                        .getInt("height"));
            } else {
                bannerAdObject.setWidth(bannerAdSize.getWidth());
                bannerAdObject.setHeight(bannerAdSize.getHeight());
            }
            return bannerAdObject;
        } else {
            // Callers must handle null here, since no ad object exists without a banner adapter.
            return null;
        }
    }
}
