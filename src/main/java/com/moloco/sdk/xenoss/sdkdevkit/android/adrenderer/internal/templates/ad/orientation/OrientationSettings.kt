/*
 * Holds an ad's orientation choice, defaulting to no reshuffle with orientation changes allowed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation

internal data class OrientationSettings(
    val orientation: ReshuffleAction = ReshuffleAction.None,
    val allowOrientationChange: Boolean = true,
)
