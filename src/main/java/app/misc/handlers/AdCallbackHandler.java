/*
 * Holds four captured objects (source, payload, settings, extra) and implements many unrelated
 * callback interfaces, so the same holder can be handed to AppLovin, Appodeal, myTarget, Google
 * UMP, Sentry, media track selection and BidMachine code. Most callbacks cast the fields to the
 * types their target expects and forward them, usually together with the callback's own argument.
 * Each field's meaning depends on which callback the instance was built for, so the creator must
 * fill the fields in the order that method casts them. Three methods contain real logic: b() works
 * through a cache directory, create() builds video track entries under a viewport-based pixel cap,
 * and execute() configures analytics from an init response.
 */
package app.misc.handlers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import com.applovin.impl.d;
import com.applovin.impl.j2;
import com.applovin.impl.k0_2;
import com.applovin.impl.n_2;
import com.applovin.impl.o_2;
import com.applovin.impl.r2_2;
import com.applovin.impl.s2_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.c;
import com.applovin.impl.sdk.k_2;
import com.applovin.impl.u_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.explorestack.protobuf.Struct;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.common.collect.ImmutableList;
import com.my.target.e1_2;
import com.my.target.lb_2;
import com.yandex.div.core.view2.spannable.ImageSpan;

import app.tracks.CacheMapWriter;
import app.tracks.LoadingScene;
import app.tracks.VideoTrackInfo;

import io.bidmachine.Executable;
import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.BidMachineAnalytics;
import io.bidmachine.o0_2;
import io.bidmachine.protobuf.InitResponse;
import io.bidmachine.protobuf.sdk.Configuration;
import io.bidmachine.w0_2;
import io.sentry.ILogger;
import io.sentry.a0_2;
import io.sentry.b0;
import io.sentry.c0_2;
import io.sentry.g6_2;
import io.sentry.j7;
import io.sentry.p_2;
import io.sentry.t5;

import java.io.File;
import java.util.ArrayList;

import app.playback.TrackGroup;

import app.dispatch5.Util2;

import org.json.JSONObject;

public final class AdCallbackHandler implements ImageSpan.OnAccessibilityClickAction, s2_2.a_2, d.b_2, UserMessagingPlatform.OnConsentFormLoadSuccessListener, com.applovin.impl.sdk.d.a_2, c.c_2, NativeAd.OnNativeAdLoadedListener, g6_2, CacheMapWriter, Executable, lb_2.a_2 {
    public final Object source;
    public final Object payload;
    public final Object settings;
    public final Object extra;

    @Override
    public void a(Activity activity) {
        com.applovin.impl.l_2.b(
                (r2_2) source,
                (n_2) payload,
                (o_2) settings,
                (k_2) extra,
                (MaxDebuggerAdUnitDetailActivity) activity
            );
    }

    /**
     * The field order differs from a(Activity): here payload is cast to k_2 and extra to o_2. An
     * instance built for one of these two callbacks therefore cannot serve the other.
     */
    @Override
    public void a(j2 item, r2_2 container) {
        com.applovin.impl.l_2.c(
                (com.applovin.impl.l_2) source,
                (k_2) payload,
                (n_2) settings,
                (o_2) extra,
                item,
                container
            );
    }

    @Override
    public void a(com.applovin.impl.sdk.ad.b_2 ad) {
        AppLovinAdServiceImpl.a(
                (AppLovinAdServiceImpl) source, 
                (AppLovinAdLoadListener) payload, 
                (JSONObject) settings, 
                (u_2) extra,
                ad
            );
    }

    @Override
    public void a(com.applovin.impl.sdk.ad.b_2 ad, String str) {
        com.applovin.impl.sdk.d.a(
                (com.applovin.impl.sdk.d) source,
                (com.applovin.impl.sdk.d.a_2) payload,
                (c.a_2) settings,
                (u_2) extra,
                ad,
                str
            );
    }

    /**
     * Calls a method on source itself, passing payload, settings and extra as its arguments,
     * followed by the callback string.
     */
    @Override
    public void a(String str) {
        ((e1_2) source).a(
                (com.my.target.b_2) payload,
                (Context) settings,
                (String) extra,
                str
        );
    }

    /**
     * Nothing is checked or cast here. A wrong type only shows up as a ClassCastException when the
     * matching callback runs.
     */
    public AdCallbackHandler(Object source, Object payload, Object settings, Object extra) {
        this.source = source;
        this.payload = payload;
        this.settings = settings;
        this.extra = extra;
    }

    /**
     * Performs one pass over a Sentry cache directory. Extra is the directory, payload is a path
     * used only in the start and finish log lines, source is the outer logger, and settings is the
     * processor whose logger, filter, processed-path set and send method drive the loop.
     */
    public void b() {
        File dir = (File) extra;
        String path = (String) payload;
        ILogger logger = (ILogger) source;
        logger.g(t5.DEBUG, "Started processing cached files from %s", path);
        c0_2 processor = (c0_2) settings;
        ILogger processorLogger = processor.b;
        try {
            processorLogger.g(t5.DEBUG, "Processing dir. %s", dir.getAbsolutePath());
            // The filter built from the processor decides which entries are listed. listFiles
            // returns null when dir is not a directory or cannot be read, which is handled just
            // below.
            File[] files = dir.listFiles(new a0_2(processor, 0));
            if (files == null) {
                processorLogger.g(t5.ERROR, "Cache dir %s is null or is not a directory.", dir.getAbsolutePath());
            } else {
                processorLogger.g(t5.DEBUG, "Processing %d items from cache dir %s", files.length, dir.getAbsolutePath());
                for (File file : files) {
                    // Subdirectories and other entries that are not regular files are skipped, not
                    // recursed into.
                    if (!file.isFile()) {
                        processorLogger.g(t5.DEBUG, "File %s is not a File.", file.getAbsolutePath());
                        continue;
                    }
                    String absolutePath = file.getAbsolutePath();
                    j7 processed = processor.d;
                    // A path already held in the processor's processed collection is skipped, so a
                    // file is not handled a second time.
                    if (processed.contains(absolutePath)) {
                        processorLogger.g(t5.DEBUG,
                                "File '%s' has already been processed so it will not be processed again.",
                                absolutePath);
                        continue;
                    }
                    io.sentry.transport.o_2 rateLimiter = processor.a.v();
                    // A null limiter means no limiting. If the limiter reports limiting for all
                    // categories, the loop stops and the remaining files are left untouched.
                    if (rateLimiter != null && rateLimiter.c(p_2.All)) {
                        processorLogger.g(t5.INFO, "DirectoryProcessor, rate limiting active.");
                        break;
                    }
                    processorLogger.g(t5.DEBUG, "Processing file: %s", absolutePath);
                    processor.b(file, io.sentry.util.d.a(new b0(processor.c, processor.b, absolutePath, processed)));
                    // Waits 100 ms between files. An interrupt here throws, and the catch below
                    // then ends the pass.
                    Thread.sleep(100L);
                }
            }
        } catch (Throwable error) {
            // Any failure, including an interrupted sleep, abandons the remaining files, but the
            // finish message below is still logged.
            processorLogger.f(t5.ERROR, error, "Failed processing '%s'", dir.getAbsolutePath());
        }
        logger.g(t5.DEBUG, "Finished processing cached files from %s", path);
    }

    /**
     * Builds one VideoTrackInfo per track in the group. Settings holds per-group ints indexed by
     * groupIndex, source is the LoadingScene with viewport limits, extra is an optional Point that
     * overrides the viewport, and payload is a string passed to every entry.
     */
    @Override
    public ImmutableList create(int groupIndex, TrackGroup group, int[] supports) {
        int[] groupSettings = (int[]) settings;
        int groupSetting = groupSettings[groupIndex];
        LoadingScene loadingScene = (LoadingScene) source;
        Point point = (Point) extra;
        // A non-null Point takes precedence over the scene's stored viewport size.
        int maxWidth = point != null ? point.x : loadingScene.viewportWidth;
        int maxHeight = point != null ? point.y : loadingScene.viewportHeight;
        boolean orientationMayChange = loadingScene.viewportOrientationMayChange;
        int maxPixelCount = Integer.MAX_VALUE;
        // If either dimension is unbounded, no cap is computed, maxPixelCount stays
        // Integer.MAX_VALUE, and every track is marked as within the limit.
        if (maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            // Smallest pixel count among formats that cover at least 98% of the fitted viewport size
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                io.bidmachine.media3.common.b_2 format = group.formats[trackIndex];
                int width = format.u;
                int height;
                // Formats without a positive width and height play no part in computing the cap.
                if (width > 0 && (height = format.v_3) > 0) {
                    int viewportWidth;
                    int viewportHeight;
                    // When orientation may change and the track's orientation differs from the
                    // viewport's, the viewport dimensions are swapped. For example, a 1080x1920
                    // viewport is treated as 1920x1080 for a 1280x720 track.
                    if (orientationMayChange && (width > height) != (maxWidth > maxHeight)) {
                        viewportWidth = maxHeight;
                        viewportHeight = maxWidth;
                    } else {
                        viewportWidth = maxWidth;
                        viewportHeight = maxHeight;
                    }
                    Point size;
                    // Fits the track's aspect ratio inside the viewport. For 1280x720 in
                    // 1920x1080, 1280*1080 = 1382400 >= 720*1920 = 1382400, so the fitted size is
                    // 1920 by 720*1920/1280 = 1080.
                    if (width * viewportHeight >= height * viewportWidth) {
                        size = new Point(viewportWidth, Util2.divide(height * viewportWidth, width));
                    } else {
                        size = new Point(Util2.divide(width * viewportHeight, height), viewportHeight);
                    }
                    int pixelCount = width * height;
                    // A track qualifies when it reaches 98% of the fitted size in both dimensions;
                    // for a fitted 1920x1080 the thresholds are 1881 and 1058. The smallest
                    // qualifying pixel count becomes the cap.
                    if (width >= (int) (size.x * 0.98f) && height >= (int) (size.y * 0.98f) && pixelCount < maxPixelCount) {
                        maxPixelCount = pixelCount;
                    }
                }
            }
        }
        ImmutableList.Builder builder = ImmutableList.builder();
        for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
            int pixelCount = group.formats[trackIndex].b();
            // A track is flagged as within the limit when there is no cap, or when its pixel count
            // from b() is not -1 and is no larger than the cap. Once a cap exists, a count of -1
            // always fails.
            builder.add(new VideoTrackInfo(groupIndex, group, trackIndex, loadingScene, supports[trackIndex], (String) payload, groupSetting, maxPixelCount == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixelCount)));
        }
        return builder.build();
    }

    @Override
    public void execute(Object input) {
        String sourceKey = (String) payload;
        InitResponse initResponse = (InitResponse) settings;
        String key = (String) extra;
        Context context = (Context) input;
        w0_2 owner = (w0_2) source;
        try {
            if (initResponse.hasSdkAnalyticConfigV2()) {
                Configuration analyticConfig = initResponse.getSdkAnalyticConfigV2();
                // Monitors and readers are converted once and shared by both configurations below.
                ArrayList monitors = o0_2.a(analyticConfig.getMonitorsList());
                ArrayList readers = o0_2.b(analyticConfig.getReadersList());
                Struct privateExtras = initResponse.getExtras().getPrivate();
                String bpk = analyticConfig.getBpk().getValue();
                BidMachineAnalytics.configure(context, new AnalyticsConfig(key, monitors, readers, bpk, privateExtras));
                // A second configuration is registered under sourceKey only when it differs from
                // key, so equal keys configure analytics once.
                if (!sourceKey.equals(key)) {
                    BidMachineAnalytics.configure(context, new AnalyticsConfig(sourceKey, monitors, readers, bpk, privateExtras));
                }
            }
        } catch (Throwable ignored) {
        }
        // Any failure during analytics setup is swallowed above, so this call runs whether
        // analytics succeeded, failed or was absent from the response.
        owner.p.configure(context, initResponse);
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        com.applovin.impl.privacy.cmp.a_2.g(
                (com.applovin.impl.privacy.cmp.a_2) source, 
                (com.applovin.impl.privacy.cmp.a_2.a_3) payload,
                (FormError) settings,
                (k0_2) extra, 
                consentForm
        );
    }

    /**
     * Keeps no state of its own. The loaded native ad is passed, together with the captured
     * context, params and callback, to the static method on source's class.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        com.appodeal.ads.adapters.admobnative.banner.b_2.a(
                (com.appodeal.ads.adapters.admobnative.banner.b_2) source,
                (Context) payload,
                (UnifiedBannerParams) settings,
                (UnifiedBannerCallback) extra,
                nativeAd
        );
    }
}
