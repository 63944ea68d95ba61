/*
 * Routes a view click to one of several handlers chosen by mode, with first and second holding
 * whatever objects that handler needs. Mode 0 does its work inline: it pauses a LoadingScene's
 * inline video and opens VideoPlayerActivity with the local file path and a resume position. Modes
 * 1 to 10 forward the pair and the clicked view to other handlers. Every other mode runs a div
 * action binding. The casts require first and second to match the mode, and a mismatch throws
 * ClassCastException.
 */
package videoads

import android.app.Activity
import android.content.Intent
import android.view.TextureView
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.inmobi.media.wj
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.my.target.common.menu.MenuAction
import com.my.target.m8_2
import com.my.target.p8_2
import com.my.target.pb_2
import com.yandex.div.core.view2.BindingContext
import com.yandex.div.core.view2.divs.DivActionBinder
import com.yandex.div.json.expressions.Expression
import common.AdLogger
import io.bidmachine.nativead.view.VideoPlayerActivity
import nativemedia.DefaultNativeMediaData
import yads.e90
import yads.h90
import yads.n0_2
import yads.nb_2
import yads.t52

class ClickDispatcher(@JvmField val mode : Int, @JvmField val first : Any, @JvmField val second : Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val owner = first as LoadingScene
                val textureView = second as TextureView
                val nativeMediaData = owner.mediaData
                // Each null check silently drops the click. Missing media data, URI, path or
                // player means nothing happens and nothing is logged.
                if (nativeMediaData != null) {
                    val videoUri = (nativeMediaData as DefaultNativeMediaData).videoUri
                    if (videoUri != null) {
                        val fileUri = videoUri.path
                        if (fileUri != null) {
                            val mediaPlayer = owner.mediaPlayer
                            if (mediaPlayer != null) {
                                AdLogger.log("Video has been clicked")
                                // Recording the owner as the active instance and setting
                                // openedFullscreen changes later behavior. PlaybackRunnable mode 2
                                // cancels the timer only when that flag is set.
                                LoadingScene.activeInstance = owner
                                owner.openedFullscreen = true
                                // The resume position is the current time only while prepared and
                                // playing. A paused or unprepared player sends 0 as the seek
                                // position.
                                val position = if (owner.isPrepared() && mediaPlayer.isPlaying) mediaPlayer.currentPosition else 0
                                owner.pause()
                                val e = VideoPlayerActivity.e
                                val intent = Intent(textureView.context, VideoPlayerActivity::class.java)
                                // Only the URI's path string is passed, not the full URI.
                                intent.putExtra("io.bidmachine.fileUri", fileUri)
                                intent.putExtra("io.bidmachine.seekTo", position)
                                val context = textureView.context
                                try {
                                    // Starting an activity from a non-Activity context requires
                                    // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
                                    if (!(context is Activity)) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    context.startActivity(intent)
                                } catch (th: Throwable) {
                                    AdLogger.logError(th)
                                }
                            }
                        }
                    }
                }
            }
            1 -> n0_2.a(first as n0_2, second as h90, view)
            2 -> nb_2.a(first as nb_2, second as e90, view)
            3 -> t52.a(first as t52, second as CheckBox, view)
            4 -> com.appodeal.ads.adapters.iab.unified.h_2.a(
                first as com.appodeal.ads.adapters.iab.unified.h_2,
                second as TextureView,
                view,
            )
            5 -> FeedBackLinerLayout.b(first as FeedBackLinerLayout, second as RadioButton, view)
            // Mode 6 expects second to be a String and passes it to first's b field.
            6 -> (first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.g).b.a(second as String)
            7 -> (first as com.my.target.g).a(second as MenuAction, view)
            8 -> (first as p8_2).a(second as m8_2, view)
            9 -> (first as pb_2).a(second as m8_2, view)
            10 -> wj.a(first as wj, second as Image, view)
            else -> DivActionBinder.a(first as Expression<String>, second as BindingContext, view)
        }
    }
}
