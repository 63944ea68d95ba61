/*
 * Serves as one callback object for many unrelated interfaces: each method casts target to the
 * type it needs, then forwards the call or computes a value from it. A caller must therefore pair
 * a method with a target of matching type, or the cast fails. Secondary constructors fix matching
 * tag and target pairs, and tag itself only picks the branch in onTimePassed. The track-naming
 * methods share a Resources target and build labels through joinWithSeparator. The ad listener
 * methods set ready, failed and closed flags before notifying, and for ScreenshotDetector,
 * processBitmap fans a captured bitmap out to one task per algorithm.
 */
package app.screenshot

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Shader
import android.os.Handler
import android.text.TextUtils
import android.util.SparseArray
import android.util.SparseIntArray

import com.google.android.exoplayer2.R

import app.bridge.ContinuousLoader
import app.bridge.LoaderCallback
import app.bridge.SessionEventDispatcher
import app.bridge.TrackGroupList

import ad.ShaderSource
import ad.model.PrivacySheet

import startup.StartCallback

import java.io.InputStream
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor

import app.playback.MediaTrackGroup
import app.playback.MimeTypeUtil
import app.playback.PlaybackConstants

import kotlin.text.Charsets

import app.dispatch5.Util2

import org.anddev.andengine.engine.handler.timer.ITimerCallback
import org.anddev.andengine.engine.handler.timer.TimerHandler

import segments.ItemRemoval

import mraid.ViewCallback
import mraid.StateHolder
import mraid.ValueReader
import mraid.LoadingScene
import mraid.CacheMapWriter
import mraid.MraidContainer
import mraid.DelayedScheduleAction

import registry.ComponentRegistry

import continuations.CollectContinuation

import iab.Cup
import iab.ClearSpriteRunnable
import iab.MainScene
import iab.CallbackHolder
import iab.InterstitialAd

import app.scar.ActionRunnable

import app.game.ChallengeScreen
import app.game.LevelScene
import game.achievement.EffectManager
import game.achievement.RewardTable

import actions.ActionCallback
import bitmaps.BitmapUtils
import clicks.ClickCallback
import config.BasicConfig
import config.ExtendedConfig
import crypto.CryptoSettings
import dash.SegmentUri
import delivery.DeliveryListener
import drm.SessionError
import errors.IabError
import failures.AdFailure
import hls.HlsPeriod
import io.bidmachine.media3.common.Format
import json.ByteArrayPools
import json.StreamReader
import logging.ErrorReporter
import media.FormatHandler
import network.HandlerExecutor
import network.QueuedRequest
import network.RequestResponse
import network.ResponsePoster
import pool.ObjectPool
import relay.TaggedCallback
import renderer.Capabilities
import state.StateGroupController
import views.TrackedView
import visibility.TrackerCallback

// Adapter shared by several unrelated callbacks; [tag] tells which role [target] plays.
class MultiAdapter private constructor(@JvmField val tag: Int, @JvmField var target: Any?) :
    ShaderSource, DelayedScheduleAction, ViewCallback, ItemRemoval, ComponentRegistry, ITimerCallback,
    TrackerCallback, LoaderCallback, StartCallback, ResponsePoster, MainScene, CallbackHolder, CollectContinuation, FormatHandler {

    /**
     * The target comes from defaultTarget, so tag 16 starts with an empty SparseArray, tag 29 with
     * ObjectPool(11), and any unlisted tag with a new StateHolder.
     */
    constructor(tag: Int) : this(tag, defaultTarget(tag))
    /**
     * The flag is not read and target starts null, so target must be assigned before any method
     * that casts it is called.
     */
    constructor(tag: Int, flag: Boolean) : this(tag, (null as Any?))
    /**
     * Taking target first keeps this signature distinct from the private (tag, target)
     * constructor.
     */
    constructor(target: Any?, tag: Int) : this(tag, target)
    constructor(shader: Shader) : this(12, shader)
    /**
     * Wrapping the handler in a HandlerExecutor lets deliverResponse treat target as an Executor.
     */
    constructor(handler: Handler?) : this(20, HandlerExecutor(handler))
    /**
     * A Resources target is what getRoleString, getTrackName and joinWithSeparator cast to when
     * reading the track label strings.
     */
    constructor(resources: Resources) : this(6, resources)
    constructor(stateGroupController: StateGroupController) : this(18, stateGroupController)
    constructor(config: BasicConfig) : this(26, config)
    constructor(config: ExtendedConfig) : this(27, config)
    /**
     * The stream is wrapped in a UTF-8 StreamReader, and releaseBuffer later returns that reader's
     * byte array to the shared pool.
     */
    constructor(stream: InputStream) : this(19, StreamReader(stream, Charsets.UTF_8))

    private companion object {
        fun defaultTarget(tag: Int): Any =
            when (tag) {
                14 -> io.sentry.android.replay.b_2(5, 1.0f, false)
                16 -> SparseArray<Any>()
                28 -> ValueReader()
                29 -> ObjectPool(11)
                else -> StateHolder()
            }
    }

    override fun isExplicit(): Boolean = true

    /**
     * With tag 8 the timer keeps polling a ChallengeScreen. Each tick either finishes the
     * challenge once the overlay is complete or resets the handler to wait another period, and it
     * does nothing once bonusApplied is set.
     */
    override fun onTimePassed(handler: TimerHandler) {
        when (tag) {
            8 -> {
                val screen = target as ChallengeScreen
                if (!screen.bonusApplied) {
                    if (screen.overlay.isComplete()) {
                        screen.finishChallenge()
                    } else {
                        handler.reset()
                    }
                }
            }
            else -> {
                // Any tag other than 8 expects target to be a LevelScene whose current level is
                // passed to the effect trigger.
                val effects = EffectManager.getInstance()
                val rewardIcons: SparseIntArray = RewardTable.rewardIcons
                effects.trigger(2026, (target as LevelScene).game.currentLevel)
            }
        }
    }

    fun release(dispatcher: SessionEventDispatcher?) = Unit

    fun acquire(dispatcher: SessionEventDispatcher?) = Unit

    fun requiresSecureDecoder(mimeType: String?): Boolean = false

    fun getState() = 1

    /**
     * The segment-index methods describe a single segment numbered 0 that starts at time 0. Every
     * position maps to the same target URI, and the total and available counts are both 1.
     */
    override fun getSegmentUrl(position: Long): SegmentUri = target as SegmentUri

    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long) = 0L

    override fun getTimeUs(segmentNum: Long) = 0L

    override fun getSegmentCount(duration: Long) = 1L

    override fun getFirstSegmentNum() = 0L

    /**
     * The second argument is returned unchanged as the duration.
     */
    override fun getDurationUs(id: Long, index: Long) = index

    /**
     * The returned value is Long.MIN_VALUE + 1.
     */
    override fun getNextSegmentAvailableTimeUs(node: Long, next: Long) = -9223372036854775807L

    override fun getAvailableSegmentCount(start: Long, seekPosition: Long) = 1L

    override fun getFirstAvailableSegmentNum(availabilityStart: Long, now: Long) = 0L

    fun getError() = target as SessionError

    fun getCryptoConfig(): CryptoSettings? = null

    fun getSchemeUuid(): UUID = PlaybackConstants.UUID_NIL

    /**
     * hasBeenShown is set before the impression is processed, so the callback already sees the
     * view as shown.
     */
    override fun onTrackerImpression() {
        (target as TrackedView).apply {
            hasBeenShown = true
            processCallback.processVisibilityTrackerImpression()
        }
    }

    override fun isTrackerShown(): Boolean = (target as TrackedView).processCallback.processVisibilityTrackerShown()

    /**
     * The call is logged even when the scene has no listener attached; the forward is skipped in
     * that case.
     */
    override fun onPlayVideo(url: String?) {
        CacheMapWriter.log("MraidInterstitial", "ViewListener - onPlayVideo (%s)", url)
        val listener = (target as LoadingScene).`interface`
        listener?.onPlayVideo(url)
    }

    /**
     * Non-image formats yield 0, recognised image types yield 4 when the SDK supports them, and
     * any other image yields 1. For example, image/heic on SDK 25 misses its version check and
     * falls through to 1.
     */
    fun supportsFormat(format: Format): Int {
        val mimeType = format.sampleMimeType
        if (mimeType != null && MimeTypeUtil.isImage(mimeType)) {
            val sdkInt = Util2.SDK_INT
            when (mimeType) {
                "image/avif" -> if (sdkInt >= 34) return Capabilities.create(4, 0, 0, 0)
                "image/heic", "image/heif" -> if (sdkInt >= 26) return Capabilities.create(4, 0, 0, 0)
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> return Capabilities.create(4, 0, 0, 0)
            }
            return Capabilities.create(1, 0, 0, 0)
        }
        return Capabilities.create(0, 0, 0, 0)
    }

    /**
     * The value is tried as an Int, then as a Double, then as a float through the reader, then as
     * parsed text, and the first non-null answer wins. A Double 3.9 becomes 3 by truncation; the
     * text "abc" is reported and gives null.
     */
    fun asInteger(value: Any?): Int? {
        if (value == null) {
            return null
        }
        val reader = target as ValueReader
        val intValue = reader.readInt(value)
        if (intValue != null) {
            return intValue
        }
        val doubleValue = value as? Double
        if (doubleValue != null) {
            return doubleValue.toInt()
        }
        val floatValue = reader.readFloat(value)
        if (floatValue != null) {
            return floatValue.toInt()
        }
        val text = reader.readString(value)
        if (text != null) {
            return try {
                text.toInt()
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            }
        }
        return null
    }

    /**
     * Unlike asInteger, the text step goes through asString, which falls back to toString(). Any
     * non-null value that is neither float nor int is therefore parsed from its string form.
     */
    fun asFloat(value: Any?): Float? {
        if (value == null) {
            return null
        }
        val reader = target as ValueReader
        val floatValue = reader.readFloat(value)
        if (floatValue != null) {
            return floatValue
        }
        val intValue = reader.readInt(value)
        if (intValue != null) {
            return intValue.toFloat()
        }
        val text = asString(value)
        if (text != null) {
            return try {
                text.toFloat()
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            }
        }
        return null
    }

    /**
     * A null value or one that is neither Boolean nor readable text returns fallback. Readable
     * text uses Kotlin toBoolean, so "TRUE" gives true and "yes" gives false rather than fallback.
     */
    fun asBoolean(value: Any?, fallback: Boolean?): Boolean? {
        if (value == null) {
            return fallback
        }
        val reader = target as ValueReader
        val direct = value as? Boolean
        if (direct != null) {
            return direct
        }
        val text = reader.readString(value) ?: return fallback
        return try {
            text.toBoolean()
        } catch (e: Exception) {
            ErrorReporter.report(e)
            fallback
        }
    }

    /**
     * The reader's string is preferred; otherwise the value's own toString() is used, with
     * failures reported and turned into null.
     */
    fun asString(value: Any?): String? {
        if (value == null) {
            return null
        }
        val text = (target as ValueReader).readString(value)
        if (text != null) {
            return text
        }
        return try {
            value.toString()
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
    }

    /**
     * An empty or "und" language gives no language part. Otherwise the locale's display name in
     * the display locale has its first code point uppercased, so a lowercase name such as French
     * "anglais" becomes "Anglais".
     */
    fun getLanguageString(format: Format): String {
        val language = format.language
        val empty = TextUtils.isEmpty(language)
        var displayName: String
        if (!empty && "und" != language) {
            val locale = Locale.forLanguageTag(language)
            // On SDK 24 and up the DISPLAY category locale is used; older releases fall back to
            // the plain default locale.
            val displayLocale = if (Util2.SDK_INT >= 24) {
                Locale.getDefault(Locale.Category.DISPLAY)
            } else {
                Locale.getDefault()
            }
            displayName = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Measuring one code point, not one char, keeps a surrogate pair intact when
                    // uppercasing the first letter.
                    val offset = displayName.offsetByCodePoints(0, 1)
                    displayName = displayName.substring(0, offset).uppercase(displayLocale) +
                        displayName.substring(offset)
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                displayName = ""
            }
        } else {
            displayName = ""
        }
        // The language is joined with the role text; if both are empty, the format's label is
        // used, or "" when there is none.
        var name = joinWithSeparator(displayName, getRoleString(format))
        if (TextUtils.isEmpty(name)) {
            val label = format.label
            name = if (!TextUtils.isEmpty(label)) label else ""
        }
        return name
    }

    /**
     * Role flag bits are tested in a fixed order: 2, 4, 8, then either bit in 0x440, each adding
     * its string. For example, roleFlags 0x0A yields the alternate and commentary strings joined
     * by exo_item_list.
     */
    fun getRoleString(format: Format): String {
        val resources = target as Resources
        var role = if ((format.roleFlags and 2) != 0) {
            resources.getString(R.string.exo_track_role_alternate)
        } else {
            ""
        }
        val roleFlags = format.roleFlags
        if ((roleFlags and 4) != 0) {
            role = joinWithSeparator(role, resources.getString(R.string.exo_track_role_supplementary))
        }
        if ((roleFlags and 8) != 0) {
            role = joinWithSeparator(role, resources.getString(R.string.exo_track_role_commentary))
        }
        return if ((roleFlags and 0x440) != 0) {
            joinWithSeparator(role, resources.getString(R.string.exo_track_role_closed_captions))
        } else {
            role
        }
    }

    /**
     * When the MIME type gives no track type (-1), the type is inferred. A video codec or any
     * known width or height gives 2, an audio codec or any known channel count or sample rate
     * gives 1, and otherwise it stays -1.
     */
    fun getTrackName(format: Format): String {
        var trackType = MimeTypeUtil.getTrackType(format.sampleMimeType)
        val channelCount = format.channelCount
        val height = format.height
        val width = format.width
        if (trackType == -1) {
            val codecs = format.codecs
            trackType = if (MimeTypeUtil.getVideoMediaMimeType(codecs) == null) {
                if (MimeTypeUtil.getAudioMediaMimeType(codecs) == null) {
                    if (width != -1 || height != -1) {
                        2
                    } else if (channelCount == -1 && format.sampleRate == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else {
                2
            }
        }
        val resources = target as Resources
        val bitrate = format.bitrate
        // Type 2 combines role, WxH and bitrate in millions of bits per second, so a bitrate of
        // 2500000 is formatted as 2.5.
        val name: String = if (trackType == 2) {
            joinWithSeparator(
                getRoleString(format),
                if (width != -1 && height != -1) resources.getString(R.string.exo_track_resolution, width, height) else "",
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1E06f) else ""
            )
        } else if (trackType == 1) {
            joinWithSeparator(
                getLanguageString(format),
                if (channelCount != -1 && channelCount >= 1) {
                    // Channel counts 6 and 7 both map to the 5.1 string and 8 to 7.1. Counts 3 to
                    // 5 and above 8 get the generic surround string.
                    when (channelCount) {
                        1 -> resources.getString(R.string.exo_track_mono)
                        2 -> resources.getString(R.string.exo_track_stereo)
                        6, 7 -> resources.getString(R.string.exo_track_surround_5_point_1)
                        8 -> resources.getString(R.string.exo_track_surround_7_point_1)
                        else -> resources.getString(R.string.exo_track_surround)
                    }
                } else {
                    ""
                },
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1E06f) else ""
            )
        } else {
            getLanguageString(format)
        }
        // With an empty name, a non-blank language is shown through resource 2131951869, and
        // anything else gets the unknown-track string. Blankness is tested by trimming characters
        // up to and including space.
        if (name.length != 0) {
            return name
        }
        val language = format.language
        return if (language != null && !language.trim { it <= ' ' }.isEmpty()) {
            resources.getString(2131951869, language)
        } else {
            resources.getString(R.string.exo_track_unknown)
        }
    }

    /**
     * Empty items are skipped and each further item is merged through the exo_item_list format
     * string. For example, ("", "A", "B") gives exo_item_list applied to "A" and "B".
     */
    fun joinWithSeparator(vararg items: String): String {
        var result = ""
        for (item in items) {
            if (item.length > 0) {
                if (TextUtils.isEmpty(result)) {
                    result = item
                } else {
                    result = (target as Resources).getString(R.string.exo_item_list, result, item)
                }
            }
        }
        return result
    }

    /**
     * Each preparing wrapper decrements pendingPrepareCount, and only the call that brings it to
     * zero continues. That call counts all track groups first so the merged array is sized
     * exactly, fills it in wrapper order, and stores trackGroups before onPrepared reaches the
     * callback.
     */
    fun onPrepared() {
        with(target as HlsPeriod) {
            if (--pendingPrepareCount > 0) return
            var groupCount = 0
            for (wrapper in sampleStreamWrappers) {
                wrapper.ensurePrepared()
                groupCount += wrapper.trackGroups.length
            }
            val allGroups = arrayOfNulls<MediaTrackGroup>(groupCount)
            var k = 0
            for (wrapper in sampleStreamWrappers) {
                wrapper.ensurePrepared()
                val count = wrapper.trackGroups.length
                for (j in 0 until count) {
                    wrapper.ensurePrepared()
                    allGroups[k++] = wrapper.trackGroups.get(j)
                }
            }
            this.trackGroups = TrackGroupList(*allGroups)
            callback.onPrepared(this)
        }
    }

    /**
     * The period itself, not the loader that asked, is passed to the period's callback.
     */
    override fun onContinueLoadingRequested(source: ContinuousLoader?) {
        val period = target as HlsPeriod
        period.callback.onContinueLoadingRequested(period)
    }

    override fun onCalendarEvent(view: MraidContainer?, data: String?, callback: ActionCallback?) {
        CacheMapWriter.log("MraidInterstitial", "ViewListener - onCalendarEvent (%s)", data)
        (target as LoadingScene).`interface`?.onCalendarEvent(data, callback)
    }

    override fun onAlternateCalendarEvent(view: MraidContainer?, data: String?, callback: ActionCallback?) {
        CacheMapWriter.log("MraidInterstitial", "ViewListener - onCalendarEvent (%s)", data)
        (target as LoadingScene).`interface`?.onAlternateCalendarEvent(data, callback)
    }

    override fun onOpenBrowser(view: MraidContainer?, url: String?, callback: ActionCallback?) {
        CacheMapWriter.log("MraidInterstitial", "ViewListener - onOpenBrowser (%s)", url)
        (target as LoadingScene).`interface`?.onOpenBrowser(url, callback)
    }

    /**
     * The request is marked delivered and tagged before the response action is queued, so the
     * state is set by the time the executor runs the action.
     */
    fun deliverResponse(request: QueuedRequest, response: RequestResponse?, runnable: DeliveryListener?) {
        request.markDelivered()
        request.addMarker("post-response")
        val action = ActionRunnable(request, response, runnable)
        (target as Executor).execute(action)
    }

    /**
     * The reader's byte buffer backing array is handed back to the shared ByteArrayPools pool.
     */
    fun releaseBuffer() {
        val reader = target as StreamReader
        val pool = ByteArrayPools.pool
        val bytes = reader.byteBuffer.array()
        pool.release(bytes)
    }

    /**
     * resetState runs on every close, but the closed flag makes listener notification and
     * auto-destroy happen at most once.
     */
    override fun onClose() {
        CacheMapWriter.log("MraidInterstitial", "ViewListener - onClose")
        val interstitial = target as LoadingScene
        LoadingScene.resetState(interstitial)
        if (!interstitial.closed) {
            interstitial.closed = true
            interstitial.`interface`?.onClose(interstitial)
            if (interstitial.autoDestroy) {
                interstitial.destroy()
            }
        }
    }

    /**
     * The shown flag is set before the listener is told, so it already reads true inside onShown.
     */
    override fun onShown() {
        CacheMapWriter.log("MraidInterstitial", "ViewListener - onShown")
        val interstitial = target as LoadingScene
        interstitial.shown.set(true)
        interstitial.`interface`?.onShown()
    }

    /**
     * The scene is marked not ready and failed, and the failure is reported through
     * notifyShowFailed rather than the listener directly.
     */
    override fun onShowFailed(failure: AdFailure?) {
        CacheMapWriter.log("MraidInterstitial", "ViewListener - onShowFailed (%s)", failure)
        val interstitial = target as LoadingScene
        LoadingScene.resetState(interstitial)
        interstitial.ready = false
        interstitial.failed = true
        interstitial.notifyShowFailed(failure)
    }

    /**
     * Expiry only forwards the failure; no ready or failed flag is changed.
     */
    override fun onExpired(failure: AdFailure?) {
        CacheMapWriter.log("MraidInterstitial", "ViewListener - onExpired (%s)", failure)
        (target as LoadingScene).`interface`?.onExpired(failure)
    }

    override fun onLoadFailed(failure: AdFailure?) {
        CacheMapWriter.log("MraidInterstitial", "ViewListener - onLoadFailed (%s)", failure)
        val interstitial = target as LoadingScene
        LoadingScene.resetState(interstitial)
        interstitial.ready = false
        interstitial.failed = true
        interstitial.`interface`?.onLoadFailed(failure)
    }

    override fun onOpenPrivacySheet(view: MraidContainer?, sheet: PrivacySheet) {
        CacheMapWriter.log("MraidInterstitial", "ViewListener - onOpenPrivacySheet (%s)", sheet.toString())
        val interstitial = target as LoadingScene
        interstitial.`interface`?.onOpenPrivacySheet(interstitial, sheet)
    }

    /**
     * ready is set before notifying, so the listener can act on a loaded interstitial right away.
     */
    override fun onLoaded(view: MraidContainer?) {
        CacheMapWriter.log("MraidInterstitial", "ViewListener - onLoaded")
        val interstitial = target as LoadingScene
        interstitial.ready = true
        interstitial.`interface`?.onLoaded(interstitial)
    }

    /**
     * Unlike the LoadingScene close handler, this one also clears ready. The closed flag guards
     * the listener call and auto-destroy against a repeated close.
     */
    override fun onClose(view: ClearSpriteRunnable?) {
        Cup.log("MraidInterstitial", "ViewListener - onClose")
        val interstitial = target as InterstitialAd
        InterstitialAd.resetState(interstitial)
        if (!interstitial.closed) {
            interstitial.ready = false
            interstitial.closed = true
            interstitial.listener?.onClose(interstitial)
            if (interstitial.autoDestroy) {
                interstitial.destroy()
            }
        }
    }

    override fun onShown(view: ClearSpriteRunnable?) {
        Cup.log("MraidInterstitial", "ViewListener - onShown")
        val interstitial = target as InterstitialAd
        interstitial.listener?.onShown(interstitial)
    }

    /**
     * Expand events are ignored for InterstitialAd targets.
     */
    override fun onExpand(view: ClearSpriteRunnable?) = Unit

    override fun onExpired(view: ClearSpriteRunnable?, error: IabError?) {
        Cup.log("MraidInterstitial", "ViewListener - onExpired: %s", error)
        val interstitial = target as InterstitialAd
        interstitial.listener?.onExpired(interstitial, error)
    }

    /**
     * Load failure resets state and marks the ad not ready and failed before the listener hears of
     * it.
     */
    override fun onLoadFailed(view: ClearSpriteRunnable?, error: IabError?) {
        Cup.log("MraidInterstitial", "ViewListener - onLoadFailed: %s", error)
        val interstitial = target as InterstitialAd
        InterstitialAd.resetState(interstitial)
        interstitial.ready = false
        interstitial.failed = true
        interstitial.listener?.onLoadFailed(interstitial, error)
    }

    override fun onLoaded(view: ClearSpriteRunnable?) {
        Cup.log("MraidInterstitial", "ViewListener - onLoaded")
        val interstitial = target as InterstitialAd
        interstitial.ready = true
        interstitial.listener?.onLoaded(interstitial)
    }

    override fun onOpenBrowser(view: ClearSpriteRunnable?, url: String?, callback: ClickCallback?) {
        Cup.log("MraidInterstitial", "ViewListener - onOpenBrowser (%s)", url)
        val interstitial = target as InterstitialAd
        interstitial.listener?.onOpenBrowser(interstitial, url, callback)
    }

    override fun onPlayVideo(view: ClearSpriteRunnable?, url: String?) {
        Cup.log("MraidInterstitial", "ViewListener - onPlayVideo (%s)", url)
        val interstitial = target as InterstitialAd
        interstitial.listener?.onPlayVideo(interstitial, url)
    }

    /**
     * As with load failure, the ad is marked not ready and failed, and notifyShowFailed reports
     * the error.
     */
    override fun onShowFailed(view: ClearSpriteRunnable?, error: IabError?) {
        Cup.log("MraidInterstitial", "ViewListener - onShowFailed: %s", error)
        val interstitial = target as InterstitialAd
        InterstitialAd.resetState(interstitial)
        interstitial.ready = false
        interstitial.failed = true
        interstitial.notifyShowFailed(error)
    }

    /**
     * strict is ignored; the stored Shader is returned.
     */
    override fun speedIterator(strict: Boolean): Shader = target as Shader

    // Reports the collected results once all detection tasks are done, unless capturing was stopped.
    override fun onTasksFinished() {
        with(target as ScreenshotDetector) {
            if (!stopped.get()) {
                callback.invoke(completedTasks)
            }
        }
    }

    /**
     * stopped is checked before and after scaling because capture can be stopped while scaling
     * runs. Every early exit recycles whichever bitmap it still holds.
     */
    override fun processBitmap(bitmap: Bitmap) {
        with(target as ScreenshotDetector) {
            if (stopped.get()) {
                BitmapUtils.recycleSafely(bitmap)
                return
            }
            // With scale 2.0, a 1080x2400 capture becomes 540x1200. If scaling throws or returns
            // null, the original bitmap is used unscaled.
            val scaledBitmap: Bitmap = if (scale > 1.0) {
                runCatching {
                    Bitmap.createScaledBitmap(bitmap, (bitmap.width / scale).toInt(), (bitmap.height / scale).toInt(), true)
                }.getOrNull() ?: bitmap
            } else bitmap
            // The original is recycled only when a separate scaled copy exists, since otherwise
            // the tasks still need it.
            if (scaledBitmap !== bitmap) {
                BitmapUtils.recycleSafely(bitmap)
            }
            if (stopped.get()) {
                BitmapUtils.recycleSafely(scaledBitmap)
                return
            }
            // Every algorithm gets its own task over the same scaled bitmap, with a tagged
            // callback back to this detector.
            val tasks = algorithms.map { algorithm ->
                ReshuffleAction(algorithm, scaledBitmap, TaggedCallback(this@with, 1))
            }
            // Tasks are registered as pending before submission, so release can cancel them even
            // while submission is still under way.
            pendingTasks.addAll(tasks)
            for (task in tasks) {
                // A task the manager refuses is removed from pending. If that empties the list
                // while capture is still running, results are delivered here, since no task will
                // report finishing.
                if (!taskManager.submit(task)) {
                    pendingTasks.remove(task)
                    if (!pendingTasks.isEmpty() || stopped.get()) {
                        continue
                    }
                    callback.invoke(completedTasks)
                }
            }
        }
    }
}
