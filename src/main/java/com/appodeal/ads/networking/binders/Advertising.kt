/*
 * Immutable record of advertising identifiers and the tracking flag, typed as BindingData.
 */
package com.appodeal.ads.networking.binders

data class Advertising(
    val ifa: String,
    val advertisingTracking: String,
    val advertisingIdGenerated: Boolean,
    val appSetId: String?,
    val appSetIdScope: String?,
) : BindingData
