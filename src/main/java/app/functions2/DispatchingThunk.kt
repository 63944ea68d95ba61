/*
 * Supplies zero-argument callbacks from one class; the opcode fixed at construction picks a branch
 * in invoke. Most branches cast the stored target and forward it to a static helper, read a field
 * from it, or build a value from it. Branches 23, 24 and 27 combine two flows taken from the
 * target into a state flow. That flow is started in the target's own scope with the standard
 * sharing policy and an initial value of false. Other branches only clear state, such as
 * cancelling a stored job or resetting stream fields, and return Unit.
 */
package app.functions2

import android.text.TextUtils

import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.O2
import com.appodeal.ads.adapters.bidon.BidonNetwork
import com.renlarix.sdk.RenlaRixBannerAd
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.renlarix.sdk.RenlaRixOmniAd
import com.renlarix.sdk.RenlaRixRewardedAd
import com.renlarix.sdk.vast.VastAdRenderer

import common.LoggingConfig
import common.ValueHolder

import flows.CombinedFlow
import flows.FlowSharing
import flows.SharingPolicies

import models.Holder

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job

class DispatchingThunk(
    val target: Any?,
    val opcode: Int
) : Function0<Any?> {
    /**
     * The sharing policy is read on every call, before dispatch, even for branches that never use
     * it.
     */
    override fun invoke(): Any? {
        val sharing = SharingPolicies.standard

        when (opcode) {
            // Opcode 0 returns the target unchanged, so the instance acts as a constant supplier.
            0 -> return target
            1 -> return O2.e(target as O2)
            2 -> return BidonNetwork.a(target as AdNetworkInitializationListener)
            3 -> return com.appodeal.ads.context.b_2.a(target as com.appodeal.ads.context.b_2)
            4 -> return com.appodeal.ads.nativead.b_2.a(target as com.appodeal.ads.nativead.b_2)
            5 -> return com.appodeal.ads.nativead.f.a(target as com.appodeal.ads.nativead.f)
            6 -> return com.appodeal.ads.regulator.shared.c.a(target as com.appodeal.ads.regulator.shared.c)
            7 -> return com.appodeal.ads.segments.e.a(target as com.appodeal.ads.segments.e)
            8 -> return com.appodeal.ads.storage.w.b(target as com.appodeal.ads.storage.w)
            9 -> return com.appodeal.ads.utils.session.o_2.b(target as com.appodeal.ads.utils.session.o_2)
            10 -> return RenlaRixBannerAd.c(target as RenlaRixBannerAd)
            11 -> return RenlaRixInterstitialAd.d(target as RenlaRixInterstitialAd)
            12 -> return RenlaRixOmniAd.f(target as RenlaRixOmniAd)
            13 -> return RenlaRixRewardedAd.c(target as RenlaRixRewardedAd)
            14 -> return VastAdRenderer.a(target as VastAdRenderer)
            15 -> {
                // Reads the internal logging flag from the system properties
                val logging = target as LoggingConfig
                // value stays null unless the property is read and non-empty. parseBoolean(null)
                // is false, so a failed lookup or an empty property leaves logging disabled, while
                // "true" in any letter case enables it.
                var value: String? = null
                val property: String

                try {
                    // SystemProperties is a hidden Android class, so its get method is reached
                    // through reflection; any failure in this step takes the catch path.
                    property = Class.forName("android.os.SystemProperties")
                        .getMethod("get", String::class.java)
                        .invoke(null, "debug.moloco.internal_logging") as String
                } catch (e: Exception) {
                    logging.internalLoggingEnabled = java.lang.Boolean.parseBoolean(value)
                    return Unit
                }

                try {
                    if (!TextUtils.isEmpty(property)) {
                        value = property
                    }
                } catch (e: Exception) {
                    value = property
                }

                logging.internalLoggingEnabled = java.lang.Boolean.parseBoolean(value)
                return Unit
            }

            16 -> return (target as com.moloco.sdk.internal.g).a.verifyBannerVisible

            17 -> {
                val revenueData = target as com.moloco.sdk.internal.ilrd.q_2
                // When b or its a field is null, the fallback is whatever b_2.i returns for the
                // literal "toString(...)".
                return revenueData.b?.a ?: androidx.media3.extractor.mp4.b_2.i("toString(...)")
            }

            18 -> return (target as com.moloco.sdk.internal.ortb.model.q_2).d.d

            19 -> {
                // The holder's value must be a q_2. Its c payload is wrapped in b0 only when
                // present, otherwise the branch returns null.
                val payload = ((target as ValueHolder).value as com.moloco.sdk.internal.ortb.model.q_2).c
                return if (payload != null) com.moloco.sdk.internal.publisher.b0(payload) else null
            }

            20 -> {
                val assets = target as com.moloco.sdk.internal.publisher.nativead.model.n_2
                // The four asset fields are combined with + in the order a, b, c, d.
                return assets.a + assets.b + assets.c + assets.d
            }

            // The tablet flag comes from a boolean resource read through the context held in the
            // target's a field.
            21 -> return (target as com.moloco.sdk.internal.services.u_2).a
                .resources
                .getBoolean(com.ironsource.adqualitysdk.sdk.R.bool.isTablet)

            22 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i_2.c(
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i_2
            )

            23 -> {
                val renderer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n_2
                val first = renderer.h
                val second = renderer.f.h
                // Branches 23, 24 and 27 build their transforms the same way; only the second
                // argument to f differs: 2, 3 or 4.
                val transform = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.f(3, 2, null)
                val combined = CombinedFlow(first, second, transform)
                // Readers of the returned state flow see false until the combined flow supplies a
                // value.
                return FlowSharing.stateIn(combined, renderer.e, sharing, false)
            }

            24 -> {
                val renderer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r_2
                val first = renderer.j
                // Unlike branches 23 and 27, the second flow here comes from calling l() rather
                // than reading a field.
                val second = renderer.i.l()
                val transform = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.f(3, 3, null)
                val combined = CombinedFlow(first, second, transform)
                return FlowSharing.stateIn(combined, renderer.e, sharing, false)
            }

            25 -> {
                @Suppress("UNCHECKED_CAST")
                val ref = target as Ref.ObjectRef<Job?>
                // The job is cancelled and then the reference is cleared, so a second call finds
                // null and does nothing.
                ref.element?.cancel(null)
                ref.element = null
                return Unit
            }

            26 -> {
                val stream = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c
                // The three stream references are cleared together; nothing else on the stream is
                // touched.
                stream.c = null
                stream.d = null
                stream.e = null
                return Unit
            }

            27 -> {
                val template = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c
                val first = template.h
                val second = template.e.h
                val transform = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.f(3, 4, null)
                val combined = CombinedFlow(first, second, transform)
                return FlowSharing.stateIn(combined, template.c, sharing, false)
            }

            28 -> {
                // Maps every event name to the trackers that listen for it
                val holder = target as Holder

                @Suppress("UNCHECKED_CAST")
                val trackers = holder.value as Set<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a_2>
                // For example, trackers T1 naming {start, end} and T2 naming {start} give start →
                // [T1, T2] and end → [T1]. A name repeated by flatMap still yields one key, and
                // each key rescans the whole set.
                return trackers.flatMap { it.a() }.associateWith { name ->
                    @Suppress("UNCHECKED_CAST")
                    (holder.value as Set<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a_2>)
                        .filter { it.a().contains(name) }
                }
            }

            else -> {
                val companion = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.i_2
                // The companion's j is handed to k.b first, and only then is a_2.a passed to the
                // companion's own a method.
                companion.k.b(companion.j)
                companion.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2.a)
                return Unit
            }
        }
    }
}
