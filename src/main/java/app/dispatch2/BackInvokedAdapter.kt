package app.dispatch2

import android.window.OnBackInvokedCallback

import com.google.android.material.motion.MaterialBackHandler
import com.inmobi.ads.rendering.InMobiAdActivity
import com.ironsource.sdk.controller.ControllerActivity

import yads.u82

/**
 * Forwards a back gesture to [target]; [kind] tells what kind of object the target is.
 */
class BackInvokedAdapter(val target: Any?, val kind: Int) :
    OnBackInvokedCallback {
    /**
     * Kinds 0 to 3 are mapped explicitly and any other value goes to InMobiAdActivity; kinds 1 and
     * 3 throw on a null target.
     */
    override fun onBackInvoked() {
        when (kind) {
            0 -> u82.a(target as u82?)
            1 -> (target as MaterialBackHandler).handleBackInvoked()
            2 -> ControllerActivity.b(target as ControllerActivity?)
            3 -> (target as io.bidmachine.rendering.internal.a_2).a()
            else -> InMobiAdActivity.a(target as InMobiAdActivity?)
        }
    }
}
