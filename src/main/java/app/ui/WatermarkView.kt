/*
 * A view that takes no clicks or focus; the watermark drawable is handed to UiThread.post in a
 * DispatchTask instead of being set directly.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import app.callbacks2.UiThread
import dc.DispatchTask

class WatermarkView(context: Context) : View(context) {
    init {
        isClickable = false
        isFocusable = false
    }

    fun setWatermark(drawable: Drawable?) {
        UiThread.post(DispatchTask(5, this, drawable))
    }
}
