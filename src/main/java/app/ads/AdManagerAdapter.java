/*
 * Connects the Google Ad Manager SDK to the ad network layer. It checks whether the app is set up
 * for the SDK, initializes the SDK, reports its version and maps each requested ad format to a
 * banner, interstitial or rewarded adapter. createAdapter returns null for any format it does not
 * map.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import app.activity.AdActivityProvider;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import app.version.SdkVersion;
import ad.tasks.AdContext;
import ad.tasks.AdInstance;
import app.adapter.TaggedDelegate;
import ad.network.AdNetworkAdapter;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public final class AdManagerAdapter extends AdNetworkAdapter {

  @Override
  public final boolean isConfigured(Context context) {
    // The app counts as configured only if its manifest declares a non-empty application ID under
    // the SDK's meta-data key. Any failure during the lookup counts as not configured.
    boolean manifestConfigured = false;
    try {
      // Flag 128 asks the package manager for manifest meta-data; without it, metaData would be
      // null and the check below could never pass.
      android.content.pm.ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
      if (info.metaData != null) {
        manifestConfigured = !TextUtils.isEmpty(info.metaData.getString("com.google.android.gms.ads.APPLICATION_ID"));
      }
    } catch (Exception unused) {
      manifestConfigured = false;
    }

    if (manifestConfigured) {
      try {
        // Touches the Ad Manager SDK to make sure it is available.
        int ignore = AdManagerAdView.b;
        return true;
      } catch (Exception unused) {
        return false;
      }
    }
    return false;
  }


  @Override
  public final AdInstance createAdapter(AdActivityProvider activity, AdContext context,
      AdsFormat format, Waterfall.Configuration.AdUnit adUnit, TaggedDelegate delegate) {
    // All three banner sizes use BannerAdapter and differ only in the AdSize passed. Plain Banner
    // is treated like Banner_320x50 and gets the standard BANNER size.
    switch (format) {
      case Banner:
      case Banner_320x50:
        return new BannerAdapter(activity, context, format, adUnit, delegate, AdSize.BANNER);
      case Banner_728x90:
        return new BannerAdapter(activity, context, format, adUnit, delegate, AdSize.LEADERBOARD);
      case Banner_300x250:
        return new BannerAdapter(activity, context, format, adUnit, delegate, AdSize.MEDIUM_RECTANGLE);
      case Rewarded:
      case RewardedStatic:
      case RewardedVideo:
        return new AltRewardedAdapter(activity, context, format, adUnit, delegate);
      case Interstitial:
      case InterstitialStatic:
      case InterstitialVideo:
        return new InterstitialAdapter(activity, context, format, adUnit, delegate);
      // Any other format yields null, so callers must treat null as an unsupported format.
      default:
        return null;
    }
  }

  @Override
  public final SdkVersion getVersion() {
    VersionInfo vi = MobileAds.getVersion();
    // The SDK's major, minor and micro numbers map directly onto SdkVersion.
    return new SdkVersion(vi.getMajorVersion(), vi.getMinorVersion(), vi.getMicroVersion());
  }

  @Override
  public final void initialize(Context context) {
    MobileAds.initialize(context);
  }

  public AdManagerAdapter(int i, SdkVersion version) {
    super(i, version);
  }
}
