/*
 * Unified request params for banners, adding a typed getter for the stored request parameters.
 */
package app.banner;

import io.bidmachine.AdRequestParameters;
import io.bidmachine.TargetingParams;
import io.bidmachine.UnifiedAdRequestParamsImpl;

import ads.AdRequestConfig;

public final class BannerUnifiedParams extends UnifiedAdRequestParamsImpl {

    public BannerUnifiedParams(AdRequestParameters adRequestParameters,
                        TargetingParams targetingParams,
                        AdRequestConfig adRequestConfig) {
        super(adRequestParameters, targetingParams, adRequestConfig);
    }

    public final BannerRequestParameters getBannerParameters() {
        // The cast succeeds only when the object was built with BannerRequestParameters, as
        // BannerAdRequest2 does; other parameters throw ClassCastException.
        return (BannerRequestParameters) super.getAdRequestParameters();
    }
}
