/*
 * Runs one deferred piece of work chosen by an integer kind, with a target and a payload whose
 * types depend on that kind. The paid-event listeners build kinds 1, 4 and 7 and post them to
 * their adapter, which then reports the converted revenue. Other kinds deliver Google ad load
 * results and failures to a Block callback, run BidMachine start-up, or do Sentry and AppMetrica
 * work such as sending envelopes, sizing storage and writing scope caches. Every case casts its
 * two objects before use. A task whose objects do not match its kind fails with ClassCastException
 * when run.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.view.Choreographer;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.svg.CallbackQueue;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.coroutines.CoroutineHelpers;

import ad.errors.AdError2;
import ad.tasks.AdInstance;
import ad.tasks.Block;
import ad.tasks.MainScene;

import app.ads.admanager.AdListenerAdapter;
import app.ads.admanager.InterstitialLoadCallback;
import app.ads.admanager.RewardedLoadCallback;

import app.callbacks.CallbackDispatcher;
import app.callbacks2.MagicBytesMatcher;
import app.executors.DefaultTaskExecutor;
import app.executors.TaskExecutor;
import app.logging.SdkLog;
import app.prefs.PreferencesStore;
import app.bidmachine.BidMachineScope;
import app.scope.ScopeTask;

import io.appmetrica.analytics.impl.J0;
import io.appmetrica.analytics.impl.Kb;
import io.appmetrica.analytics.impl.V;
import io.appmetrica.analytics.impl.jd_2;
import io.appmetrica.analytics.impl.mg_2;
import io.appmetrica.analytics.impl.ng_2;
import io.appmetrica.analytics.impl.xg_2;
import io.appmetrica.analytics.plugins.PluginErrorDetails;
import io.bidmachine.Debugger;
import io.bidmachine.NetworkRegistry;
import io.bidmachine.SessionManager;
import io.bidmachine.a0_2;
import io.bidmachine.c1_2;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.r1_2;
import io.bidmachine.u1_2;
import io.bidmachine.w0_2;
import io.bidmachine.z;
import io.sentry.ILogger;
import io.sentry.SpotlightIntegration;
import io.sentry.android.core.AppState$LifecycleObserver;
import io.sentry.android.core.f0;
import io.sentry.android.core.internal.util.r_2;
import io.sentry.android.core.m0_2;
import io.sentry.android.core.m_2;
import io.sentry.c5_2;
import io.sentry.f7;
import io.sentry.i1_2;
import io.sentry.l4;
import io.sentry.ndk.NativeScope;
import io.sentry.protocol.v;
import io.sentry.q_2;
import io.sentry.r6_2;
import io.sentry.t5;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

public final class DispatchTask implements Runnable
{
    /**
     * Selects the branch in run. Values 0 to 28 have their own cases, and any other value,
     * including a negative one, reaches default.
     */
    public final int kind;
    /**
     * Both objects are untyped here, and run casts them to the types its kind expects. For
     * example, kind 1 needs a BannerPaidListener target and an AdValue payload.
     */
    public final Object target;
    public final Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
            {
                AdListenerAdapter listener = (AdListenerAdapter) target;
                LoadAdError loadError = (LoadAdError) payload;
                // Wraps the Google load error's code and message as a LOAD_ERROR. Kinds 2 and 6
                // repeat this conversion for interstitial and rewarded adapters.
                AdError2 error = new AdError2(AdError2.LOAD_ERROR, loadError.getCode(), loadError.getMessage());
                ((Block) listener.callback).onLoadFailed((BannerAdapter) listener.adapter, error);
                return;
            }

            // Banner revenue path: AdRequestParams converts the AdValue, and the result is
            // reported on the adapter the listener was built with.
            case 1:
            {
                ((BannerPaidListener) target).adapter.reportRevenue(AdRequestParams.toRevenue((AdValue) payload));
                return;
            }

            case 2:
            {
                InterstitialLoadCallback loadCallback = (InterstitialLoadCallback) target;
                LoadAdError loadError = (LoadAdError) payload;
                AdError2 error = new AdError2(AdError2.LOAD_ERROR, loadError.getCode(), loadError.getMessage());
                ((Block) loadCallback.callback).onLoadFailed((InterstitialAdapter) loadCallback.adapter, error);
                return;
            }

            case 3:
            {
                InterstitialLoadCallback loadCallback = (InterstitialLoadCallback) target;
                // The payload is cast to AdManagerInterstitialAd, so another InterstitialAd
                // subclass would fail here. A null payload passes the cast.
                InterstitialAd ad = (AdManagerInterstitialAd) payload;
                // Stays null when no ad arrived. onLoaded is still called in that case, with a
                // null result.
                MainScene result = null;
                if (ad != null)
                {
                    // The string array goes unchanged to extractPrice. Kind 5 passes a different
                    // array for rewarded ads.
                    Waterfall.Result.EstimatedPrice price = AdRequestParams.extractPrice(ad,
                            new String[] {"zzc", "zza", "a", "a", "k", "ae"});
                    ResponseInfo responseInfo = ad.getResponseInfo();
                    // Each result pairs the estimated price with the text form of the ad's
                    // response info.
                    result = new MainScene(price, responseInfo.toString());
                }

                AdInstance adapter = (InterstitialAdapter) loadCallback.adapter;
                // The result is stored on the adapter before onLoaded, so the callback already
                // finds it there.
                adapter.setLoadResult(result);
                ((Block) loadCallback.callback).onLoaded(adapter, result);
                return;
            }

            // Interstitial revenue path, the same as kind 1 but reached through
            // InterstitialPaidListener.
            case 4:
            {
                ((InterstitialPaidListener) target).adapter.reportRevenue(AdRequestParams.toRevenue((AdValue) payload));
                return;
            }

            // Rewarded counterpart of kind 3, with the adapter cast to AltRewardedAdapter. A null
            // payload again yields a null result that is stored and reported.
            case 5:
            {
                RewardedLoadCallback loadCallback = (RewardedLoadCallback) target;
                RewardedAd ad = (RewardedAd) payload;
                MainScene result = null;
                if (ad != null)
                {
                    Waterfall.Result.EstimatedPrice price = AdRequestParams.extractPrice(ad,
                            new String[] {"zzb", "zza", "b", "k", "ae"});
                    ResponseInfo responseInfo = ad.getResponseInfo();
                    result = new MainScene(price, responseInfo.toString());
                }

                AdInstance adapter = (AltRewardedAdapter) loadCallback.adapter;
                adapter.setLoadResult(result);
                ((Block) loadCallback.callback).onLoaded(adapter, result);
                return;
            }

            // Rewarded load failure, converted in the same way as kinds 0 and 2.
            case 6:
            {
                RewardedLoadCallback loadCallback = (RewardedLoadCallback) target;
                LoadAdError loadError = (LoadAdError) payload;
                AdError2 error = new AdError2(AdError2.LOAD_ERROR, loadError.getCode(), loadError.getMessage());
                ((Block) loadCallback.callback).onLoadFailed((AltRewardedAdapter) loadCallback.adapter, error);
                return;
            }

            // Rewarded revenue path, reached through RewardedPaidListener.
            case 7:
            {
                ((RewardedPaidListener) target).adapter.reportRevenue(AdRequestParams.toRevenue((AdValue) payload));
                return;
            }

            // Kinds 8 to 12 only pass target and payload on to static methods of the listed
            // classes. Kind 11 calls mg_2.a with an ng_2 target, and kind 12 passes its target as
            // an xg_2 with a Throwable payload.
            case 8:
            {
                J0.a((J0) target, (PluginErrorDetails) payload);
                return;
            }

            case 9:
            {
                Kb.a((Kb) target, (V) payload);
                return;
            }

            case 10:
            {
                jd_2.a((jd_2) target, (ArrayList) payload);
                return;
            }

            case 11:
            {
                mg_2.a((ng_2) target, (xg_2) payload);
                return;
            }

            case 12:
            {
                ng_2.b((xg_2) target, (Throwable) payload);
                return;
            }

            case 13:
            {
                // BidMachine start-up. The whole sequence sits in one try, so a throwable at any
                // step skips every later step and is only logged.
                Context context = (Context) payload;
                w0_2 opt = (w0_2) target;

                try
                {
                    Debugger.setup(context);
                    r1_2 preferenceWatcher = opt.k;
                    SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                    defaultPrefs.registerOnSharedPreferenceChangeListener(preferenceWatcher.a);
                    String[] keys = r1_2.i;
                    // Feeds the first seven keys of r1_2.i through the watcher once, so values
                    // already stored are handled now and not only on later changes. r1_2.i must
                    // hold at least seven entries.
                    for (int index = 0; index < 7; index++) {
                        preferenceWatcher.a(defaultPrefs, keys[index]);
                    }

                    a0_2 starter = opt.n;
                    // The false-to-true compareAndSet lets only the first run that wins it submit
                    // the start task, even if this kind runs again.
                    if (starter.a.compareAndSet(false, true))
                    {
                        TaskExecutor taskExecutor = c1_2.i();
                        z startTask = new z(0, context, starter);
                        // A throwable from submitting is swallowed, and the flag stays true, so
                        // later runs do not submit again.
                        try {
                            ((DefaultTaskExecutor) taskExecutor).executor.execute(startTask);
                        } catch (Throwable ignored) {
                        }
                    }

                    CallbackQueue holder = opt.A;
                    CallbackDispatcher dispatcher = (CallbackDispatcher) holder.dispatcher;
                    // The dispatcher work is only queued here. The queue is started at
                    // opt.A.start(), after the networks and opt.c().
                    holder.enqueue(new u1_2(dispatcher, 0));
                    // An opt.z of 0 means the first-launch time has not been loaded yet in this
                    // process.
                    if (opt.z == 0L)
                    {
                        SharedPreferences prefs = PreferencesStore.getPreferences(context);
                        long ts = MagicBytesMatcher.getLong(prefs, "first_app_launch_ms", 0L);
                        // A stored 0 means nothing was saved, so the current time is written. If
                        // the first launch stores 1000, every later launch reads 1000 back and
                        // keeps it.
                        if (ts == 0L)
                        {
                            ts = System.currentTimeMillis();
                            MagicBytesMatcher.putLong(prefs, "first_app_launch_ms", ts);
                        }

                        opt.z = ts;
                    }

                    opt.q.initialize(context);
                    // Core networks are registered before the asynchronous initialisation of
                    // networks that follows.
                    NetworkRegistry.registerCoreNetworks();
                    NetworkRegistry.initializeNetworksAsync(context, null);
                    opt.c();
                    opt.A.start();
                    SdkLog.debug("BidMachine", "Init Kt");
                    CoroutineHelpers.launch(BidMachineScope.scope, null, null, new ScopeTask(2, null), 3);
                }
                catch (Throwable throwable)
                {
                    SdkLog.error(throwable);
                }

                return;
            }

            case 14:
            {
                SessionManager.a((SessionManager) target, (Context) payload);
                return;
            }

            case 15:
            {
                // Reads the shutdown timeout in milliseconds from the target's options and hands
                // it to the payload's i method.
                long timeoutMillis = ((l4) target).getOptions().getShutdownTimeoutMillis();
                ((i1_2) payload).i(timeoutMillis);
                return;
            }

            case 16:
            {
                // Sends one Sentry envelope to Spotlight. Failures are logged through
                // integration.c and never rethrown.
                c5_2 envelope = (c5_2) payload;
                SpotlightIntegration integration = (SpotlightIntegration) target;

                try
                {
                    // Missing options raise IllegalArgumentException, which the outer catch logs
                    // as a connection failure.
                    if (integration.b == null) {
                        throw new IllegalArgumentException("SentryOptions are required to send envelopes.");
                    }

                    // A Spotlight URL set in the options wins. Otherwise the boolean n_2.a picks
                    // one of two local stream URLs.
                    String urlString = integration.b.getSpotlightConnectionUrl() != null
                            ? integration.b.getSpotlightConnectionUrl()
                            : io.sentry.util.n_2.a ? "http://10.0.2.2:8969/stream" : "http://localhost:8969/stream";
                    HttpURLConnection connection = SpotlightIntegration.c(urlString);

                    // The envelope is serialized through gzip straight into the request body.
                    // Try-with-resources closes the gzip stream first, which writes its trailer,
                    // and then the output stream.
                    try (OutputStream outputStream = connection.getOutputStream();
                         GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        integration.b.getSerializer().b(envelope, gzipStream);
                    }
                    catch (Throwable throwable)
                    {
                        integration.c.b(t5.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", throwable);
                    }
                    finally
                    {
                        // Runs whether or not the write failed: it logs the response code, then
                        // passes the connection to SpotlightIntegration.a. If getResponseCode
                        // throws, the outer catch logs that exception.
                        integration.c.g(t5.DEBUG, "Envelope sent to spotlight: %d", new Object[] {connection.getResponseCode()});
                        SpotlightIntegration.a(connection);
                    }
                }
                catch (Exception exception)
                {
                    integration.c.b(t5.ERROR, "An exception occurred while creating the connection to spotlight.", exception);
                }

                return;
            }

            // Passes the payload logger to the target's c method.
            case 17:
            {
                ((f0) target).c((ILogger) payload);
                return;
            }

            case 18:
            {
                AppState$LifecycleObserver observer = (AppState$LifecycleObserver) payload;
                // A null payload is ignored. Otherwise the observer is removed from the
                // process-wide lifecycle.
                if (observer != null) {
                    ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
                }

                return;
            }

            case 19:
            {
                // Fills storage sizes into the Sentry device payload. Fields r and s come from the
                // primary external files directory, and t and u from a secondary one.
                m0_2 contextProvider = (m0_2) target;
                Context context = contextProvider.a;
                File externalDir = context.getExternalFilesDir(null);
                io.sentry.protocol.f device = (io.sentry.protocol.f) payload;
                r6_2 options = contextProvider.b;

                // When the primary directory is unavailable, r and s are left as they were.
                if (externalDir != null)
                {
                    StatFs mainStat = new StatFs(externalDir.getPath());
                    Long totalInternal;
                    try {
                        // Total bytes are block size times block count. For example, 4096-byte
                        // blocks times 1,000,000 blocks gives 4,096,000,000. Any failure is logged
                        // and stores null.
                        totalInternal = mainStat.getBlockSizeLong() * mainStat.getBlockCountLong();
                    } catch (Throwable throwable) {
                        options.getLogger().b(t5.ERROR, "Error getting total internal storage amount.", throwable);
                        totalInternal = null;
                    }
                    device.r = totalInternal;

                    Long unusedInternal;
                    try {
                        // Unused space counts only the blocks available to the app, at the same
                        // block size.
                        unusedInternal = mainStat.getBlockSizeLong() * mainStat.getAvailableBlocksLong();
                    } catch (Throwable throwable) {
                        options.getLogger().b(t5.ERROR, "Error getting unused internal storage amount.", throwable);
                        unusedInternal = null;
                    }
                    device.s = unusedInternal;
                }

                StatFs externalStat;

                try
                {
                    // Any throwable during the lookup leaves externalStat null, so t and u are not
                    // touched.
                    File[] externalDirs = context.getExternalFilesDirs(null);
                    File externalStorage = null;
                    if (externalDirs != null)
                    {
                        String primaryPath = externalDir != null ? externalDir.getAbsolutePath() : null;
                        // first directory that is not under the primary external files directory
                        for (File file : externalDirs) {
                            // A null or empty primary path accepts the first non-null entry.
                            // Otherwise any entry whose path contains the primary path, including
                            // the primary directory itself, is skipped.
                            if (file != null && (primaryPath == null || primaryPath.isEmpty()
                                    || !file.getAbsolutePath().contains(primaryPath))) {
                                externalStorage = file;
                                break;
                            }
                        }
                    }
                    else
                    {
                        options.getLogger().g(t5.INFO, "Not possible to read getExternalFilesDirs");
                    }

                    // If every entry was null or under the primary path, no StatFs is built and t
                    // and u stay unset.
                    externalStat = externalStorage != null ? new StatFs(externalStorage.getPath()) : null;
                }
                catch (Throwable throwable)
                {
                    options.getLogger().g(t5.INFO, "Not possible to read external files directory");
                    externalStat = null;
                }

                // Filled the same way as r and s, but from the secondary volume.
                if (externalStat != null)
                {
                    Long totalExternal;
                    try {
                        totalExternal = externalStat.getBlockSizeLong() * externalStat.getBlockCountLong();
                    } catch (Throwable throwable) {
                        options.getLogger().b(t5.ERROR, "Error getting total external storage amount.", throwable);
                        totalExternal = null;
                    }
                    device.t = totalExternal;

                    Long unusedExternal;
                    try {
                        unusedExternal = externalStat.getBlockSizeLong() * externalStat.getAvailableBlocksLong();
                    } catch (Throwable throwable) {
                        options.getLogger().b(t5.ERROR, "Error getting unused external storage amount.", throwable);
                        unusedExternal = null;
                    }
                    device.u = unusedExternal;
                }

                return;
            }

            case 20:
            {
                // Choreographer.getInstance throws on a thread without a Looper. The error is then
                // logged through the payload and reporter.k keeps its previous value.
                r_2 reporter = (r_2) target;

                try
                {
                    reporter.k = Choreographer.getInstance();
                }
                catch (Throwable throwable)
                {
                    ((m_2) payload).b(t5.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", throwable);
                }

                return;
            }

            case 21:
            {
                // Copies a Sentry breadcrumb into the native scope as plain strings: level,
                // message, type, category, timestamp and serialized data.
                io.sentry.android.ndk.b_2 bridge = (io.sentry.android.ndk.b_2) target;
                r6_2 options = bridge.a;
                io.sentry.h_2 breadcrumb = (io.sentry.h_2) payload;
                t5 breadcrumbLevel = breadcrumb.j;
                // Locale.ROOT keeps the lowercased level name the same under every device locale.
                // A null level stays null.
                String level = breadcrumbLevel != null ? breadcrumbLevel.name().toLowerCase(Locale.ROOT) : null;
                String timestamp = q_2.e(breadcrumb.c());
                String data = null;

                try
                {
                    ConcurrentHashMap breadcrumbData = breadcrumb.g;
                    // Empty data is not serialized and data stays null. A serialization failure is
                    // logged, and the breadcrumb is still sent without data.
                    if (!breadcrumbData.isEmpty()) {
                        data = options.getSerializer().a(breadcrumbData);
                    }
                }
                catch (Throwable throwable)
                {
                    options.getLogger().f(t5.ERROR, throwable, "Breadcrumb data is not serializable.");
                }

                String message = breadcrumb.e;
                String type = breadcrumb.h;
                String category = breadcrumb.f;
                NativeScope.nativeAddBreadcrumb(level, message, type, category, timestamp, data);
                return;
            }

            case 22:
            {
                f7 span = (f7) payload;
                // The span's b and c values are sent to the native scope as text, as trace id and
                // span id.
                String traceId = span.b.toString();
                String spanId = span.c.toString();
                NativeScope.nativeSetTrace(traceId, spanId);
                return;
            }

            case 23:
            {
                io.sentry.util.c.a((File) target);
                ((io.sentry.android.replay.capture.e) payload).j(-1);
                return;
            }

            case 24:
            {
                io.sentry.android.core.q_2 work = (io.sentry.android.core.q_2) target;

                try
                {
                    // A failure of the finalize work is logged rather than rethrown, so run
                    // returns normally.
                    work.run();
                }
                catch (Throwable throwable)
                {
                    ((r6_2) payload).getLogger().b(t5.ERROR, "Failed to execute task ReplayIntegration.finalize_previous_replay", throwable);
                }

                return;
            }

            case 25:
            {
                Runnable task = (Runnable) target;

                try
                {
                    // Any throwable is logged with the task's name when it is an e instance, or
                    // with an empty name otherwise, and run then returns normally.
                    task.run();
                }
                catch (Throwable throwable)
                {
                    ((io.sentry.android.replay.util.d) payload).c.getLogger().b(t5.ERROR, "Failed to execute task " + (task instanceof io.sentry.android.replay.util.e ? ((io.sentry.android.replay.util.e) task).b : ""), throwable);
                }

                return;
            }

            case 26:
            {
                io.sentry.h_2 breadcrumb = (io.sentry.h_2) payload;
                io.sentry.cache.g cache = (io.sentry.cache.g) target;

                // Only IOException is caught here. Any other exception from adding the breadcrumb
                // propagates out of run.
                try
                {
                    ((io.sentry.cache.tape.e) cache.b.a()).d(breadcrumb);
                }
                catch (IOException exception)
                {
                    cache.a.getLogger().b(t5.ERROR, "Failed to add breadcrumb to file queue", exception);
                }

                return;
            }

            case 27:
            {
                io.sentry.cache.g replayCache = (io.sentry.cache.g) target;
                // Kinds 27 and 28 both write through b_2.d into the .scope-cache area, each under
                // its own file name.
                io.sentry.cache.b_2.d(replayCache.a, (v) payload, ".scope-cache", "replay.json");
                return;
            }

            case 28:
            {
                io.sentry.cache.g transactionCache = (io.sentry.cache.g) target;
                String transaction = (String) payload;
                // A null transaction is not written. Instead the cache's a method is called with
                // the transaction.json name.
                if (transaction == null) {
                    transactionCache.a("transaction.json");
                } else {
                    io.sentry.cache.b_2.d(transactionCache.a, transaction, ".scope-cache", "transaction.json");
                }

                return;
            }

            default:
            {
                // Every kind not matched above lands here, so a wrong kind with mismatched objects
                // fails at these casts. Failures inside the operation itself are logged as
                // serialization failures.
                Runnable operation = (Runnable) payload;
                io.sentry.cache.g cache = (io.sentry.cache.g) target;

                try
                {
                    operation.run();
                }
                catch (Throwable throwable)
                {
                    cache.a.getLogger().b(t5.ERROR, "Serialization task failed", throwable);
                }
            }
        }
    }
}
