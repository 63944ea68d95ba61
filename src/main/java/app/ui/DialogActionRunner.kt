/*
 * Wraps one of five deferred actions in a single callable, with kind choosing the branch and
 * target and argument cast to the types that branch expects. Kind 0 runs a dialog's link or copy
 * action. Kinds 1 to 3 build log text, and any other kind builds a ViewSource from ads state.
 */
package app.ui

import ad.events.ViewSource
import ad.model.CupSlot
import ad.model.DialogAction
import ad.model.DialogActionType
import android.content.ClipData
import android.content.ClipboardManager
import app.ads.command.AdsState
import app.callback.AdCallback
import app.callbacks2.MagicBytesMatcher
import io.bidmachine.c1_2
import io.bidmachine.m_2
import java.io.File
import sd.DownloadFailure

class DialogActionRunner(private val kind: Int, private val target: Any, private val argument: Any?) : () -> Any {
    /**
     * If target or argument don't match the kind, the cast throws ClassCastException when invoked,
     * not when constructed.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val dialog = target as ActionDialog
            val action = argument as DialogAction
            val url = action.value
            when (action.type) {
                // Errors from opening the link or from the clipboard go to c1_2.e instead of being
                // thrown, so this branch always returns Unit.
                DialogActionType.LINK -> try {
                    MagicBytesMatcher.openUrl(dialog.context, url)
                } catch (t: Throwable) {
                    c1_2.e(t)
                }
                DialogActionType.COPY -> try {
                    val clipboard = try {
                        // The safe cast gives null when the service isn't a ClipboardManager, and
                        // then nothing is copied.
                        dialog.context.getSystemService("clipboard") as? ClipboardManager
                    } catch (_: Throwable) {
                        null
                    }
                    clipboard?.setPrimaryClip(ClipData.newPlainText("", url))
                } catch (t: Throwable) {
                    c1_2.e(t)
                }
                else -> Unit
            }
            Unit
        }
        1 -> {
            val task = target as m_2
            "${task.c.actionValue}. Collected cache params: ${MagicBytesMatcher.formatMap(argument as Map<*, *>)}"
        }
        2 -> "Hold media file ${(target as File).name}, holder: $argument"
        3 -> "Download failed (${(target as DownloadFailure).error.message}): ${argument as String?}"
        else -> {
            val state = target as AdsState
            ViewSource(state.source, state.applicationContext, state.callbackLazy.value as AdCallback, argument as CupSlot)
        }
    }
}
