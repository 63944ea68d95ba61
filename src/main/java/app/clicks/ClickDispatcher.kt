/*
 * Implements a single click listener that routes each click to one of 29 numbered branches (0 to
 * 28) or a fallback, chosen by the integer kind fixed at construction. target is stored untyped
 * and cast on each click to the type that branch expects, so target and kind must match: a
 * mismatched target throws ClassCastException only when the view is clicked, not when the listener
 * is built. Most branches pass target and the clicked view to a static handler, while the rest
 * call methods or properties on target directly.
 */
package app.clicks

import android.view.View
import ads.AdViewWrapper
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.appodeal.ads.adapters.iab.unified.VideoPlayerActivity
import com.appodeal.ads.s3
import com.chartboost.sdk.impl.b9_2
import com.chartboost.sdk.impl.`b9_2$b`
import com.facebook.internal.b0
import com.google.android.material.datepicker.MaterialDatePicker
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView
import com.moloco.sdk.internal.publisher.nativead.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.g
import com.pubmatic.sdk.common.ctaoverlay.POBCTAOverlayHandler
import com.yandex.div.core.view2.errors.ErrorView
import dialogs.DialogContextFinder
import app.ui.DialogActionRunner
import app.ui.DialogHolder
import io.bidmachine.PrivacySheetData
import widgets.Cup
import yads.d90
import yads.ma1
import yads.pb_2
import yads.y41

/** Forwards a click to one of several handlers, chosen by [kind]. */
public class ClickDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {

    /**
     * Reads kind on every call, so one instance always takes the same branch; p1 is the clicked
     * view and is forwarded to the handlers that accept a view argument.
     */
    override fun onClick(p1: View) {
        // Any kind outside 0 to 28, including negative values, falls through to the last branch,
        // which casts target to b9_2.
        when (kind) {
            0 -> ComponentButton.a(target as ComponentButton, p1)
            1 -> ComponentFrameLayout.a(target as ComponentFrameLayout, p1)
            2 -> ComponentGridView.a(target as ComponentGridView, p1)
            3 -> ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, p1)
            4 -> ComponentImageView.a(target as ComponentImageView, p1)
            5 -> ComponentInduceClickView.a(target as ComponentInduceClickView, p1)
            6 -> ComponentLinearLayout.a(target as ComponentLinearLayout, p1)
            7 -> ComponentListView.a(target as ComponentListView, p1)
            8 -> ComponentRelativeLayout.a(target as ComponentRelativeLayout, p1)
            9 -> ComponentScrollView.a(target as ComponentScrollView, p1)
            10 -> ComponentTextView.a(target as ComponentTextView, p1)
            11 -> ErrorView.a(target as ErrorView, p1)
            // Finds the dialog context from the clicked view and its context, then hands it to
            // b0.X together with the privacy parameters taken from target.
            12 -> {
                val it = target as PrivacySheetData
                val context = DialogHolder.current
                val dialogContext = DialogContextFinder.findDialogContext(p1.context, p1)
                b0.X(dialogContext, it.getPrivacySheetParams())
            }
            13 -> d90.a(target as ma1, p1)
            14 -> pb_2.a(target as pb_2, p1)
            15 -> y41.a(target as y41, p1)
            16 -> ComponentWebView.a(target as ComponentWebView, p1)
            17 -> target as AdViewWrapper
            18 -> MaxNativeAdView.b(target as MaxNativeAd, p1)
            19 -> VideoPlayerActivity.a(target as VideoPlayerActivity, p1)
            20 -> s3.a(target as s3, p1)
            21 -> {
                // Switches the picker between its two input modes
                val materialDatePicker = target as MaterialDatePicker<*>
                // B's enabled state is set from whether the current selection is complete,
                // computed before the mode changes below.
                materialDatePicker.B.setEnabled(materialDatePicker.a().isSelectionComplete())
                materialDatePicker.z.toggle()
                // o acts as a two-state flag: 1 becomes 0, and 0 or any other value becomes 1.
                materialDatePicker.o = if (materialDatePicker.o == 1) 0 else 1
                // e and then d run after the flip, so both see the new value of o.
                materialDatePicker.e(materialDatePicker.z)
                materialDatePicker.d()
            }
            22 -> MoreOfferContainerView.c(target as MoreOfferContainerView, p1)
            23 -> SoundImageView.b(target as SoundImageView, p1)
            // The nullable cast lets a null target through, in which case the safe call skips the
            // invocation and the click does nothing.
            24 -> (target as b_2?)?.invoke()
            // Passes a fixed address string to b.a of target; the clicked view is not used.
            25 -> (target as g).b.a("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
            26 -> POBCTAOverlayHandler.b(target as POBCTAOverlayHandler, p1)
            // The Cup and DialogActionRunner branches ignore the clicked view and only run the
            // action held by target.
            27 -> (target as Cup).action.invoke()
            28 -> (target as DialogActionRunner).invoke()
            else -> `b9_2$b`.a(target as b9_2, p1)
        }
    }
}
