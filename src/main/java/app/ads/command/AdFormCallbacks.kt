/*
 * Reacts to ad form lifecycle events for an AdsState, with mode choosing between two behaviours.
 * Each handler first calls the BasePlayer version and then updates the owner. Mode 0 sets forms up
 * with the flag false, reports errors through handleError, and removes failed, expired or shown
 * forms from the view holder. Other modes set forms up with the flag true and send failures to
 * handleFormFailure with the owner's failureReason.
 */
package app.ads.command

import forms.AdForm
import ad.model.AdError2
import app.playback.BasePlayer

class AdFormCallbacks(val owner: AdsState, val mode: Int) : BasePlayer(owner) {
    override fun onAdFormLoaded(adForm: AdForm) {
        when (this.mode) {
            0 -> {
                super.onAdFormLoaded(adForm)
                val state = this.owner
                // A failed setup becomes a load failure, so it takes the same error path as a form
                // that never loaded.
                if (!state.setupAdElement(adForm, false)) {
                    this.onAdFormFailToLoad(adForm, AdError2("Failed to setup ad element ($adForm)"))
                } else if (state.pendingForms.isEmpty() && state.formManager.isLoaded(true)) {
                    state.loadListener.onLoaded(state)
                }
            }
            else -> {
                super.onAdFormLoaded(adForm)
                val state = this.owner
                if (!state.setupAdElement(adForm, true)) {
                    this.onAdFormFailToLoad(adForm, AdError2("Failed to setup ad element ($adForm)"))
                }
                if (state.pendingForms.isEmpty() && state.formManager.isLoaded(true)) {
                    state.loadListener.onLoaded(state)
                }
            }
        }
    }

    override fun onAdFormExpired(adForm: AdForm, error: AdError2) {
        when (this.mode) {
            0 -> {
                super.onAdFormExpired(adForm, error)
                val state = this.owner as AdsState
                state.handleError(error)
                state.getViewHolder().removeForm(adForm)
            }
            else -> {
                super.onAdFormExpired(adForm, error)
                val ad = this.owner as AdsState
                ad.handleFormFailure(adForm, ad.failureReason)
            }
        }
    }

    override fun onAdFormFailToLoad(adForm: AdForm, error: AdError2) {
        when (this.mode) {
            0 -> {
                super.onAdFormFailToLoad(adForm, error)
                val state = this.owner as AdsState
                state.handleError(error)
                state.getViewHolder().removeForm(adForm)
            }
            else -> {
                super.onAdFormFailToLoad(adForm, error)
                val ad = this.owner as AdsState
                ad.handleFormFailure(adForm, ad.failureReason)
            }
        }
    }

    override fun onAdFormShown(adForm: AdForm) {
        when (this.mode) {
            0 -> {
                super.onAdFormShown(adForm)
                // Only mode 0 takes shown forms out of the view holder; other modes leave the
                // holder untouched.
                this.owner.getViewHolder().removeForm(adForm)
            }
            else -> {
                super.onAdFormShown(adForm)
            }
        }
    }
}
