/*
 * Builds one of several components for an AdsState, chosen by mode: an AdFormLoader from the app
 * context and SDK settings, the id of the holder's view, a VolumeEventCallback, or by default a
 * RendererFactory.
 */
package app.ads.command

import forms.AdFormLoader
import kotlin.jvm.functions.Function0
import render.RendererFactory
import sdk.SdkSettings

class ComponentProvider(val owner: AdsState, val mode: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.mode) {
            0 -> {
                return AdFormLoader(this.owner.applicationContext, (this.owner.sdkSettings.value as SdkSettings))
            }
            1 -> {
                // This is null when the view holder has no view.
                return this.owner.getViewHolder().view?.id
            }
            2 -> {
                var eventCallback = this.owner.createEventCallback("system")
                val owner = this.owner
                return VolumeEventCallback(owner, eventCallback)
            }
            else -> {
                val configProvider = AdConfigProvider
                val adType = this.owner
                val ad = AdsState.createAdSource(adType, adType)
                val adProviderFlow = this.owner.formManager.dispatcher

                // AdConfigProvider is passed in as a function rather than as an already parsed
                // config.
                val provider = RendererFactory(configProvider, ad, adProviderFlow)
                return provider
            }
        }
    }
}
