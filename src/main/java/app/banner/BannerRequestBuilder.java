/*
 * Builds banner ad requests by holding a placement config, creating BannerRequestParameters from
 * it and wrapping those parameters in a BannerAdRequest2. setSize replaces the held config with
 * one whose format is a banner of the chosen size. createAdRequestParameters reads the config when
 * it is called, so a size only reaches parameters created after setSize.
 */
package app.banner;

import io.bidmachine.AdFormat;
import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.BannerAdSize;

public final class BannerRequestBuilder extends AdRequest.AdRequestBuilderImpl {

    public BannerRequestBuilder(AdPlacementConfig adPlacementConfig) {
        super(adPlacementConfig);
    }

    /**
     * Without a given config, starts from the default banner placement config.
     */
    public BannerRequestBuilder() {
        super(AdPlacementConfig.bannerBuilder().build());
    }


    public final void setSize(BannerSize bannerSize) {
        BannerAdSize bannerAdSize;
        switch (bannerSize) {
            case Size_728x90:
                bannerAdSize = BannerAdSize.Leaderboard;
                break;

            case Size_300x250:
                bannerAdSize = BannerAdSize.MediumRectangle;
                break;

            // Size_320x50 and any value not listed above map to the standard Banner size.
            case Size_320x50:
            default:
                bannerAdSize = BannerAdSize.Banner;
                break;
        }
        // Replaces the held config with one rebuilt from it under a banner format of the chosen
        // size.
        adPlacementConfig = adPlacementConfig.newBuilder(AdFormat.createBanner(bannerAdSize)).build();
    }

    @Override
    public final AdRequest build(AdRequestParameters adRequestParameters) {
        return new BannerAdRequest2((BannerRequestParameters) adRequestParameters);
    }

    @Override
    public final AdRequestParameters createAdRequestParameters() {
        return new BannerRequestParameters(adPlacementConfig);
    }
}
