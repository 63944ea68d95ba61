/*
 * Immutable snapshot of app, SDK, device, hardware and resource-usage values, typed as
 * BindingData. Nullable fields let values that could not be read stay absent, while the rest are
 * required at construction.
 */
package com.appodeal.ads.networking.binders

import org.json.JSONObject

/**
 * The os default of "Android" only helps callers using named arguments. It is not the last
 * parameter, so positional calls must still pass it. Generated equality compares extensions by
 * reference, because JSONObject keeps the default equals.
 */
data class Base(
    val appKey: String,
    val sdk: String,
    val os: String = "Android",
    val osVersion: String,
    val osv: String,
    val platform: String,
    val android: String,
    val androidLevel: Int,
    val packageName: String,
    val packageVersion: String?,
    val versionCode: Int?,
    val installTime: Long?,
    val installer: String,
    val appodealFramework: String?,
    val appodealFrameworkVersion: String?,
    val appodealPluginVersion: String?,
    val screenPxRatio: Double,
    val deviceType: String,
    val httpAllowed: Boolean,
    val manufacturer: String,
    val deviceModelManufacturer: String,
    val rooted: Boolean,
    val webviewVersion: String?,
    val screenWidth: Int,
    val screenHeight: Int,
    val crr: String?,
    val battery: Double,
    val storageSize: Long,
    val storageFree: Long,
    val storageUsed: Long,
    val ramSize: Long,
    val ramFree: Long,
    val ramUsed: Long,
    val cpuUsage: Double,
    val coppa: Boolean,
    val testMode: Boolean?,
    val extensions: JSONObject?,
) : BindingData
