/*
 * Session and app timing as BindingData, with each span stored as both wall-clock seconds and
 * monotonic milliseconds.
 */
package com.appodeal.ads.networking.binders

data class Session(
    val sessionId: Long,
    val sessionUuid: String?,
    val sessionUptimeSec: Long,
    val sessionUptimeMonotonicMs: Long,
    val sessionStartSec: Long,
    val sessionStartMonotonicMs: Long,
    val appUptimeSec: Long,
    val appUptimeMonotonicMs: Long,
    val appSessionAverageLengthSec: Long,
    val appSessionAverageLengthMonotonicMs: Long,
) : BindingData
