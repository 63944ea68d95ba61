/*
 * Plays several unrelated roles, and which one an instance has depends on the constructor that
 * built it, because the five untyped fields are cast differently by each group of methods. As a
 * timed-text track it keeps a node tree, style and region maps, Base64 images and a sorted array
 * of event times, and getCues turns them into image and text captions for a given time. Other
 * instances schedule a cancellable background task, fire a click-tracker list once, encrypt a
 * generated session key under a Base64 public key, or switch the game engine between a preview
 * overlay and the menu scene. A method called on an instance built for another role fails with a
 * ClassCastException or NullPointerException.
 */
package app.game

import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.Log
import android.util.Pair
import async.CancellableTask
import async.CoroutineHelpers
import async.TaskHandle
import app.atlases.MenuTextures
import binding.BindingKey
import com.velnenix.escapeaction.MainActivity
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.s_2
import com.moloco.sdk.internal.services.k_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.h0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l2_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2
import concurrency.TaskScope
import cues.Caption
import cues.CaptionBuilder
import java.lang.reflect.Constructor
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import kotlin.reflect.KClass
import lazyinit.LazyFactory
import lazyinit.LazyValue
import app.levels.MenuScene
import org.anddev.andengine.entity.modifier.DelayModifier
import org.anddev.andengine.entity.modifier.IEntityModifier
import org.anddev.andengine.entity.modifier.SequenceEntityModifier
import org.anddev.andengine.opengl.texture.TextureOptions
import org.anddev.andengine.opengl.texture.region.TextureRegion
import providers.ProviderKey
import screen.ScreenScale
import subtitles.TimedCues
import app.task.TaskTarget
import app.tasks.GameData
import app.text.DraggableSprite
import app.texture.ActivityTextureHost
import app.texture.TextureRegionProvider
import timedtext.DeleteSpan
import timedtext.RegionStyle
import timedtext.TimedTextNode
import app.dispatch5.Util2

class CueTrack : TimedCues {

    // The fields are shared by several unrelated uses; what they hold depends on the constructor used.
    @JvmField
    var host: Any? = null

    @JvmField
    var eventTimes: Any? = null

    @JvmField
    var scene: Any? = null

    @JvmField
    var job: Any? = null

    @JvmField
    var fontCache: Any? = null

    /**
     * Scheduler role: host is the scope that scheduleTask launches into and scene is the name put
     * in its cancel log. job starts null, so the first scheduleTask has nothing to cancel.
     */
    constructor(scope: TaskScope, timeProvider: k_2, name: String) {
        host = scope
        eventTimes = timeProvider
        scene = name
        fontCache = SimpleDateFormat("HH:mm:ss")
    }

    /**
     * Only 3 builds the session-key role; any other value leaves every field null.
     */
    constructor(i: Int) {
        when (i) {
            3 -> {
                host = LazyFactory.create(s_2(8))
                eventTimes = LazyFactory.create(s_2(9))
                val algorithm = LazyFactory.create(s_2(10))
                scene = LazyFactory.create(s_2(11))
                // The key is made once, here, and kept in job, so every encryptSessionKey call on
                // this instance encrypts the same 256-bit key.
                val generator = KeyGenerator.getInstance(algorithm.value as String)
                generator.init(256)
                val encoded = generator.generateKey().encoded
                job = SecretKeySpec(encoded, algorithm.value as String)
                fontCache = LazyFactory.create(s_2(12))
            }
            else -> {
                host = null
                eventTimes = null
                scene = null
                job = null
                fontCache = null
            }
        }
    }

    /**
     * Passes false as b1, so job always ends up false; b must still be non-null because the
     * delegated constructor applies b!!.
     */
    constructor(b: Boolean?, d1: Double?) : this(b, d1, null, false, null)

    /**
     * Timed-text role. The TreeSet sorts event times and drops duplicates, so collected times 0,
     * 500, 500 and 1200 become the array [0, 500, 1200]. The styles map is wrapped read-only,
     * while the regions and images maps are stored as given.
     */
    constructor(root: TimedTextNode, styles: HashMap<*, *>, regions: HashMap<*, *>?, images: HashMap<*, *>?) {
        host = root
        job = regions
        fontCache = images
        scene = Collections.unmodifiableMap(styles)
        val times = TreeSet<Long>()
        var i = 0
        root.collectEventTimes(times, false)
        val longs = LongArray(times.size)
        val iterator = times.iterator()
        while (iterator.hasNext()) {
            longs[i] = iterator.next()
            i++
        }
        eventTimes = longs
    }

    /**
     * Both b and b1 must be non-null; job is their conjunction, so true and false give false.
     */
    constructor(b: Boolean?, c1: Double?, d1: Double?, b1: Boolean?, f1: Double?) {
        host = b
        eventTimes = c1
        scene = d1
        job = b!! && b1!!
        fontCache = f1
    }

    /**
     * Leaves every field null.
     */
    constructor()

    @Synchronized
    fun scheduleTask(l: Long, task: Function1<*, *>) {
        val running: CancellableTask? = job as TaskHandle?
        if (running != null) {
            if (running.isActive) {
                running.cancel(null)
                MolocoLogger.info("IlrdScheduler", "Task " + (scene as String?) + " cancelled")
            }
        }
        job = CoroutineHelpers.launchDefault(
            host as TaskScope,
            null,
            null,
            com.moloco.sdk.internal.ilrd.v(this, l, task, null),
            3
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun trackClick(lastClickPosition: g) {
        val trackers = eventTimes as List<String>?
        if (trackers != null) {
            val list = (job as t_2).b()
            h0_2.h(fontCache as l2_2, trackers, list, host as i_2, lastClickPosition)
            eventTimes = null
        }
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Needs the instance built with 3: the key factory algorithm comes from host and the cipher
     * transformation from eventTimes. The key string is decoded with default Base64 flags as X.509
     * bytes, and the result is the encrypted raw key. Malformed Base64 raises
     * IllegalArgumentException from the decoder.
     */
    fun encryptSessionKey(rsaPublicKey: String): ByteArray {
        val sessionKey = job as SecretKeySpec
        val encoded = sessionKey.encoded
        val cipher = Cipher.getInstance((eventTimes as LazyValue<*>).value as String)
        val decoded = Base64.decode(rsaPublicKey, 0)
        val encodedKeySpec = X509EncodedKeySpec(decoded)
        val publicKey = KeyFactory.getInstance((host as LazyValue<*>).value as String).generatePublic(encodedKeySpec)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(encoded)
    }

    @Suppress("UNCHECKED_CAST")
    fun addBinding(key: BindingKey?, type: Class<*>?) {
        (job as MutableList<Any?>).add(key to type)
    }

    @Suppress("UNCHECKED_CAST")
    fun addProvider(key: ProviderKey?, type: Class<*>?) {
        (eventTimes as MutableList<Any?>).add(key to type)
    }

    /**
     * Throws only when host's map already has a non-null value for kClass; an absent key or a null
     * value passes.
     */
    fun checkNotRegistered(kClass: KClass<*>, typeArgumentsSerializers: List<*>) {
        if ((host as Map<*, *>)[kClass] != null) {
            throw ClassCastException()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCues(l: Long): List<Caption> {
        val root = host as TimedTextNode
        val images = ArrayList<Pair<String, String>>()
        root.collectImages(l, root.regionId, images)
        val texts = TreeMap<String, CaptionBuilder>()
        root.collectTexts(l, false, root.regionId, texts)
        val regions = job as HashMap<String, RegionStyle>
        root.applyStyles(l, scene as Map<String, *>, regions, root.regionId, texts)
        val cues = ArrayList<Caption>()
        for (pair in images) {
            val second = pair.second
            // Image references with no entry in the images map are skipped.
            val encoded = (fontCache as HashMap<String, String>)[second] ?: continue
            val bytes = Base64.decode(encoded, 0)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val region = regions[pair.first]!!
            cues.add(
                Caption(
                    null, null, null, bitmap, region.line, 0, region.lineAnchor, region.position, 0,
                    Int.MIN_VALUE, -3.4028235E38f, region.width, region.height, false, -16777216,
                    region.verticalType, 0.0f
                )
            )
        }
        for (entry in texts.entries) {
            val region = regions[entry.key]!!
            val value = entry.value
            val text = value.text!!
            val builder = text as SpannableStringBuilder
            // Text under delete spans is removed before the whitespace passes so that it cannot
            // leave stray spaces behind.
            for (span in builder.getSpans(0, builder.length, DeleteSpan::class.java)) {
                builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "")
            }
            // Collapse runs of spaces into a single space
            var i = 0
            while (i < builder.length) {
                if (builder[i] == ' ') {
                    val start = i + 1
                    var end = start
                    while (end < builder.length && builder[end] == ' ') {
                        end++
                    }
                    val count = end - start
                    if (count > 0) {
                        builder.delete(i, count + i)
                    }
                }
                i++
            }
            // After collapsing, at most one leading space can remain.
            if (builder.length > 0 && builder[0] == ' ') {
                builder.delete(0, 1)
            }
            // Drop spaces that follow a line break
            i = 0
            while (i < builder.length - 1) {
                if (builder[i] == '\n') {
                    val next = i + 1
                    if (builder[next] == ' ') {
                        builder.delete(next, i + 2)
                    }
                }
                i++
            }
            if (builder.length > 0 && builder[builder.length - 1] == ' ') {
                builder.delete(builder.length - 1, builder.length)
            }
            // Drop spaces that precede a line break
            i = 0
            while (i < builder.length - 1) {
                if (builder[i] == ' ') {
                    val next = i + 1
                    if (builder[next] == '\n') {
                        builder.delete(i, next)
                    }
                }
                i++
            }
            // Only one trailing newline is removed.
            if (builder.length > 0 && builder[builder.length - 1] == '\n') {
                builder.delete(builder.length - 1, builder.length)
            }
            // Region placement is copied onto the builder, with the region width used as the cue
            // size.
            value.line = region.line
            value.lineType = region.lineType
            value.lineAnchor = region.lineAnchor
            value.position = region.position
            value.size = region.width
            value.textSize = region.textSize
            value.textSizeType = region.textSizeType
            value.verticalType = region.verticalType
            cues.add(value.build())
        }
        return cues
    }

    override fun getEventTime(i: Int): Long {
        // Indexes the sorted time array; an index outside the array throws.
        return (eventTimes as LongArray)[i]
    }

    override fun getEventTimeCount(): Int {
        return (eventTimes as LongArray).size
    }

    /**
     * Any result from Util2.searchCeil at or past the end of the array is reported as -1.
     */
    override fun getNextEventTimeIndex(l: Long): Int {
        val longs = eventTimes as LongArray
        val index = Util2.searchCeil(longs, l, false)
        return if (index >= longs.size) -1 else index
    }

    fun showGameScene() {
        // A null or non-overlay scene goes through switchScene with the MenuScene constructor
        // found by reflection; if that constructor is missing, the stack trace is printed and
        // nothing changes.
        val isOverlay = (scene as BaseScene?) is OverlayScene
        val gameData = eventTimes as GameData?
        val textureHost = fontCache as ActivityTextureHost?
        if (!isOverlay) {
            try {
                val parameterTypes = arrayOf<Class<*>>(TextureRegionProvider::class.java, GameData::class.java)
                switchScene(MenuScene::class.java.getConstructor(*parameterTypes), textureHost, gameData)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            }
            return
        }
        // From the preview overlay the menu is set on the engine directly, without the
        // update-thread runnable, and any failure while registering with ScreenScale is ignored.
        if ((job as FogTransitionEntity?) == null) {
            job = FogTransitionEntity(this)
        }
        scene = MenuScene(textureHost, gameData)
        (host as MainActivity).engine.setScene(scene as BaseScene?)
        try {
            ScreenScale.instance.register((scene as BaseScene?) as TaskTarget?)
        } catch (e: Exception) {
        }
    }

    fun showPreviewScene() {
        // Loads the preview image under the key "GGPreview" and shows it on a 480 by 800 sprite
        // that starts fully transparent. A 0.25 s delay runs first, then a 1.1 s delay that
        // carries the FadeListener.
        val textureHost = fontCache as ActivityTextureHost?
        val splashScene = OverlayScene(textureHost)
        val textures = splashScene.textures
        MenuTextures(textures).loadImages("GGPreview", "game_gg_preview.jpg", TextureOptions.BILINEAR)
        val region = textures.resolveValue("GGPreview") as TextureRegion?
        val zIndex = splashScene.zIndex
        val fadeSprite = DraggableSprite(0.0f, 0.0f, 480.0f, 800.0f, region, zIndex)
        splashScene.fadeSprite = fadeSprite
        fadeSprite.setBlendFunction(770, 771)
        fadeSprite.setAlpha(0.0f)
        val delayModifier = DelayModifier(0.25f)
        val fadeInListener = FadeListener(splashScene)
        val modifiers = arrayOf<IEntityModifier>(delayModifier, DelayModifier(1.1f, fadeInListener))
        fadeSprite.registerEntityModifier(SequenceEntityModifier(*modifiers))
        splashScene.attachChild(fadeSprite)
        // Leaves an OverlayScene as the current scene, which is what sends a later showGameScene
        // down its direct path.
        scene = splashScene
        (host as MainActivity).engine.setScene(scene as BaseScene?)
    }

    /**
     * The fog entity is created on first use. The swap itself is posted to the engine's update
     * thread, which receives the constructor and args, so it does not happen on the caller's
     * thread.
     */
    fun switchScene(constructor: Constructor<*>, vararg args: Any?) {
        if ((job as FogTransitionEntity?) == null) {
            job = FogTransitionEntity(this)
        }
        Log.i(CueTrack::class.java.name, "pause setScene")
        (host as MainActivity).engine.runOnUpdateThread(RevealTransitionRunnable(this, constructor, args))
    }

    companion object {
        @JvmStatic
        fun assertNotRegistered(track: CueTrack, kClass: KClass<*>) {
            track.checkNotRegistered(kClass, emptyList<Any>())
        }
    }
}
