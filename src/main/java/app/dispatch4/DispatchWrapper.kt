/*
 * Routes many unrelated callback interfaces through one object: an integer kind selects the
 * behaviour, and an untyped delegate is cast to whatever type that behaviour expects. The
 * secondary constructors fix the kind for common delegates. The timer callback switches on kind to
 * drive game-scene timers, while the other interface methods cast the delegate directly without
 * looking at kind. Image-cache methods build memory-cache keys, check cached bitmaps against the
 * requested size and wrap hits as results. URL-parameter methods encode names and values around a
 * Block, and view-animation methods derive start and end states from AnimationParams.
 */
package app.dispatch4

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.ParcelFileDescriptor
import android.view.View
import animconfig.AnimationEvent
import animconfig.AnimationParams
import animconfig.AnimationType
import animconfig.SlideDirection
import audio.AudioEventTask
import audio.CodecAudioRenderer
import bitmapcache.CachedValue
import bitmapcache.LayeredCache
import bitmapcache.StrongCache
import bitmapcache.WeakCache
import bitmaps.BitmapSize
import callbacks.ResultCallback
import chain.RequestChain
import coil.memory.MemoryCache
import com.applovin.impl.w8_2
import com.facebook.appevents.i_2
import com.renlarix.sdk.internal.TokenGeneratorListener
import display.Screen
import imageutil.RequestUtils
import io.sentry.i2_2
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Random
import keys.CacheKeyer
import kotlin.math.abs
import labels.LabelMapper
import loader.CacheStrategy
import loader.ImageLoaderCore
import logging.Logger
import org.anddev.andengine.engine.handler.timer.ITimerCallback
import org.anddev.andengine.engine.handler.timer.TimerHandler
import org.anddev.andengine.entity.modifier.MoveYModifier
import org.anddev.andengine.entity.modifier.RotationModifier
import org.anddev.andengine.entity.shape.RectangularShape
import org.anddev.andengine.util.modifier.ease.EaseBackOut
import policy.CachePolicies
import registry.DefinitionRegistry
import request.CacheResult
import request.LoadOptions
import request.LoadRequest
import scaling.ScaleCalculator
import app.stage.CardMatchScene
import scenes.Dial
import scenes.FadeInScene
import scenes.FrameCycleScene
import app.stage.ModifierCallback
import scenes.RevealScene
import scenes.RotationPuzzleScene
import scenes.ShuffledDeckScene
import scenes.StarScene
import scenes.SwingScene
import scenes.TitleScene
import scenes.TutorialScene
import app.stage.TutorialStepEntity
import dratatia.DrataTiaState
import app.layout.PixelDimension
import sizing.TargetSize
import app.sound.SoundBank
import sprites.GameSprite
import sprites.ScrollPane
import transition.TransitionStateProvider
import transition.ViewState
import urlparams.Block
import urlparams.ImageSource
import urlparams.UrlCodec
import valuemap.ValuesMap
import viewanim.ViewAnimationSource

// What each callback does depends on [kind]; [delegate] holds the object it works on.
class DispatchWrapper(
  @JvmField var delegate: Any?,
  @JvmField val kind: Int,
):
  ITimerCallback,
  TokenGeneratorListener,
  org.chromium.net.c,
  StrongCache,
  ViewAnimationSource,
  TransitionStateProvider,
  ImageSource {

  constructor(params: AnimationParams): this(params, 21)
  constructor(labelDataMapper: LabelMapper): this(labelDataMapper, 23)
  constructor(encodedParametersBuilder: Block):
    this(encodedParametersBuilder, 26)

  /**
   * For kind 25 the delegate is null, so any later cast of it to a non-null type fails. Every
   * other kind gets its own fresh DefinitionRegistry, which is what registerDefinition casts to.
   */
  constructor(kind: Int):

      this(if (kind == 25) null else DefinitionRegistry(), kind)
  /**
   * The loader becomes the delegate that lookupCachedBitmap and buildCacheKey cast to
   * ImageLoaderCore.
   */
  constructor(loader: ImageLoaderCore, listener: i2_2):
      this(loader, 18)


  /**
   * Each raw key in the Block's map is decoded. Collecting into a set drops any keys that decode
   * to the same text.
   */
  override fun names(): Set<String> {
    val p = delegate as Block
    return ((p.values as Map<String, *>).keys.map { key ->
      UrlCodec.decodeComponent(
        0,
        0,
        15,
        key,
        false
      )
    }).toSet()
  }


  /**
   * The name is encoded with the same flag appendAll uses, so the lookup matches stored keys.
   * Values are decoded with the other flag, mirroring how appendAll encodes them. Returns null
   * when the Block has no entry.
   */
  override fun getAll(name: String): List<String>? {
    val encodedName = UrlCodec.encodeComponent(name, false)
    val p = delegate as Block

    return p.getAll(encodedName)?.map { value ->
      UrlCodec.decodeComponent(
        0,
        0,
        11,
        value,
        true
      )
    }
  }

  /**
   * Nothing to trim, because get below always returns null and writes are forwarded to the weak
   * cache.
   */
  override fun trimMemory(level: Int) {
  }

   /**
    * A statSize of -1 marks a descriptor that is not a regular file. It is closed before throwing
    * so it is not leaked. Otherwise the auto-close stream takes over the descriptor and closes it
    * together with the returned channel.
    */
   @Throws(IOException::class)
  override fun c(): FileChannel {
    val key = delegate as ParcelFileDescriptor
    if (key.statSize == -1L) {
      key.close()
      throw IllegalArgumentException("Not a file: $key")
    }
    return ParcelFileDescriptor.AutoCloseInputStream(key).channel
  }

  /**
   * Names and values are encoded with different flags before appending, matching the encoding and
   * decoding done in names and getAll.
   */
  override fun appendAll(name: String, values: Iterable<String>) {
    val encodedName = UrlCodec.encodeComponent(name, false)
    val result = values.map { value ->
      UrlCodec.encodeComponent(
        value,
        true
      )
    }
    val p = delegate as Block
    p.appendAll(encodedName, result)
  }

  override fun get(key: MemoryCache.Key): CachedValue? = null
  override fun entries(): Set<Map.Entry<String, List<String>>> {
    val cookies = (i_2.f(delegate as Block) as ValuesMap)
      .entries()
    return cookies
  }
  /**
   * Writes go only to the weak cache, sized by the bitmap's allocation bytes. Since get never
   * reads that cache, reads must go through the weak cache directly, as lookupCachedBitmap does.
   */
  override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
    val cache = BitmapSize.allocationBytes(bitmap)
    (delegate as WeakCache).set(key, bitmap, extras, cache)
  }
  /**
   * Show starts from an offset state built from the Show spec. A spec with no direction defaults
   * to Left. With no spec, type and direction stay null, and createSlideState copies the view's
   * current state. Hide always starts from the current state.
   */
  override fun initialState(
    view: View,
    eventType: AnimationEvent
  ) = when (eventType) {
    AnimationEvent.Show -> {
      val bookmark = (delegate as AnimationParams).specs[eventType]
      var adapterPosition: SlideDirection? = null
      val position = bookmark?.type
      if (bookmark != null) {
        adapterPosition = bookmark.direction ?: SlideDirection.Left
      }
      createSlideState(view, position, adapterPosition)
    }
    AnimationEvent.Hide -> ViewState(view)
  }
  /**
   * Show always ends opaque at zero translation. Hide ends at the slide offset for the opposite of
   * the configured direction, which means Left.opposite() when the spec gives none.
   */
  override fun targetState(
    view: View,
    eventType: AnimationEvent
  ) = when (eventType) {
    AnimationEvent.Show -> ViewState(1f, 0f, 0f)
    AnimationEvent.Hide -> {
      val bookmark = (delegate as AnimationParams).specs[eventType]
      var adapterPosition: SlideDirection? = null
      val position = bookmark?.type
      if (bookmark != null) {
        adapterPosition = (bookmark.direction ?: SlideDirection.Left).opposite()
      }
       createSlideState(view, position, adapterPosition)
    }
  }

   /**
    * Returns null when memory-cache reads are disabled or there is no cache. The strong layer is
    * checked before the weak one, and a hit is returned only if it passes the size checks below.
    */
   fun lookupCachedBitmap(
    request: LoadRequest,
    readingPackage: MemoryCache.Key,
    targetSize: TargetSize,
    size: Int
  ) :CachedValue? {
    if (!CachePolicies.readEnabled(request.memoryCachePolicy)) return null
    val memoryCache = (delegate as ImageLoaderCore).memoryCacheLazy.value as LayeredCache?
    val value = if (memoryCache != null) {
      memoryCache.strong.get(readingPackage)
        ?: memoryCache.weak.get(readingPackage)
    } else {
      null
    }

    if (value != null) {
      val bitmap = value.bitmap
      // A bitmap with no config is treated as ARGB_8888 for the i2_2.w check.
      val config = bitmap.config ?: Bitmap.Config.ARGB_8888
      val valid = if (i2_2.w(request, config)) {
        val isSampled =
          value.extras["coil#is_sampled"] as? Boolean
            ?: false

        // An ORIGINAL target accepts only bitmaps that were not sampled down.
        if (targetSize == TargetSize.ORIGINAL) {
          !isSampled
        } else {
          // When the key recorded a transformation size, it must equal the target size's string
          // form exactly, and no pixel comparison is done.
          val cachedSize =
            readingPackage.extras["coil#transformation_size"]
          if (cachedSize != null) {
            cachedSize == targetSize.toString()
          } else {
            val width = bitmap.width
            val height = bitmap.height

            // A non-pixel dimension becomes Int.MAX_VALUE, which the exact-size check below treats
            // as unconstrained on that axis.
            val widthPx = when (val widthSpec = targetSize.width) {
              is PixelDimension -> widthSpec.px
              else -> Int.MAX_VALUE
            }
            val heightPx = when (val heightSpec = targetSize.height) {
              is PixelDimension -> heightSpec.px
              else -> Int.MAX_VALUE
            }

            val scale = ScaleCalculator.sizeMultiplier(
              width,
              height,
              widthPx,
              heightPx,
              size
            )

            val allowInexactSize =
              RequestUtils.allowsInexactSize(request)

            // In inexact mode the scale is capped at 1, so one axis within one pixel of the scaled
            // bitmap is enough. In exact mode both axes must be unconstrained or within one pixel.
            // Example: target 100x100 with bitmap 101x60 passes on width (|100-101| = 1) but fails
            // on height (40), so the exact branch is false.
            val matchesDimensions = if (allowInexactSize) {
              val adjustedScale = scale.coerceAtMost(1.0)
              abs(widthPx - width * adjustedScale) <= 1.0 ||
                abs(heightPx - adjustedScale * height) <= 1.0
            } else {
              (widthPx == Int.MIN_VALUE ||
                widthPx == Int.MAX_VALUE ||
                abs(widthPx - width) <= 1) &&
                (heightPx == Int.MIN_VALUE ||
                  heightPx == Int.MAX_VALUE ||
                  abs(heightPx - height) <= 1)
            }

            // A dimension mismatch is still accepted unless the scale differs from 1 while exact
            // size is required, or the scale exceeds 1 for a sampled bitmap. For example, exact
            // mode with scale 1.0 and an unsampled bitmap is accepted even when the sizes differ.
            matchesDimensions ||
              !((scale != 1.0 && !allowInexactSize) || (scale > 1.0 && isSampled))
          }
        }
      } else {
        false
      }

      if (valid) return value
    }
    return null
  }

  /**
   * The first registered keyer whose class is assignable from the data's runtime class supplies
   * the base key, so the order of the keyer list decides ties. Returns null when no keyer matches
   * or the matching keyer returns null.
   */
  fun buildCacheKey(
    request: LoadRequest,
    data: Any,
    options: LoadOptions,
    cacheStrategy: CacheStrategy
  ): MemoryCache.Key? {
    val extraKeyerList = (delegate as ImageLoaderCore).components.keyers

    val baseKey = extraKeyerList.firstNotNullOfOrNull {
      val (first, second) = it as Pair<*, *>
      if ((second as Class<*>).isAssignableFrom(data::class.java)) {
        @Suppress("UNCHECKED_CAST")
        (first as CacheKeyer<Any>).key(data, options)
      } else {
        null
      }
    } ?: return null

    val shadowParameters = request.parameters.values
    val extraParameters: Map<String, String> = when {
      shadowParameters.isEmpty() -> emptyMap()
      else -> {
        val map = LinkedHashMap<String, String>()
        val iterator = shadowParameters.entries.iterator()
        if (iterator.hasNext()) {
          // A parameter entry never has the type needed for a key part.
          iterator.next().value!!
          throw ClassCastException()
        }
        map
      }
    }
    val transformations = request.transformations
    // With neither transformations nor parameters, the key carries only the keyer's string and
    // empty extras.
    if (transformations.isEmpty() && extraParameters.isEmpty()) {
      return MemoryCache.Key(baseKey, emptyMap())
    }

    val extras = extraParameters.toMutableMap()
    if (transformations.isNotEmpty()) {
      if (transformations.size > 0) {
        // A transformation never has the type needed for a key part.
        transformations[0]!!
        throw ClassCastException()
      }
      extras["coil#transformation_size"] = options.size.toString()
    }
    return MemoryCache.Key(baseKey, extras)

  }

  /**
   * The error is always logged. It is forwarded to listeners only when the dispatcher has a
   * handler; otherwise logging is the only effect.
   */
  fun onAudioSinkError(error: Exception) {
    Logger.error("MediaCodecAudioRenderer", "Audio sink error", error)
    val renderer = delegate as CodecAudioRenderer
    val dispatcher = renderer.eventDispatcher
    val handler = dispatcher.handler
    if (handler != null) {
      handler.post(AudioEventTask(dispatcher, error, 1))
    }
  }

  fun registerDefinition(definition: LabelMapper) {
    w8_2.z(

      (delegate as DefinitionRegistry)
        .register(
          definition
        )
    )
  }


  /**
   * Timers that call handler.reset() re-arm and fire again. Branches that return or finish without
   * resetting leave the timer spent after this firing.
   */
  override fun onTimePassed(handler: TimerHandler){

    when (kind) {
      0 -> {
        // All flipped cards are turned back before busy is cleared, so the board is idle only once
        // the flip-backs have been started.
        val board = delegate as MemoryBoard
        val flips = board.flippedCards as ArrayList<Card>

        for (card in flips) {
          card.flipBack()
        }
        board.busy = false
      }

      2 -> {
        // The next turn is set up before input is unlocked.
        val scene = delegate as CardMatchScene
        scene.startNextTurn()
        scene.owner.input.unlock()
      }

      3 -> {
        // Each shuffle is seeded from the current nanoTime. Reading restarts at index 0 and the
        // shuffled flag is set.
        val nanoTime = System.nanoTime()
        val scene = delegate as ShuffledDeckScene
        Collections.shuffle(scene.items, Random(nanoTime))
        scene.index = 0
        scene.shuffled = true
      }

      4 -> {
        val scene = delegate as RotationPuzzleScene
        for (tile in scene.tiles as ArrayList<GameSprite>) {
          // Any tile whose state is -1 ends the check without comparing the dials.
          if (tile.state.toInt() == -1) {
            return
          }
        }

        // Kotlin's % keeps the sign of the dividend, so rotations of -90 and 270 give -90 and 270
        // and do not match. The comparison also uses exact float equality.
        if ((scene.dials[0] as Dial).sprite.rotation % 360f
          == (scene.dials[1] as Dial).sprite.rotation % 360f) {
          scene.complete()
        }
      }

      5 -> {
        val scene = delegate as RevealScene
        // While any piece is hidden, the timer re-arms and waits. Once every piece is visible, the
        // scene is notified and each piece is frozen fully opaque and visible.
        for (piece in scene.pieces as ArrayList<GameSprite>) {
          if (!piece.isVisible) {
            handler.reset()
            return
          }
        }
        scene.onAllRevealed()
        for (piece in scene.pieces as ArrayList<GameSprite>) {
          piece.setIgnoreUpdate(true)
          piece.setAlpha(1.0f)
          piece.setVisible(true)
        }
      }

      6 -> {
        val scene = delegate as FrameCycleScene
        // The tile index cycles from 0 to 9 and wraps: 4 becomes 5, and 9 becomes 0. The scene's
        // frameTimer is reset rather than the handler passed in.
        val next = if (scene.tiledSprite.currentTileIndex == 9) 0 else scene.tiledSprite.currentTileIndex + 1
        scene.tiledSprite.currentTileIndex = next
        scene.frameTimer.reset()
      }

      7 -> {
        val callback = delegate as ModifierCallback
        (callback.sprite as GameSprite).setAlpha((callback.random as Random).nextFloat() * 0.3f + 0.7f)
        handler.reset()
      }

      8 -> {
        val scene = delegate as SwingScene
        // The finished flag is set before finish(), and kind 9 reads it to stop its rocking.
        scene.finished = true
        scene.finish()
      }

      9 -> {
        val step = delegate as TutorialStepEntity
        val swingScene = step.owner as SwingScene
        if (swingScene.finished) {
          step.entity.setVisible(false)
          step.entity.clearEntityModifiers()
        } else {
          // The sprite rocks between -20 and 20 degrees over 0.1s per swing, toward the side
          // opposite the tilt. A new modifier starts only when the rotation sits exactly at 0 or
          // at the swing's start endpoint, so swings do not stack mid-motion.
          if (swingScene.tilt > 0.0f) {
            if (step.entity.rotation == 0.0f || step.entity.rotation == 20.0f) {
              step.entity.registerEntityModifier(
                RotationModifier(
                  0.1f, step.entity.rotation,
                  -20.0f
                )
              )
            }
          } else {
            if (step.entity.rotation == 0.0f || step.entity.rotation == -20.0f) {
              step.entity.registerEntityModifier(
                RotationModifier(
                  0.1f, step.entity.rotation,
                  20f
                )
              )
            }
          }

          handler.reset()
        }
      }


      10 -> {
        // Each firing raises fadeLevel by 0.003 while it is below 1 and the scene is not paused.
        // remainingSteps is (1 - level) / step truncated toward zero; for example, level 0.5 with
        // step 0.01 gives 50. Exceptions are swallowed so the reset below always runs.
        val scene = delegate as FadeInScene
        try {
          val level = scene.fadeLevel
          if (level < 1.0f && !scene.paused) {
            scene.fadeLevel = level + 0.003f
            scene.overlay.setAlpha(scene.fadeLevel)
            scene.remainingSteps = ((1.0f - scene.fadeLevel) / scene.step).toInt()
            FadeInScene.updateCounter(scene)
          }
        } catch (ex: Exception) {
          // Ignored; the timer keeps running.
        }
        handler.reset()
      }

      11 -> {
        val banner = (delegate as TitleScene).banner
        banner.setVisible(true)
        val background: RectangularShape = banner.background
        // Scaling is centred on the background's middle. The banner drops from -550 to 35 (both
        // times Screen.scale) over 1.25s with a back-out ease.
        banner.setScaleCenter(background.width / 2.0f, background.height / 2.0f)
        val scale = Screen.scale
        banner.registerEntityModifier(
          MoveYModifier(1.25f, -550.0f * scale, 35.0f * scale, EaseBackOut.getInstance())
        )
      }

      12 -> {
        val step = delegate as TutorialStepEntity
        // Polls until the tutorial is done, then stops and detaches the step and hides its entity
        // without resetting the timer.
        if ((step.owner as TutorialScene).done) {
          step.stop()
          step.detach()
          step.entity.setVisible(false)
          step.entity.clearEntityModifiers()
        }
        else handler.reset()
      }

      13 -> {
        val scene = delegate as StarScene
        // Counting happens only while the toggle's state is 1.
        if (scene.toggle.state.toInt() == 1) {
          val row = scene.counter
          val stars = row.stars
          // The first counted firing shows the row itself. Each later one shows stars[shownCount -
          // 2]: counts 2, 3 and so on show stars 0, 1 and onward. Once shownCount passes
          // stars.size, nothing more is shown, though the timer keeps re-arming.
          if (row.shownCount <= stars.size) {
            SoundBank.click.play()
            row.shownCount += 1
            if (!row.isVisible) row.setVisible(true)
            else (stars[row.shownCount - 2] as GameSprite).setVisible(true)
          }
        }
        handler.reset()
      }



      19 -> {
        // Only raises the flag; whatever reads timerFired reacts to it.
        val state = delegate as DrataTiaState
        state.timerFired = true
      }

      else -> {
        // Every kind not matched above, including ones set by the secondary constructors, lands
        // here, so the delegate must be a ScrollPane.
        val pane = delegate as ScrollPane

        if (pane.velocity != 0.0) {
          // The offset is kept within [-maxScroll, 0]. Hitting either edge pins the offset there
          // and zeroes every velocity field.
          if (pane.offset > 0.0f) {
            pane.offset = 0.0f
            pane.dragSteps = 0
            pane.velocity = 0.0
            pane.lastVelocity = 0.0
            pane.startVelocity = 0.0
          }
          val limit = -pane.maxScroll
          if (pane.offset < limit) {
            pane.offset = limit
            pane.dragSteps = 0
            pane.velocity = 0.0
            pane.lastVelocity = 0.0
            pane.startVelocity = 0.0
          }
          // The content is positioned before the offset advances, so it shows the offset from
          // before this firing's step.
          pane.content.setPosition(0.0f, pane.offset)

          // Velocity is clamped to ±5000, and all three velocity fields are kept in step.
          if (pane.velocity < 0.0 && pane.velocity < -5000.0) {
            pane.velocity = -5000.0
            pane.lastVelocity = -5000.0
            pane.startVelocity = -5000.0
          }
          if (pane.velocity > 0.0 && pane.velocity > 5000.0) {
            pane.velocity = 5000.0
            pane.lastVelocity = 5000.0
            pane.startVelocity = 5000.0
          }
          // Each firing moves the offset by one sixtieth of the velocity and then decays the
          // velocity by 4%. For example, a velocity of 3000 moves the offset by 50 and leaves
          // 2880. NaN or infinite steps are skipped.
          val f = pane.velocity / 60
          if (!f.isNaN()
            && !f.isInfinite()) {
            pane.offset = (pane.offset + f).toFloat()
          }

          pane.velocity *= 0.96f.toDouble()
        }
      }
    }
  }

  override fun onTokenGenerated(token: String) {
    @Suppress("UNCHECKED_CAST")
    val c2 = delegate as ResultCallback<String?>

    c2.resumeWith(Result.success(token))
  }

  /**
   * Failure still resumes with success, passing null, so callers see a missing token instead of an
   * exception. The error text is not passed on.
   */
  override fun onTokenGenerationFailed(error: String) {
    @Suppress("UNCHECKED_CAST")
    val c2 = delegate as ResultCallback<String?>

    c2.resumeWith(Result.success(null))
  }

  companion object {

    /**
     * Fade keeps the current translation at zero alpha. Slide offsets by a full measured width or
     * height: Right gives +width, Left gives -width, Bottom gives +height, Top gives -height, and
     * the axis not named by the direction keeps its current translation. For example, a 300px-wide
     * view sliding Right gets x = 300 with y unchanged. Slide without a direction, or any other or
     * null type, copies the view's current state.
     */
    @JvmStatic
    fun createSlideState(
      swipeState: View,
      type: AnimationType?,
      direction: SlideDirection?
    ): ViewState {
      return when (type) {
        AnimationType.Fade -> ViewState(0f, swipeState.translationX, swipeState.translationY)
        AnimationType.Slide -> {
          if (direction != null) {
            val x = when (direction) {
              SlideDirection.Right -> swipeState.measuredWidth.toFloat()
              SlideDirection.Left -> -swipeState.measuredWidth.toFloat()
              else -> swipeState.translationX
            }
            val y = when (direction) {
              SlideDirection.Bottom -> swipeState.measuredHeight.toFloat()
              SlideDirection.Top -> -swipeState.measuredHeight.toFloat()
              else -> swipeState.translationY
            }
            ViewState(swipeState.alpha, x, y)
          } else {
            ViewState(swipeState)
          }
        }
        else -> ViewState(swipeState)
      }
    }

    /**
     * The bitmap is wrapped with the request context's resources. The disk-cache key defaults to
     * null and the sampled flag to false when missing from the extras, and the placeholder flag is
     * false whenever there is no chain.
     */
    @JvmStatic
    fun createCacheResult(
      chain: RequestChain?,
      request: LoadRequest,
      key: MemoryCache.Key,
      value: CachedValue
    ): CacheResult {
      val drawable = BitmapDrawable(request.context.resources, value.bitmap)
      val extras = value.extras
      val diskCacheKey = extras["coil#disk_cache_key"] as? String
      val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
      val isPlaceholderCached = chain != null && chain.isPlaceholderCached
      return CacheResult(drawable, request, 1, key, diskCacheKey, isSampled, isPlaceholderCached)
    }
  }
}
