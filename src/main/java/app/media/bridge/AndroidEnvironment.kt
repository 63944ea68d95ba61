/*
 * Wraps an Android Context to read asset text, measure the display in pixels and dp, and create
 * codecs for a configuration. The constructor used decides which context is held: the Short
 * overload keeps it as given, and the Int overload swaps in the application context only for mode
 * 4. Codec creation picks one of two paths based on SDK level and device features. One path builds
 * an asynchronous adapter from two thread suppliers tied to the track type. The other falls back
 * to a helper.
 */
package app.media.bridge

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import codec.CodecConfiguration
import com.moloco.sdk.common_adapter_internal.a_2
import io.bidmachine.media3.common.b_2
import java.io.IOException
import mime.MimeTypeUtil
import util.Logger
import util.Util

class AndroidEnvironment : StepAdvanceAction {
    @JvmField
    val context: Context?

    constructor(context: Context, marker: Short) {
        // The marker argument only selects this overload, and the context is stored unchanged.
        this.context = context
    }

    constructor(context: Context, mode: Int) {
        this.context = when (mode) {
            // Mode 4 keeps the application context, which outlives any single Activity. Every
            // other mode keeps the context that was passed in.
            4 -> context.applicationContext
            else -> context
        }
    }

    @Throws(IOException::class)
    fun readAssetText(fileName: String): String {
        // Kotlin's bufferedReader defaults to UTF-8, and use closes the stream even when reading
        // fails. A missing asset throws IOException, and a null context throws
        // NullPointerException.
        return context!!.assets.open(fileName).bufferedReader().use { it.readText() }
    }

    fun getDisplayInfo(): a_2 {
        // If the window manager service is unavailable, the method returns an all-zero result
        // instead of failing.
        val windowManager = ContextCompat.getSystemService(context!!, WindowManager::class.java)
            ?: return a_2(0f, 0, 0f, 0, 0f, 0)
        // A fresh DisplayMetrics is filled field by field, so the resources' own metrics object is
        // never modified.
        val displayMetrics = DisplayMetrics()
        val resourceMetrics = context.resources.displayMetrics
        displayMetrics.density = resourceMetrics.density
        displayMetrics.densityDpi = resourceMetrics.densityDpi
        // Pixel sizes come from the current window bounds (the display's real metrics before
        // API 30), while density comes from resources. Dp
        // is pixels divided by density, so 1080 px at density 2.625 gives about 411.4 dp.
        if (Build.VERSION.SDK_INT >= 30) {
            displayMetrics.widthPixels = windowManager.currentWindowMetrics.bounds.width()
            displayMetrics.heightPixels = windowManager.currentWindowMetrics.bounds.height()
        } else {
            val realMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealMetrics(realMetrics)
            displayMetrics.widthPixels = realMetrics.widthPixels
            displayMetrics.heightPixels = realMetrics.heightPixels
        }
        // The arguments are width dp, width px, height dp, height px, density and densityDpi. For
        // example, 1080×2400 px at density 2.625 and 420 dpi gives about 411.4, 1080, 914.3, 2400,
        // 2.625, 420.
        return a_2(
            displayMetrics.widthPixels / displayMetrics.density,
            displayMetrics.widthPixels,
            displayMetrics.heightPixels / displayMetrics.density,
            displayMetrics.heightPixels,
            displayMetrics.density,
            displayMetrics.densityDpi,
        )
    }

    // Asynchronous adapters are used from API 31, or from API 28 on Amazon TV devices.
    @Throws(IOException::class)
    override fun createCodec(configuration: CodecConfiguration): MainScene =
        if (Util.sdkInt >= 23 && (Util.sdkInt >= 31 || (context != null && Util.sdkInt >= 28 && context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")))) {
            // The track type comes from the format's sample MIME type and keys both thread
            // suppliers below. The cast requires the format to be a b_2.
            val trackType: Int = MimeTypeUtil.getTrackType((configuration.format as b_2).n)
            Logger.log("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + Util.trackTypeToString(trackType))
            // The two suppliers share the track type and differ only by their index, 0 or 1.
            AdRequestFactory2(
                0,
                CodecThreadSupplier(trackType, 0),
                CodecThreadSupplier(trackType, 1),
            ).createCodec(configuration)
        } else {
            // Any device below the asynchronous thresholds, including every device below API 23,
            // takes this path.
            io.sentry.hints.j_2(2).d(configuration)
        }
}
