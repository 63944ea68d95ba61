/*
 * Connection type and subtype, either of which may be null, as BindingData.
 */
package com.appodeal.ads.networking.binders

data class Connection(
    val connection: String?,
    val connectionSubtype: String?,
) : BindingData
