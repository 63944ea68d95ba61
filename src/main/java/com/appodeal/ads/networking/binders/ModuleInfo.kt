/*
 * Adapter version pair; unlike the other records here, it is not BindingData.
 */
package com.appodeal.ads.networking.binders

data class ModuleInfo(
    val adapterVersion: String,
    val adapterSdkVersion: String,
)
