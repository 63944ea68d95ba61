/*
 * Adapts one stored target object to many callback interfaces at once, so a single instance can be
 * passed wherever any of those interfaces is expected. Each override casts target, and usually its
 * argument, to the type it needs and forwards the call to a static or instance method. A wrong
 * target type throws ClassCastException only when that method is called. The kind field is read
 * only by invoke(Any), a() and get(), where it selects the forwarding target; the other methods
 * ignore it.
 */
package app.media.bridge

import android.graphics.drawable.Drawable
import android.view.Display
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import app.lazy2.ValueSupplier
import app.ui.MessageBuilder
import io.bidmachine.media3.common.b_2
import io.bidmachine.nativead.view.VideoPlayerActivity
import yads.c20
import yads.cm
import yads.df3
import yads.di3
import yads.e21
import yads.et0
import yads.ew0
import yads.fr1
import yads.ga0
import yads.gq0
import yads.hj1
import yads.if3
import yads.ij1
import yads.ip
import yads.it2
import yads.ix0
import yads.jj0
import yads.jn2
import yads.mc0
import yads.md3
import yads.na2
import yads.nu0
import yads.oc2
import yads.qf0
import yads.r43
import yads.rr
import yads.sh2
import yads.sm0
import yads.tg3
import yads.th2
import yads.ui1
import yads.uy
import yads.vk1
import yads.vm0
import yads.wy
import yads.xd1
import yads.yv0
import yads.z71

/**
 * Target must match the type expected by whichever method is called. Kind is fixed at
 * construction.
 */
class ForwardingAdapter(@JvmField val target: Any, @JvmField val kind: Int) : Block, ValueSupplier, th2, e21, ip, ix0, ga0, df3, hj1, wy, uy, na2, gq0, rr, xd1, jn2,
    di3, ListenerSet.Event<Any>, ListenerSet.IterationFinishedEvent<Any>, DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory {

    /**
     * Kind 2 makes get() run the function and cast its result to String.
     */
    constructor(action: Function0<*>) : this(action, 2)

    override fun a(context: Any): Int = ij1.a(
        target as yv0,
        context as ui1,
    )

    override fun invoke(object1: Any) {
        // Kinds 16 to 20 and 22 pass an oc2 argument on to helpers, and kind 25 forwards tracks.
        // Any other kind, such as 21, 23 or 24, falls through to the media metadata branch.
        when (kind) {
            16 -> sm0.a(target as c20, object1 as oc2)
            17 -> sm0.a(target as qf0, object1 as oc2)
            18 -> (target as sm0).a(object1 as oc2)
            19 -> sm0.a(target as fr1, object1 as oc2)
            20 -> sm0.a(target as tg3, object1 as oc2)
            22 -> vm0.a(target as vk1, object1 as oc2)
            25 -> SimpleBasePlayer.d(target as Tracks, object1 as Player.Listener)
            else -> SimpleBasePlayer.F(target as MediaMetadata, object1 as Player.Listener)
        }
    }

    override fun a(value: Long): Long {
        return (target as nu0).a(value)
    }

    /**
     * Receives a listener together with the flag set of events, as ListenerSet's
     * iteration-finished callback supplies them, and hands both to the player.
     */
    override fun invoke(any: Any, flags: FlagSet) = SimpleBasePlayer.s(
        target as SimpleBasePlayer,
        any as Player.Listener,
        flags,
    )

    /**
     * Kind 13 routes to md3, and every other kind routes to z71. The target must be of the
     * matching type.
     */
    override fun a() = if (kind == 13) md3.a(target as md3) else z71.a(target as z71)

    override fun a(drawable: Drawable) {
        et0.a(target as et0, drawable)
    }

    override fun accept(value: Any) {
        mc0.a(target as Exception, value as jj0)
    }

    override fun apply(value: Any): Any = (target as ew0).a(value as r43)

    fun b(j: Long, j2: Long, j3: Long) {
        (target as sh2).a(j, j2, j3)
    }

    fun c(display: Display) {
        (target as if3).a(display)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(
        rendererIndex: Int,
        trackGroup: TrackGroup,
        formatSupports: IntArray,
    ): List<Nothing> {
        // The cast to List<Nothing> only satisfies the generic factory signature and is unchecked
        // at runtime.
        val parameters: DefaultTrackSelector.Parameters = target as DefaultTrackSelector.Parameters
        return DefaultTrackSelector.a(
            parameters, rendererIndex, trackGroup, formatSupports,
        ) as List<Nothing>
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        // Adaptive selections are built by the RandomTrackSelection factory held as target.
        return RandomTrackSelection.Factory.a(
            target as RandomTrackSelection.Factory,
            definition,
        )
    }

    override fun e() {
        it2.a(target as cm)
    }

    /**
     * Builds a log message. Kind 1 appends the activity's b field after the position label. Kind 2
     * runs the stored function, and any other kind runs a MessageBuilder. Outside kind 1, a
     * non-String result throws ClassCastException.
     */
    override fun get(): Any? = when (kind) {
        1 -> "VideoPlayerActivity started, position: " + (target as VideoPlayerActivity).b
        2 -> (target as Function0<*>).invoke() as String
        else -> (target as MessageBuilder).invoke() as String
    }

    // 1 when the codec handles the format's MIME type and supports the format, else 0.
    override fun getScore(value: Any): Int {
        val codecInfo = value as CodecInfo
        val format = target as b_2
        val sampleMimeType = format.n
        val codecMimeType = codecInfo.mimeType
        // Besides the sample MIME type, a single alternative MIME type derived from the format is
        // also accepted.
        val mimeMatches = codecMimeType == sampleMimeType || codecMimeType == CodecMimeTypes.getAlternativeMimeType(format)
        return if (mimeMatches && codecInfo.isFormatSupported(format, false) && codecInfo.isFormatCompatible(format)) 1 else 0
    }
}
