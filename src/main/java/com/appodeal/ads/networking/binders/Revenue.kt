/*
 * Revenue event record as BindingData; revenue, currency and ext may be null, while placement
 * fields are always required.
 */
package com.appodeal.ads.networking.binders

import org.json.JSONObject

data class Revenue(
    val unitName: String?,
    val networkName: String?,
    val placementId: Int,
    val placementName: String,
    val revenue: Double?,
    val currency: String?,
    val precision: String?,
    val demandSource: String?,
    val ext: JSONObject?,
) : BindingData
