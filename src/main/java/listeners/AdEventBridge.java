/*
 * Adapts one target object to many callback interfaces, so a single class can act as the listener
 * for several unrelated SDK events. Each instance stores a target and a kind. Every callback casts
 * the target to the type it expects and forwards the call, usually to a static helper or a method
 * on that type. Where several interfaces share a method name, the kind picks the branch, so an
 * instance only serves the callbacks that match the kind it was built with. A target of the wrong
 * class fails with ClassCastException.
 */
package listeners;

import android.app.Application;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener;
import com.my.target.f1_2;
import com.my.target.h3_2;
import com.my.target.instreamads.InstreamAd;
import com.my.target.instreamads.InstreamAudioAd;
import com.my.target.j0;
import com.my.target.j3_2;
import com.my.target.m_2;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.NativeAppwallAd;
import com.my.target.nativeads.NativeBannerAd;
import com.my.target.nativeads.views.PromoCardRecyclerView;
import com.my.target.o7_2;
import com.my.target.p3_2;
import com.my.target.q6;
import com.my.target.q8_2;
import com.my.target.ra_2;
import com.my.target.s6;
import com.my.target.t_2;
import com.my.target.u7;
import com.my.target.ua_2;
import com.my.target.v7_2;
import com.my.target.x0_2;
import com.my.target.x_2;
import com.my.target.y7_2;
import com.my.target.y8_2;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;
import com.yandex.div.core.view2.divs.widgets.DivPagerView;
import com.yandex.div.internal.widget.indicator.PagerIndicatorView;

import java.util.List;

import app.playback.ImageSource;
import app.playback.PlayerEvent;
import app.playback.PlayerListener;
import app.playback.PlayerStatus;

import app.dispatch5.ListenerEvent;
import app.dispatch5.Util2;

import audio.SdkVersion;
import audio.TargetTimeConverter;

import mediainfo.MediaInfo;

import net.pubnative.lite.sdk.DeviceInfo;
import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.TopicManager;
import net.pubnative.lite.sdk.api.RequestManager;
import net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity;
import net.pubnative.lite.sdk.contentinfo.AdFeedbackView;
import net.pubnative.lite.sdk.db.OnDatabaseResetListener;
import net.pubnative.lite.sdk.models.AdRequest;
import net.pubnative.lite.sdk.models.AdRequestFactory;
import net.pubnative.lite.sdk.mraid.MRAIDView;
import net.pubnative.lite.sdk.provider.TopicProvider;
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;
import net.pubnative.lite.sdk.utils.browser.BrowserActivity;

import org.bidon.sdk.adapter.AdEvent;
import org.bidon.sdk.ads.Ad;
import org.bidon.sdk.logs.logging.impl.LogExtKt;

import player.PlayerSession;

public final class AdEventBridge implements j0.e.a_2, q8_2.a_2, f1_2.a_2, com.my.target.l_2.b_2, s6.b_2.a_2, x_2.a_2, x0_2.a_2, DivPagerView.OnItemsUpdatedCallback, v7_2.b_2, HyBidAdvertisingId.Listener, OnDatabaseResetListener, TopicProvider.Callback, AdRequestFactory.Callback, MRAIDView.OnExpandCreativeFailListener, BrowserActivity.WebViewCloseListener, InneractiveFullScreenAdRewardedListener, VideoListener, TargetTimeConverter, ListenerEvent {

    /**
     * Picks the branch in a(), a(section, error), invoke and onExpandFailed. Each of those methods
     * has its own set of values and sends any unlisted value to its default branch.
     */
    public final int kind;
    /**
     * Every callback casts this object to its own expected type, so its class must match the
     * callback that will fire.
     */
    public final Object target;

    public AdEventBridge(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void a() {
        int i = this.kind;
        Object obj = this.target;
        // Kinds 0, 1, 4, 5 and 6 each call into the target's own type. Any other kind, such as 2
        // or 7, treats the target as a PromoCardRecyclerView.
        switch (i) {
            case 0:
                ((j0) obj).g();
                return;
            case 1:
                ((j3_2) obj).h();
                return;
            case 4:
                s6.g((s6) obj);
                return;
            case 5:
                ((u7) obj).b();
                return;
            case 6:
                y8_2.a((y8_2) obj);
                return;
            default:
                ((PromoCardRecyclerView) obj).a();
                return;
        }
    }

    @Override
    public final void a(t_2 section, m_2 error) {
        int i = this.kind;
        Object obj = this.target;
        // Kinds 3 and 9 to 12 cast both the target and the section to matching types and pass the
        // error on unchanged. Any other kind goes to the static NativeBannerAd helper, with the
        // section cast to o7_2.
        switch (i) {
            case 3:
                ((ra_2) obj).a((ua_2) section, error);
                return;
            case 9:
                ((InstreamAd) obj).a((h3_2) section, error);
                return;
            case 10:
                ((InstreamAudioAd) obj).a((p3_2) section, error);
                return;
            case 11:
                ((NativeAd) obj).a((o7_2) section, error);
                return;
            case 12:
                ((NativeAppwallAd) obj).a((y7_2) section, error);
                return;
            default:
                NativeBannerAd.a((NativeBannerAd) obj, (o7_2) section, error);
                return;
        }
    }

    /**
     * Ignores kind and calls e() on the target.
     */
    @Override
    public final void b() {
        ((q6.e) this.target).e();
    }

    /**
     * Ignores kind and passes the target to the static PagerIndicatorView helper.
     */
    public final void c() {
        PagerIndicatorView.a((PagerIndicatorView) this.target);
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        // The argument is the listener to notify and the target is the value to deliver. Kinds 25
        // to 28 choose the value's type, and any other kind sends the target as a PlayerEvent.
        PlayerListener model = (PlayerListener) obj;
        switch (i) {
            case 25:
                ImageSource content = (ImageSource) this.target;
                model.onSourceChanged(content);
                return;
            case 26:
                PlayerStatus playerStatus = (PlayerStatus) this.target;
                model.onStatusChanged(playerStatus);
                return;
            case 27:
                MediaInfo mediaInfo = (MediaInfo) this.target;
                model.onMediaInfoChanged(mediaInfo);
                return;
            case 28:
                PlayerSession session = (PlayerSession) this.target;
                // Kind 28 reads the source from the session's state rather than passing the
                // session itself, so it reuses onSourceChanged.
                model.onSourceChanged(session.state.source);
                return;
            default:
                PlayerEvent event = (PlayerEvent) this.target;
                model.onEvent(event);
                return;
        }
    }

    @Override
    public final void onAdRewarded(InneractiveAdSpot inneractiveAdSpot) {
        org.bidon.dtexchange.impl.k_2 rewardedImpl = (org.bidon.dtexchange.impl.k_2) this.target;
        Ad ad = rewardedImpl.b.getAd();
        // A reward event is emitted only while the wrapped object still has an ad; otherwise the
        // callback does nothing.
        if (ad != null) {
            rewardedImpl.emitEvent(new AdEvent.OnReward(ad, null));
        }
    }

    @Override
    public final void onDatabaseReset() {
        HyBid.b((Application) this.target);
    }

    @Override
    public final void onExpandFailed() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 18 treats the target as the feedback activity; every other kind treats it as a
            // feedback view.
            case 18:
                AdFeedbackActivity.a((AdFeedbackActivity) obj);
                return;
            default:
                AdFeedbackView.a((AdFeedbackView) obj);
                return;
        }
    }

    @Override
    public final void onHyBidAdvertisingIdFinish(String id, Boolean bool) {
        DeviceInfo.a((DeviceInfo) this.target, id, bool);
    }

    @Override
    public final void onRequestCreated(AdRequest request) {
        RequestManager.a((RequestManager) this.target, request);
    }

    @Override
    public final void onResult(List list) {
        TopicManager.a((TopicManager) this.target, list);
    }

    @Override
    public final void onVideoCompleted() {
        // The log runs before the cast, so the message appears even if the cast then fails.
        LogExtKt.logInfo("StartIoRewardedImpl", "onVideoCompleted");
        org.bidon.startio.impl.l_2 rewardedImpl = (org.bidon.startio.impl.l_2) this.target;
        Ad ad = rewardedImpl.b.getAd();
        if (ad != null) {
            rewardedImpl.emitEvent(new AdEvent.OnReward(ad, null));
        }
    }

    @Override
    public final void onWebViewCloseRequested() {
        BrowserActivity.b((BrowserActivity) this.target);
    }

    @Override
    public final long timeUsToTargetTime(long durationUs) {
        SdkVersion sdkVersion = (SdkVersion) this.target;
        // Multiplies by rate before dividing by one million to keep integer precision, so the
        // product must fit in a long. For example, 2,500,000 µs at rate 44,100 gives 110,250, and
        // with total 100,000 that value reaches Util2.clamp with limits 0 and 99,999.
        return Util2.clamp((durationUs * sdkVersion.rate) / 1000000L, 0L, sdkVersion.total - 1L);
    }
}
