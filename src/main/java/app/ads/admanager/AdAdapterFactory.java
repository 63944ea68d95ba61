/*
 * Maps an AdsFormat to a Google Mobile Ads adapter. The three banner sizes become a BannerAdapter
 * with a fixed AdSize, the interstitial and rewarded families become their own adapters, and any
 * other format yields null. The variant field only picks which switch runs: every branch builds
 * the same adapters and differs only in the variant number it passes on, and any value other than
 * 0 or 1 is passed as 2. getSdkVersion reads the live Mobile Ads SDK version in the same way for
 * every variant.
 */
package app.ads.admanager;

import ads.adapter.AdAdapter;
import ads.adapter.AdContext;
import ads.adapter.AdRequestConfig;

import app.sdk.SdkVersion;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;

import io.bidmachine.AdsFormat;

/**
 * Creates Ad Manager adapters for a format; the variant is handed on to each adapter and
 * selects the request builder it loads with.
 */
public final class AdAdapterFactory
{
    public final int index;
    /**
     * Version supplied at construction; getSdkVersion does not return it and queries MobileAds
     * directly instead.
     */
    public final SdkVersion sdkVersion;
    /**
     * Read as 0, 1 or anything else; adapters only ever receive 0, 1 or 2 from this factory.
     */
    public final int variant;

    public AdAdapterFactory(int index, SdkVersion version, int variant)
    {
        this.variant = variant;
        this.index = index;
        this.sdkVersion = version;
    }

    /**
     * Callers must handle a null result for unlisted formats. For example, Banner_320x50 with
     * variant 1 gives a BannerAdapter with AdSize.BANNER and variant 1.
     */
    public final AdAdapter createAdapter(AdContext context, AdsFormat format, AdRequestConfig config)
    {
        switch (this.variant)
        {
            case 0:

                switch (format)
                {
                    // The 728x90 format maps to the leaderboard size and 300x250 to the medium
                    // rectangle.
                    case Banner_728x90:
                        return new BannerAdapter(context, format, config, AdSize.LEADERBOARD, 0);
                    case Banner_300x250:
                        return new BannerAdapter(context, format, config, AdSize.MEDIUM_RECTANGLE,
                                0);
                    // Plain Banner shares the standard 320x50 size.
                    case Banner:
                    case Banner_320x50:
                        return new BannerAdapter(context, format, config, AdSize.BANNER, 0);
                    // All three interstitial formats share one adapter class; the format itself is
                    // still passed, so the adapter knows which one was asked for.
                    case Interstitial:
                    case InterstitialStatic:
                    case InterstitialVideo:
                        return new InterstitialAdapter(context, format, config, 0);
                    case Rewarded:
                    case RewardedStatic:
                    case RewardedVideo:
                        return new RewardedAdapter(context, format, config, 0);
                    default:
                        return null;
                }

            case 1:


                switch (format)
                {
                    case Banner_728x90:
                        return new BannerAdapter(context, format, config, AdSize.LEADERBOARD, 1);
                    case Banner_300x250:
                        return new BannerAdapter(context, format, config, AdSize.MEDIUM_RECTANGLE,
                                1);
                    case Banner:
                    case Banner_320x50:
                        return new BannerAdapter(context, format, config, AdSize.BANNER, 1);
                    case Interstitial:
                    case InterstitialStatic:
                    case InterstitialVideo:
                        return new InterstitialAdapter(context, format, config, 1);
                    case Rewarded:
                    case RewardedStatic:
                    case RewardedVideo:
                        return new RewardedAdapter(context, format, config, 1);
                    default:
                        return null;
                }


            // Any variant other than 0 or 1 lands here and is forwarded as 2. For example, variant
            // 5 builds adapters whose variant is 2, which BannerAdapter maps to
            // BidRequestBuilderAlt.
            default:

                switch (format)
                {
                    case Banner_728x90:
                        return new BannerAdapter(context, format, config, AdSize.LEADERBOARD, 2);
                    case Banner_300x250:
                        return new BannerAdapter(context, format, config, AdSize.MEDIUM_RECTANGLE,
                                2);
                    case Banner:
                    case Banner_320x50:
                        return new BannerAdapter(context, format, config, AdSize.BANNER, 2);
                    case Interstitial:
                    case InterstitialStatic:
                    case InterstitialVideo:
                        return new InterstitialAdapter(context, format, config, 2);
                    case Rewarded:
                    case RewardedStatic:
                    case RewardedVideo:
                        return new RewardedAdapter(context, format, config, 2);
                    default:
                        return null;
                }
        }
    }

    /**
     * Queries MobileAds on each call and copies the major, minor and micro numbers into a new
     * SdkVersion; the three branches are identical.
     */
    public final SdkVersion getSdkVersion()
    {
        switch (this.variant)
        {
            case 0:

                VersionInfo version = MobileAds.getVersion();
                return new SdkVersion(version.getMajorVersion(), version.getMinorVersion(), version
                        .getMicroVersion());
            case 1:

                VersionInfo version2 = MobileAds.getVersion();
                return new SdkVersion(version2.getMajorVersion(), version2.getMinorVersion
                        (), version2.getMicroVersion());
            default:

                VersionInfo version3 = MobileAds.getVersion();
                return new SdkVersion(version3.getMajorVersion(), version3.getMinorVersion
                        (), version3.getMicroVersion());
        }
    }
}
