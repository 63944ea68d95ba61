/*
 * Banner-specific ad request that, when the base AdRequest asks for unified params, wraps its
 * parameters, targeting and config in BannerUnifiedParams.
 */
package app.banner;

import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.TargetingParams;

import unified.UnifiedAdRequestParams;
import ads.AdRequestConfig;

public final class BannerAdRequest2 extends AdRequest {

    public BannerAdRequest2(AdRequestParameters adRequestParameters) {
        super(adRequestParameters);
    }

    @Override
    public final UnifiedAdRequestParams createUnifiedAdRequestParams(
            AdRequestParameters adRequestParameters,
            TargetingParams targetingParams,
            AdRequestConfig adRequestConfig) {
        // The cast expects parameters made by BannerRequestBuilder.createAdRequestParameters; any
        // other AdRequestParameters subtype throws ClassCastException here.
        return new BannerUnifiedParams(
                (BannerRequestParameters) adRequestParameters,
                targetingParams,
                adRequestConfig);
    }
}
