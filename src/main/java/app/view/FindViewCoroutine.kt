/*
 * Suspending wrapper that returns MagicBytesMatcher.resolve for the view.
 */
package app.view

import android.view.View
import app.callbacks2.MagicBytesMatcher

suspend fun findViewCoroutine(view: View): View {
    return MagicBytesMatcher.resolve(view)
}
