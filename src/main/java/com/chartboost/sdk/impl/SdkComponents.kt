/*
 * Builds the SDK's shared components on demand: each is made by a lazy delegate the first time it
 * is asked for, then reused. The ad component only wraps lazy providers, so building it does not
 * yet build the network config, time source or identity manager. The identity and UI components
 * get their dependencies through these getters, so they share the same instances.
 */
package com.chartboost.sdk.impl

internal class SdkComponents(
    androidComponent: Lazy<AndroidComponent>,
    applicationComponent: Lazy<IntentComponent>,
    privacyApi: Lazy<PrivacyApi>,
) : SdkComponentProvider {
    override val adComponent: MediaTransport by lazy {
        val networkConfigProvider = lazy { getNetworkConfig() }
        val clockProvider = lazy { applicationComponent.value.clock() }
        val uiPosterProvider = lazy { applicationComponent.value.uiPoster() }
        val timeSourceProvider = lazy { getTimeSource() }
        val identityProvider = lazy { getIdentityComponent() }

        ServiceBundle(
            uiPosterProvider,
            networkConfigProvider,
            clockProvider,
            privacyApi,
            timeSourceProvider,
            identityProvider
        )
    }
    fun getNetworkConfig(): AdModel {
        return networkConfig.value
    }

    // Built from the configuration currently held by the application component
    private val networkConfig: Lazy<AdModel> = lazy {
        // The cast throws if the held config is not a ConfigHolder. The values are read once on
        // first access and never refreshed.
        val configHolder = applicationComponent.value.sdkConfig().get() as ConfigHolder
        val config = configHolder.config()
        AdModel(config.cachingConfig(), config.networkSettings())
    }

    fun getTimeSource(): Tracker {
        return timeSource.value
    }

    private val timeSource: Lazy<Tracker> = lazy { Tracker() }
    fun getIdentityComponent(): IdentityManager {
        return identityComponent.value
    }

    private val identityComponent: Lazy<IdentityManager> = lazy {
        IdentityManager(androidComponent.value.context(), getTimeSource())
    }

    fun getUiComponent(): ViewEventListener {
        return uiComponent.value
    }

    private val uiComponent: Lazy<ViewEventListener> = lazy {
        ViewEventListener(applicationComponent.value.uiPoster(), getIdentityComponent())
    }
}
