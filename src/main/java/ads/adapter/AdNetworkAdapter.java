/*
 * Adapts one fullscreen placement whose behaviour is fixed by adType: 0 takes a reserved
 * interstitial object, 1 a reserved rewarded object, and any other value renders MRAID markup.
 * load, show, destroy and onFinished each switch on adType and share the untyped fields ad and
 * listener, whose runtime types depend on that value, so every cast must match the branch that
 * stored the object. For types 0 and 1, load finds the reserved object through the owner loader
 * and links a BannerEventForwarder to it; show then checks state codes and posts a ShowAdTask. For
 * MRAID, load posts a rendering task, and show registers the MraidInterstitial held in listener
 * with MraidActivity before starting that activity. load is expected before show, and destroy
 * clears what load stored.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.RendererConfiguration;
import io.bidmachine.iab.mraid.MraidActivity;
import io.bidmachine.n1_2;
import io.sentry.android.replay.x_2;

import java.lang.ref.WeakReference;

import app.adapter.TaskRunnable;
import app.ads.admanager.InterstitialAdapter;
import app.ads.admanager.RewardedAdapter;
import app.cache.Direction;
import app.core.AdError2;
import app.core.Logger;
import app.errors.MraidError;
import app.markup.MarkupProcessor;
import app.mediation.AdCallback;
import app.mediation.FullscreenAd;
import app.mediation.FullscreenAdCallback;
import app.mediation.FullscreenAdRequestParams;
import app.mediation.ResourceParams;
import app.mediation.UnifiedAdRequestParams;
import app.mraid.InterstitialType;
import app.mraid.MraidInterstitial;
import app.mraid.MraidLog;
import app.params.MraidParams;
import app.scar.ActionRunnable;
import app.stage.AbstractDecoder;
import app.util.Logging;
import app.util.Threads;

public final class AdNetworkAdapter extends FullscreenAd {
    /**
     * For adType 0 and 1 this is cast to GamAdLoader to reach its AdContext and logger; for any
     * other adType show casts it to InterstitialType and sends it as the "InterstitialType" intent
     * extra, so the constructor caller must pass the matching kind of object.
     */
    public final Object owner;
    /**
     * Holds the InterstitialAdapter (adType 0) or the RewardedAdapter (adType 1); for other types
     * it holds the MarkupProcessor, but only when markup processing was requested. It is null
     * before a successful load and after destroy.
     */
    public Object ad;
    /**
     * Holds the BannerEventForwarder for adType 0 and 1, set before the reserved object is looked
     * up; for other types show and destroy cast it to MraidInterstitial.
     */
    public Object listener;
    /**
     * Selects the branch in every method: 0 interstitial, 1 rewarded, anything else MRAID. It is
     * final, so one instance never changes kind.
     */
    public final int adType;

    public AdNetworkAdapter(Object owner, int adType) {
        this.adType = adType;
        this.owner = owner;
    }

    /**
     * For adType 0 and 1 every outcome reaches the SDK through callbacks. Parameter errors go
     * straight to callback, while lookup and type errors go through the new forwarder via
     * GamAdLoader.notifyAdLoadFailed.
     */
    @Override
    public final void load(final ContextProvider contextProvider, AdCallback adCallback, final UnifiedAdRequestParams unifiedAdRequestParams, final ResourceParams resourceParams, final NetworkAdUnit networkAdUnit) {
        switch (adType) {
            case 0: {
                final FullscreenAdCallback callback = (FullscreenAdCallback) adCallback;
                final FullscreenAdRequestParams requestParams = (FullscreenAdRequestParams) unifiedAdRequestParams;
                // The three resource strings are checked in order and only the first empty one is
                // reported; TextUtils.isEmpty treats null and "" alike. Example: ad_unit_id "x",
                // score "" and price null give a single missingParam("score"), and no lookup
                // happens.
                String ad_unit_id = resourceParams.getString("ad_unit_id");
                String score = resourceParams.getString("score");
                String price = resourceParams.getString("price");

                if (TextUtils.isEmpty(ad_unit_id)) {
                    callback.onAdLoadFailed(AdError2.missingParam("ad_unit_id"));
                } else if (TextUtils.isEmpty(score)) {
                    callback.onAdLoadFailed(AdError2.missingParam("score"));
                } else if (TextUtils.isEmpty(price)) {
                    callback.onAdLoadFailed(AdError2.missingParam("price"));
                } else {
                    // The forwarder is created and stored before the lookup, so the not-found and
                    // wrong-type failures below are also delivered through it, and show can later
                    // find it in this.listener.
                    BannerEventForwarder listener = new BannerEventForwarder(callback, this);
                    this.listener = listener;
                    final GamAdLoader loader = (GamAdLoader) owner;
                    final AdContext adContext = (AdContext) loader.network;

                    // The reserved object is keyed by the NetworkAdUnit passed in by the SDK; a
                    // null result is logged and turned into a load failure.
                    final ClearSpriteRunnable runnable = adContext.findReservedAd(networkAdUnit);
                    if (runnable == null) {
                        // The miss is logged through the loader's editor as a ReleaseReservedAd
                        // record carrying the unit and this branch's constant, before the failure
                        // is sent.
                        ReleaseReservedAd releaseReservedAd = new ReleaseReservedAd(networkAdUnit, 2);
                        Logging.log((Logger) loader.editor, releaseReservedAd);
                        GamAdLoader.notifyAdLoadFailed(listener, null, AdError2.withMessage("Can't find reserved GAMAd by NetworkAdUnit"));
                    } else if (runnable instanceof InterstitialAdapter) {
                        // The reserved object keeps only a weak reference to the forwarder. The
                        // strong reference is this.listener, so the forwarder stays reachable
                        // until destroy nulls that field.
                        runnable.listenerRef = new WeakReference<>(listener);
                        ad = (InterstitialAdapter) runnable;
                        ((n1_2) callback).c();
                    } else {
                        // An object of the wrong fullscreen type is not adopted; it is passed
                        // along with the error and ad is not assigned.
                        GamAdLoader.notifyAdLoadFailed(listener, runnable, AdError2.withMessage("InternalGAM object has an incompatible ad type"));
                    }
                }
                break;
            }
            // Same flow as the interstitial branch, but the reserved object must be a
            // RewardedAdapter, and the miss log passes 1 instead of 2.
            case 1: {
                final FullscreenAdCallback callback = (FullscreenAdCallback) adCallback;
                final FullscreenAdRequestParams requestParams = (FullscreenAdRequestParams) unifiedAdRequestParams;
                String ad_unit_id = resourceParams.getString("ad_unit_id");
                String score = resourceParams.getString("score");
                String price = resourceParams.getString("price");

                if (TextUtils.isEmpty(ad_unit_id)) {
                    callback.onAdLoadFailed(AdError2.missingParam("ad_unit_id"));
                } else if (TextUtils.isEmpty(score)) {
                    callback.onAdLoadFailed(AdError2.missingParam("score"));
                } else if (TextUtils.isEmpty(price)) {
                    callback.onAdLoadFailed(AdError2.missingParam("price"));
                } else {
                    BannerEventForwarder listener = new BannerEventForwarder(callback, this);
                    this.listener = listener;
                    final GamAdLoader loader = (GamAdLoader) owner;
                    final AdContext adContext = (AdContext) loader.network;

                    final ClearSpriteRunnable runnable = adContext.findReservedAd(networkAdUnit);
                    if (runnable == null) {
                        ReleaseReservedAd releaseReservedAd = new ReleaseReservedAd(networkAdUnit, 1);
                        Logging.log((Logger) loader.editor, releaseReservedAd);
                        GamAdLoader.notifyAdLoadFailed(listener, null, AdError2.withMessage("Can't find reserved GAMAd by NetworkAdUnit"));
                    } else if (runnable instanceof RewardedAdapter) {
                        runnable.listenerRef = new WeakReference<>(listener);
                        ad = (RewardedAdapter) runnable;
                        ((n1_2) callback).c();
                    } else {
                        GamAdLoader.notifyAdLoadFailed(listener, runnable, AdError2.withMessage("InternalGAM object has an incompatible ad type"));
                    }
                }
                break;
            }
            // Any adType other than 0 or 1 takes the MRAID path. It parses the resource params
            // into MraidParams and does nothing further here when validate returns false.
            default: {
                final FullscreenAdCallback callback = (FullscreenAdCallback) adCallback;
                final FullscreenAdRequestParams requestParams = (FullscreenAdRequestParams) unifiedAdRequestParams;
                final MraidParams params = new MraidParams(resourceParams);
                if (params.validate(callback)) {
                    Context applicationContext = contextProvider.getApplicationContext();
                    boolean processMarkup = params.processMarkup;
                    String markup = params.markup;
                    // When processing is requested, the processor is kept in ad, which later sends
                    // destroy down its processor branch. The markup passed on is then the
                    // processed text, not the raw params.markup.
                    if (processMarkup) {
                        MarkupProcessor processor = new MarkupProcessor(false);
                        ad = processor;
                        markup = processor.process(markup);
                    }
                    // Rendering continues in the task posted through Threads. That task receives
                    // this adapter, the params, the application context rather than an activity,
                    // the callback and the final markup, so load returns before any load result is
                    // reported.
                    Threads.post(new x_2(
                            this,
                            params,
                            applicationContext,
                            callback,
                            markup,
                            2
                    ));
                }
                break;
            }
        }
    }

    /**
     * Clears what load stored; a second call finds the fields null and does nothing more, except
     * in the MRAID case described below.
     */
    @Override
    public final void destroy() {
        switch (adType) {
            case 0:
                listener = null;

                InterstitialAdapter adapter = (InterstitialAdapter) this.ad;
                if (adapter != null) {
                    // The flag passed to destroy is true only when state is non-zero and
                    // Direction.ordinal(state) is at least 4. The state != 0 test comes first, so
                    // for state 0 ordinal is never called and false is passed.
                    adapter.destroy(adapter.state != 0 && Direction.ordinal(adapter.state) >= 4);
                    ad = null;
                }
                break;
            case 1:
                listener = null;

                RewardedAdapter rewardedAdapter = (RewardedAdapter) ad;
                if (rewardedAdapter != null) {
                    rewardedAdapter.destroy(rewardedAdapter.state != 0 && Direction.ordinal(rewardedAdapter.state) >= 4);
                    ad = null;
                }
                break;
            default:
                // In the MRAID branch a stored processor takes precedence: its cleanup is posted
                // with a TaskRunnable and listener is left untouched, so the MraidInterstitial is
                // destroyed here only when no processor was kept.
                MarkupProcessor processor = (MarkupProcessor) ad;
                if (processor != null) {
                    TaskRunnable taskRunnable = new TaskRunnable(
                            this,
                            25
                    );
                    Handler handler = Threads.handler;
                    // Looper.myLooper() is null on threads that never prepared a looper. In that
                    // case the handler given to the posted action uses the main looper, because
                    // the Handler constructor cannot take a null looper.
                    Looper looper = Looper.myLooper();
                    if (looper == null) {
                        looper = Looper.getMainLooper();
                    }
                    Handler handler2 = new Handler(looper);
                    Threads.post(new ActionRunnable(
                            processor,
                            taskRunnable,
                            handler2,
                            5
                    ));
                    // Cleared right after posting, so a second destroy does not post the cleanup
                    // again and instead reaches the listener branch.
                    ad = null;
                } else {
                    MraidInterstitial interstitial = (MraidInterstitial) this.listener;
                    if (interstitial != null) {
                        interstitial.destroy();
                        listener = null;
                    }
                }
                break;
        }
    }

    /**
     * Forwards finish to the held reserved object for adType 0 and 1 and does nothing for MRAID;
     * if load never stored an object, or destroy already cleared it, nothing happens.
     */
    @Override
    public void onFinished() {
        switch (adType) {
            case 0:
                InterstitialAdapter adapter = (InterstitialAdapter) ad;
                if (adapter != null) {
                    adapter.finish();
                }
                break;
            case 1:
                RewardedAdapter rewardedAdapter = (RewardedAdapter) ad;
                if (rewardedAdapter != null) {
                    rewardedAdapter.finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void show(final ContextProvider contextProvider, final FullscreenAdCallback callback, final RendererConfiguration rendererConfiguration) {
        switch (adType) {
            case 0: {
                Activity activity = contextProvider.getActivity();
                // An activity is required, so this check runs before ad is inspected and wins even
                // when ad is also missing.
                if (activity == null) {
                    callback.onAdShowFailed(AdError2.withMessage("Activity is null"));
                } else {
                    InterstitialAdapter adapter = (InterstitialAdapter) ad;
                    if (adapter == null) {
                        callback.onAdShowFailed(AdError2.withMessage("InternalGAM interstitial object is null"));
                    } else if (adapter.state == 6) {
                        callback.onAdShowFailed(AdError2.withMessage("InternalGAM interstitial object is expired"));
                    } else if (((InterstitialAdapter) ad).state == 3) {
                        // The posted task gets the forwarder stored at load time, not this call's
                        // callback. This call's callback is used only for the synchronous failures
                        // above.
                        BannerEventForwarder listener = (BannerEventForwarder) this.listener;
                        if (listener == null) {
                            callback.onAdShowFailed(AdError2.withMessage("InternalGAM interstitial listener is null"));
                        } else {
                            InterstitialAdapter interstitialAdapter = (InterstitialAdapter) ad;
                            Threads.post(new ShowAdTask(
                                    interstitialAdapter,
                                    activity,
                                    listener,
                                    2
                            ));
                        }
                    } else {
                        callback.onAdShowFailed(AdError2.withMessage("InternalGAM interstitial object not loaded"));
                    }
                }
                break;
            }
            // Mirrors the interstitial branch with the rewarded object and rewarded messages,
            // under the same rules for state 6 and state 3.
            case 1: {
                Activity activity = contextProvider.getActivity();
                if (activity == null) {
                    callback.onAdShowFailed(AdError2.withMessage("Activity is null"));
                } else {
                    RewardedAdapter rewardedAdapter = (RewardedAdapter) ad;
                    if (rewardedAdapter == null) {
                        callback.onAdShowFailed(AdError2.withMessage("InternalGAM rewarded object is null"));
                    } else if (rewardedAdapter.state == 6) {
                        callback.onAdShowFailed(AdError2.withMessage("InternalGAM rewarded object is expired"));
                    } else if (((RewardedAdapter) ad).state == 3) {
                        BannerEventForwarder listener = (BannerEventForwarder) this.listener;
                        if (listener == null) {
                            callback.onAdShowFailed(AdError2.withMessage("InternalGAM rewarded listener is null"));
                        } else {
                            RewardedAdapter ad_2 = (RewardedAdapter) this.ad;
                            Threads.post(new ShowAdTask(
                                    ad_2,
                                    activity,
                                    listener,
                                    2
                            ));
                        }
                    } else {
                        callback.onAdShowFailed(AdError2.withMessage("InternalGAM rewarded object not loaded"));
                    }
                }
                break;
            }
            // MRAID show requires listener to hold an MraidInterstitial that has loaded, has a
            // view and has not been shown yet; each failed condition produces its own message on
            // callback.
            default: {
                MraidInterstitial adObject = (MraidInterstitial) listener;
                if (adObject == null) {
                    callback.onAdShowFailed(AdError2.withMessage("MRAID fullscreen object is null"));
                } else {
                    boolean validation = adObject.loaded;
                    if (!validation || adObject.view == null) {
                        callback.onAdShowFailed(AdError2.withMessage("MRAID fullscreen object is not ready"));
                    } else if (adObject.shown.get()) {
                        callback.onAdShowFailed(AdError2.withMessage("MRAID fullscreen object is already was shown"));
                    } else {
                        MraidInterstitial interstitial = (MraidInterstitial) listener;
                        Context context = contextProvider.getContext();
                        SparseArray interstitials = MraidActivity.f;
                        int interstitialId = interstitial.id;
                        // A null context is reported on the interstitial itself via onShowFailed,
                        // not on callback, and nothing is registered with MraidActivity.
                        if (context == null) {
                            MraidLog.log("MraidActivity", "Context is null during showing MraidActivity");
                            interstitial.onShowFailed(new MraidError(2, "Context is null during showing MraidActivity"));
                        } else {
                            InterstitialType type = (InterstitialType) owner;
                            try {
                                // The interstitial is put into MraidActivity's SparseArray under
                                // its id before the activity starts. The same id goes into the
                                // intent as "InterstitialId", so it is the key linking the two.
                                MraidActivity.f.put(interstitialId, interstitial);
                                Intent clearTopIntent = AbstractDecoder.createClearTopIntent(context, MraidActivity.class);
                                clearTopIntent.putExtra("InterstitialId", interstitialId);
                                clearTopIntent.putExtra("InterstitialType", type);
                                context.startActivity(clearTopIntent);
                            } catch (Throwable throwable) {
                                MraidLog.instance.error("Exception during showing MraidActivity", throwable);
                                interstitial.onShowFailed(MraidError.fromThrowable("Exception during showing MraidActivity", throwable));
                                MraidActivity.f.remove(interstitialId);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
