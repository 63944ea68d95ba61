/*
 * Answers device-type and display-measurement questions by passing its stored context to static
 * helpers, and keeps no other state.
 */
package com.chartboost.sdk.impl

import android.content.Context

class SprayManager(
    private val context: Context,
    private val displayMeasurement: DisplayMeasurement,
) {
    fun getOpenRtbDeviceType(): Int {
        return DeviceUtils.getOpenRTBDeviceType(context)
    }

    fun isDisplayMeasured(): Boolean {
        return MeasurementUtils.isDisplayMeasured(context, displayMeasurement)
    }

    fun getDeviceType(): String {
        return DeviceUtils.getType(context)
    }
}
