/*
 * Runs one action on an ad form: mode 0 loads it, mode 1 shows it, and any other value hides it.
 */
package app.ads.command

import ad.events.SafeRunnable
import forms.AdForm

class AdFormTask(val item: AdForm, val mode: Int) : SafeRunnable {
    override fun onRun() {
        when (this.mode) {
            0 -> this.item.load()
            1 -> this.item.show()
            else -> this.item.hide()
        }
    }
}
