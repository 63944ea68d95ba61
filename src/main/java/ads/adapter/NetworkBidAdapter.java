/*
 * Loads, shows and destroys a banner through one of several ad sources, chosen by the integer
 * adType fixed at construction. loadAd checks the resource parameters that source needs and
 * reports the first missing one through the callback. Otherwise it either looks up an ad already
 * reserved for the NetworkAdUnit or starts a new request. adObject and loadCallback are the state
 * shared between calls: loadAd fills them, onShown and getExtras read them, and destroyAd releases
 * and clears them, so destroyAd acts on whatever the last loadAd on this instance stored.
 */
package ads.adapter;

import android.content.Context;
import android.text.TextUtils;

import app.ads.admanager.AdCallback;
import app.ads.admanager.BannerAdapter;
import app.ads.admanager.BannerCallback;
import app.ads.admanager.ResourceParams;
import app.ads.admanager.UnifiedAdRequestParams;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.startapp.sdk.internal.il;
import com.vungle.ads.VungleAdSize;

import common.Logs;
import common.TaskRunner;
import common.VisibilitySource;

import core.AdError2;
import core.Logger;

import app.cache.Direction;

import gam.GamBannerAd;

import internalad.InternalAd;
import internalad.InternalAdForwarder;
import internalad.InternalAdLoader;
import internalad.InternalBannerAd;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.s2_2;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.banner.BannerUnifiedParams;

public final class NetworkBidAdapter extends BannerAdapter {
    /**
     * Loaded ad for the current type: a GamBannerAd for type 0, an InternalBannerAd for type 1,
     * and read as a PAGBannerAd for type 3. It is null before loading and after destroyAd.
     */
    public Object adObject;
    /**
     * Selects the branch in each switch below; values without a case of their own take the default
     * branch.
     */
    public final int adType;

    /**
     * For types 0 and 1 this is the loader that owns the reserved ads. For type 3, loadAd replaces
     * it with the load listener so that destroyAd can reach it.
     */
    public Object loadCallback;

    /**
     * Leaves loadCallback null, while types 0 and 1 cast loadCallback to their loader in loadAd,
     * so those types need the other constructor.
     */
    public NetworkBidAdapter(int type) {
        this.adType = type;
    }

    public NetworkBidAdapter(Object loadCallback, int type) {
        this.adType = type;
        this.loadCallback = loadCallback;
    }

    @Override
    public Map getExtras() {
        // Only type 1 has extras of its own, read from the loaded InternalBannerAd, and it gives
        // null until loadAd has stored one. Other types defer to BannerAdapter.
        switch (adType) {
            case 1:
                InternalAd internalAd = (InternalBannerAd) adObject;
                return internalAd != null ? internalAd.extras : null;
            default:
                return super.getExtras();
        }
    }

    @Override
    public final void loadAd(ContextProvider provider, AdCallback callback, UnifiedAdRequestParams requestParams, ResourceParams resourceParams, NetworkAdUnit adUnit) {
        // Every case casts callback to BannerCallback, so a callback of another type fails with
        // ClassCastException before any parameter check.
        switch (adType) {
            case 0: {
                AdCallback bannerCallback = (BannerCallback) callback;
                String adUnitId = resourceParams.getString("ad_unit_id");
                String score = resourceParams.getString("score");
                String price = resourceParams.getString("price");
                // Parameters are checked in the order ad_unit_id, score, price, and only the first
                // empty one is reported. For example, with score and price both empty only score
                // is named. TextUtils.isEmpty treats null and "" alike.
                if (TextUtils.isEmpty(adUnitId)) {
                    bannerCallback.onAdLoadFailed(AdError2.missingParameter("ad_unit_id"));
                } else if (TextUtils.isEmpty(score)) {
                    bannerCallback.onAdLoadFailed(AdError2.missingParameter("score"));
                } else if (TextUtils.isEmpty(price)) {
                    bannerCallback.onAdLoadFailed(AdError2.missingParameter("price"));
                } else {
                    GamAdLoader loader = (GamAdLoader) loadCallback;
                    // The visibility source is switched only while the loader has not been
                    // released.
                    if (!loader.released) {
                        bannerCallback.setVisibilitySource(VisibilitySource.BidMachine);
                    }
                    ForwarderAdapter forwarder = new ForwarderAdapter(bannerCallback);
                    // The ad must already be reserved for this NetworkAdUnit; no new request is
                    // started here.
                    ClearSpriteRunnable gamAd = ((CacheMapWriter) loader.network).findReserved(adUnit);
                    if (gamAd == null) {
                        // A missing reservation is logged through the loader's editor before the
                        // failure goes to the forwarder with no ad attached.
                        Cup message = new Cup(adUnit, 3);
                        Logs.log((Logger) loader.editor, message);
                        GamAdLoader.notifyAdLoadFailed(forwarder, null, AdError2.internalError("Can't find reserved GAMAd by NetworkAdUnit"));
                    } else if (gamAd instanceof GamBannerAd) {
                        // The ad keeps only a weak reference to the forwarder, so it does not by
                        // itself keep the forwarder and its callback reachable.
                        gamAd.listenerRef = new WeakReference<>(forwarder);
                        GamBannerAd bannerAd = (GamBannerAd) gamAd;
                        // Stored so that onShown, getExtras and destroyAd act on this same ad.
                        adObject = bannerAd;
                        BannerCallback targetCallback = (BannerCallback) bannerCallback;
                        AdManagerAdView adView;
                        switch (bannerAd.variant) {
                            case 0:
                                adView = bannerAd.adView;
                                break;
                            case 1:
                                adView = bannerAd.adView;
                                break;
                            default:
                                adView = bannerAd.adView;
                                break;
                        }
                        ((s2_2) targetCallback).a(adView);
                    } else {
                        // A reserved ad that is not a GamBannerAd is passed along with the
                        // failure, unlike the not-found case, which passes null.
                        GamAdLoader.notifyAdLoadFailed(forwarder, gamAd, AdError2.internalError("InternalGAM object has an incompatible ad type"));
                    }
                }
                return;
            }
            case 1: {
                // Same flow as type 0 but against the internal ad registry, with no resource
                // parameter checks and no release check.
                BannerCallback bannerCallback = (BannerCallback) callback;
                InternalAdForwarder forwarder = new InternalAdForwarder(bannerCallback);
                InternalAdLoader loader = (InternalAdLoader) loadCallback;
                InternalAd internalAd = loader.registry.findReserved(adUnit);
                if (internalAd == null) {
                    Cup message = new Cup(adUnit, 5);
                    Logs.log(loader.logger, message);
                    InternalAdLoader.notifyAdLoadFailed(forwarder, null, AdError2.internalError("Can't find reserved InternalAd by NetworkAdUnit"));
                } else if (internalAd instanceof InternalBannerAd) {
                    internalAd.listenerRef = new WeakReference<>(forwarder);
                    InternalBannerAd bannerAd = (InternalBannerAd) internalAd;
                    adObject = bannerAd;
                    // Here the visibility source follows the ad's own config rather than the
                    // loader state.
                    if (bannerAd.config.getOverrideCallbacks()) {
                        bannerCallback.setVisibilitySource(VisibilitySource.BidMachine);
                    }
                    AdManagerAdView view = bannerAd.getAdView();
                    ((s2_2) bannerCallback).a(view);
                } else {
                    InternalAdLoader.notifyAdLoadFailed(forwarder, internalAd, AdError2.internalError("InternalAd object has an incompatible ad type"));
                }
                return;
            }
            case 2: {
                AdCallback bannerCallback = (BannerCallback) callback;
                // The type-2 parameter class parses resourceParams; when the value checked next is
                // empty, the failure names bid_info.
                io.bidmachine.ads.networks.amazon.g amazonParams = new io.bidmachine.ads.networks.amazon.g(resourceParams);
                if (TextUtils.isEmpty(amazonParams.a)) {
                    bannerCallback.onAdLoadFailed(AdError2.missingParameter("bid_info"));
                } else {
                    bannerCallback.setVisibilitySource(VisibilitySource.BidMachine);
                    // The remaining work is handed to TaskRunner together with this adapter, the
                    // callback, the provider and the parsed parameters, and loadAd returns at
                    // once.
                    TaskRunner.execute(new com.vungle.ads.internal.load.a_2(this, bannerCallback, provider, amazonParams, 8));
                }
                return;
            }
            case 3: {
                BannerCallback bannerCallback = (BannerCallback) callback;
                BannerUnifiedParams bannerParams = (BannerUnifiedParams) requestParams;
                // Type 3 needs both slot_id and bid_payload, and slot_id is checked first.
                String slotId = resourceParams.getString("slot_id");
                String bidPayload = resourceParams.getString("bid_payload");
                if (TextUtils.isEmpty(slotId)) {
                    bannerCallback.onAdLoadFailed(AdError2.missingParameter("slot_id"));
                } else if (TextUtils.isEmpty(bidPayload)) {
                    bannerCallback.onAdLoadFailed(AdError2.missingParameter("bid_payload"));
                } else {
                    // Size is picked by the ordinal of the requested banner size: 1 gives 300x250,
                    // 2 gives 728x90, and any other ordinal, including 0, gives 320x50.
                    int ordinal = bannerParams.getBannerParameters().getSize().ordinal();
                    PAGBannerSize size;
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            size = PAGBannerSize.BANNER_W_320_H_50;
                        } else {
                            size = PAGBannerSize.BANNER_W_728_H_90;
                        }
                    } else {
                        size = PAGBannerSize.BANNER_W_300_H_250;
                    }

                    // The request carries the chosen size and, through setAdString, the bid
                    // payload.
                    PAGBannerRequest request = new PAGBannerRequest(size);
                    request.setAdString(bidPayload);
                    io.bidmachine.ads.networks.pangle.c pangleListener = new io.bidmachine.ads.networks.pangle.c(this, bannerCallback);
                    // The listener replaces the loader in loadCallback before the load starts, so
                    // a destroyAd during loading can find and flag it.
                    loadCallback = pangleListener;
                    PAGBannerAd.loadAd(slotId, request, pangleListener);
                }
                return;
            }
            default: {
                AdCallback bannerCallback = (BannerCallback) callback;
                BannerUnifiedParams bannerParams = (BannerUnifiedParams) requestParams;
                // Default case: placement_id and markup must both be present, checked in that
                // order, as the two values parsed from resourceParams.
                io.bidmachine.ads.networks.vungle.d vungleParams = new io.bidmachine.ads.networks.vungle.d(resourceParams);
                if (TextUtils.isEmpty(vungleParams.a)) {
                    bannerCallback.onAdLoadFailed(AdError2.missingParameter("placement_id"));
                } else if (TextUtils.isEmpty(vungleParams.b)) {
                    bannerCallback.onAdLoadFailed(AdError2.missingParameter("markup"));
                } else {
                    bannerCallback.setVisibilitySource(VisibilitySource.BidMachine);
                    // Same ordinal rule as type 3: 1 gives MREC, 2 gives BANNER_LEADERBOARD, and
                    // anything else gives BANNER.
                    int ordinal = bannerParams.getBannerParameters().getSize().ordinal();
                    VungleAdSize size;
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            size = VungleAdSize.BANNER;
                        } else {
                            size = VungleAdSize.BANNER_LEADERBOARD;
                        }
                    } else {
                        size = VungleAdSize.MREC;
                    }

                    // The application context, rather than the provider itself, is passed to the
                    // task that runs on TaskRunner.
                    Context applicationContext = provider.getApplicationContext();
                    TaskRunner.execute(new androidx.media3.exoplayer.audio.d(this, bannerCallback, applicationContext, vungleParams, size, 12));
                }
                return;
            }
        }
    }

    @Override
    public final void destroyAd() {
        // Types 0 to 3 clear their references, so a second call finds null and does nothing more.
        // The default case schedules its task on every call.
        switch (adType) {
            case 0: {
                ClearSpriteRunnable gamAd = (GamBannerAd) adObject;
                if (gamAd != null) {
                    int state = gamAd.state;
                    // The flag passed to destroy is true only when state is non-zero and
                    // Direction.ordinal(state) is at least 4; for example, state 0 always gives
                    // false.
                    gamAd.destroy(state != 0 && Direction.ordinal(state) >= 4);
                    adObject = null;
                }
                return;
            }
            case 1: {
                InternalAd internalAd = (InternalBannerAd) adObject;
                if (internalAd != null) {
                    int state = internalAd.state;
                    internalAd.destroy(state != 0 && Direction.ordinal(state) >= 4);
                    adObject = null;
                }
                return;
            }
            case 2:
                loadCallback = null;
                adObject = null;
                return;
            case 3: {
                // The listener's AtomicBoolean is set to true and the reference dropped, both
                // before the ad itself is released.
                io.bidmachine.ads.networks.amazon.b_2 pangleListener = (io.bidmachine.ads.networks.pangle.c) loadCallback;
                if (pangleListener != null) {
                    ((AtomicBoolean) pangleListener.c).set(true);
                    loadCallback = null;
                }

                PAGBannerAd bannerAd = (PAGBannerAd) adObject;
                if (bannerAd != null) {
                    // The interaction listener is detached before destroy, so no further
                    // interaction events reach the old listener.
                    bannerAd.setAdInteractionListener(null);
                    ((PAGBannerAd) adObject).destroy();
                    adObject = null;
                }
                return;
            }
            default:
                // The default type releases through a task on TaskRunner rather than inline.
                TaskRunner.execute(new il(this, 25));
                return;
        }
    }

    @Override
    public void onShown() {
        // Only types 0 and 1 forward the shown event to their loaded ad. Other types ignore it,
        // and so does any type before loadAd has stored an ad.
        switch (adType) {
            case 0: {
                ClearSpriteRunnable gamAd = (GamBannerAd) adObject;
                if (gamAd != null) {
                    gamAd.onShown();
                }
                return;
            }
            case 1: {
                InternalAd internalAd = (InternalBannerAd) adObject;
                if (internalAd != null) {
                    internalAd.onShown();
                }
                return;
            }
            default:
                return;
        }
    }
}
