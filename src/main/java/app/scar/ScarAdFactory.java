/*
 * Creates SCAR banner, interstitial and rewarded ads for one of two ad library versions chosen by
 * kind: 0 selects the gmav1 classes and any other value the gmav2 classes. Each method builds the
 * ad from the context, request info and the stored ad config, attaches a listener wrapping the
 * given handler, then posts the start step to the main thread. Banners start through TaggedTask
 * and fullscreen ads through ActionRunnable, whose kinds 0, 1, 3 and 4 call load. mAdConfig must
 * hold the config type of the chosen version before any method runs, or its cast throws
 * ClassCastException.
 */
package app.scar;

import android.content.Context;

import com.explorestack.protobuf.e6_2;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.c;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import gmav1.BannerAdListener;
import gmav1.FullscreenAd;
import gmav1.InterstitialAdListener;
import gmav1.RewardedAdListener;

import lambdas.TaggedTask;

import metadata.AdRequestInfo;

import threading.MainThread;

public final class ScarAdFactory extends e6_2 {
    public final int kind;
    /**
     * Cast to configv1.AdConfig when kind is 0 and to configv2.AdConfig otherwise.
     */
    public Object mAdConfig;

    public ScarAdFactory(c commonAdapter, int kind) {
        super(commonAdapter);
        this.kind = kind;
    }

    @Override // com.explorestack.protobuf.e6_2
    public final void a(Context context, BannerView bannerView, AdRequestInfo requestInfo, int width, int height, ScarBannerAdHandler scarBannerAdHandler) {
        switch (this.kind) {
            case 0:
                c scarAdapter = (c) this.d;
                gmav1.BannerAd bannerAd = new gmav1.BannerAd(context, requestInfo, (configv1.AdConfig) this.mAdConfig, scarAdapter, 0);
                bannerAd.bannerView = bannerView;
                bannerAd.width = width;
                bannerAd.height = height;
                bannerAd.adView = new AdView(context);
                bannerAd.listener = new BannerAdListener(scarBannerAdHandler, bannerAd);
                // TaggedTask gets tag 4 for a gmav1 banner and 10 for a gmav2 banner.
                MainThread.post(new TaggedTask(bannerAd, 4));
                return;
            default:
                c scarAdapterV2 = (c) this.d;
                gmav2.BannerAd bannerAdV2 = new gmav2.BannerAd(context, requestInfo, (configv2.AdConfig) this.mAdConfig, scarAdapterV2, 1);
                bannerAdV2.bannerView = bannerView;
                bannerAdV2.width = width;
                bannerAdV2.height = height;
                bannerAdV2.adView = new AdView(context);
                bannerAdV2.listener = new gmav2.BannerAdListener(scarBannerAdHandler, bannerAdV2);
                MainThread.post(new TaggedTask(bannerAdV2, 10));
                return;
        }
    }

    @Override // com.explorestack.protobuf.e6_2
    public final void b(Context context, AdRequestInfo requestInfo, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        switch (this.kind) {
            case 0:
                c scarAdapter = (c) this.d;
                FullscreenAd fullscreenAd = new FullscreenAd(context, requestInfo, (configv1.AdConfig) this.mAdConfig, scarAdapter, 0);
                fullscreenAd.listener = new InterstitialAdListener(scarInterstitialAdHandler, fullscreenAd);
                // The factory goes in as target and requestInfo as extra, but the load branches
                // read only the payload; kind 0 here and kind 3 for gmav2 make run call load on
                // the main thread.
                MainThread.post(new ActionRunnable(this, fullscreenAd, requestInfo, 0));
                return;
            default:
                c scarAdapterV2 = (c) this.d;
                gmav2.FullscreenAd fullscreenAdV2 = new gmav2.FullscreenAd(context, requestInfo, (configv2.AdConfig) this.mAdConfig, scarAdapterV2, 0);
                fullscreenAdV2.listener = new gmav2.InterstitialAdListener(scarInterstitialAdHandler, fullscreenAdV2);
                MainThread.post(new ActionRunnable(this, fullscreenAdV2, requestInfo, 3));
                return;
        }
    }

    @Override // com.explorestack.protobuf.e6_2
    public final void c(Context context, AdRequestInfo requestInfo, ScarRewardedAdHandler scarRewardedAdHandler) {
        switch (this.kind) {
            case 0:
                c scarAdapter = (c) this.d;
                FullscreenAd fullscreenAd = new FullscreenAd(context, requestInfo, (configv1.AdConfig) this.mAdConfig, scarAdapter, 1);
                fullscreenAd.listener = new RewardedAdListener(scarRewardedAdHandler, fullscreenAd);
                MainThread.post(new ActionRunnable(this, fullscreenAd, requestInfo, 1));
                return;
            default:
                c scarAdapterV2 = (c) this.d;
                gmav2.FullscreenAd fullscreenAdV2 = new gmav2.FullscreenAd(context, requestInfo, (configv2.AdConfig) this.mAdConfig, scarAdapterV2, 1);
                fullscreenAdV2.listener = new gmav2.RewardedAdListener(scarRewardedAdHandler, fullscreenAdV2);
                MainThread.post(new ActionRunnable(this, fullscreenAdV2, requestInfo, 4));
                return;
        }
    }
}
