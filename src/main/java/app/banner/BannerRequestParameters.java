/*
 * Banner request parameters that take their banner size from the placement config. That size
 * decides both whether another request's parameters match this one and whether a returned
 * placement fits.
 */
package app.banner;

import com.explorestack.protobuf.adcom.Placement;

import io.bidmachine.AdFormat;
import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.BannerAdSize;

public final class BannerRequestParameters extends AdRequestParameters {

    public final BannerAdSize bannerAdSize;

    public BannerRequestParameters(AdPlacementConfig placementConfig) {
        super(placementConfig);
        AdFormat adFormat = placementConfig.getAdFormat();
        // A config whose format is not a banner falls back to the standard Banner size, so
        // bannerAdSize is set on both paths.
        if (adFormat instanceof AdFormat.Banner) {
            bannerAdSize = ((AdFormat.Banner) adFormat).getBannerAdSize();
        } else {
            bannerAdSize = BannerAdSize.Banner;
        }
    }

    /**
     * Maps back to the app enum: Leaderboard gives Size_728x90, MediumRectangle gives
     * Size_300x250, and any other size gives Size_320x50.
     */
    public final BannerSize getSize() {
        BannerSize size;
        if (bannerAdSize.equals(BannerAdSize.Leaderboard)) {
            size = BannerSize.Size_728x90;
        } else if (bannerAdSize.equals(BannerAdSize.MediumRectangle)) {
            size = BannerSize.Size_300x250;
        } else {
            size = BannerSize.Size_320x50;
        }
        return size;
    }

    @Override
    public final boolean isParametersMatched(AdRequestParameters requestParameters) {
        if (!super.isParametersMatched(requestParameters)) {
            return false;
        }
        // Parameters of another type never match, even when the base check passed.
        if (!(requestParameters instanceof BannerRequestParameters)) {
            return false;
        }
        BannerRequestParameters bannerParams = (BannerRequestParameters) requestParameters;
        return bannerAdSize.isSuitable(bannerParams.bannerAdSize);
    }

    @Override
    public final boolean isPlacementObjectValid(Placement placement) {
        Placement.DisplayPlacement displayPlacement = placement.getDisplay();
        // Interstitial display placements are rejected before any size check.
        if (displayPlacement.getInstl()) {
            return false;
        }
        int width = displayPlacement.getW();
        int height = displayPlacement.getH();
        // Compares the placement's display width and height with this request's banner size.
        return bannerAdSize.isSuitable(width, height);
    }

}
