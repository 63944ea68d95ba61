/*
 * Lets one abstract base serve three roles, depending on what field b holds: a map of names to
 * string lists when b is a mutable map, an ad-form listener when b is an AdsState, and
 * playback-navigation helpers when the object itself is an r9.v and b is an o0_2. Each method
 * casts b or this to the type its role needs, so a method from a role that does not match b's
 * actual type throws ClassCastException. In the map role, writes go through k, which creates lists
 * on demand and calls the z hook, and A sees every value before it is stored. The navigation
 * methods w, y and x work out a target window and position and pass them to the abstract v.
 */
package k9

import ad.model.AdError2
import adform.AdForm
import app.ads.command.AdsState
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import app.stage.AdaptiveRenderingUtils
import we.b_2
import we.k_2
import we.l_2

abstract class e : l0_2, l_2 {
    /**
     * Set once by whichever constructor ran and never replaced, so every cast in the class depends
     * on that choice.
     */
    @JvmField
    val b: Any

    constructor(value: Any) {
        b = value
    }

    constructor() {
        b = o0_2()
    }

    /**
     * Stores a new b_2 as the backing object.
     */
    constructor(i: Int) {
        b = b_2()
    }

    open fun A(value: String) {}

    open fun z(name: String) {}

    /**
     * Returns the list stored for name, or null when the name has never been added.
     */
    override fun a(name: String): List<String>? {
        return (b as Map<String, List<String>>)[name]
    }

    /**
     * Only logs; unlike onAdFormLoaded and onAdFormFailToLoad, it leaves loadingAdForms untouched.
     */
    open fun onAdFormShown(adForm: AdForm) {
        val adElement = b as AdsState
        val adapter = adElement.adapter
        AdaptiveRenderingUtils.logAdaptive(adapter, false, "AdsElement ($adForm) - onAdFormShown")
    }

    /**
     * Logs with the flag set to true, as the failure and expiry callbacks here do, while the shown
     * and loaded callbacks pass false.
     */
    open fun onAdFormFailToShow(adForm: AdForm, adError: AdError2) {
        val adElement = b as AdsState
        val adapter = adElement.adapter
        AdaptiveRenderingUtils.logAdaptive(adapter, true, "AdsElement ($adForm) - onAdFormFailToShow - $adError")
    }

    /**
     * The name's list is fetched or created through k first, then every value goes through A, and
     * only after that are all values appended in iteration order; duplicates are kept.
     */
    override fun d(name: String, values: Iterable<String>) {
        val names = k(name)
        values.forEach { checkedValue -> A(checkedValue) }
        names.addAll(values)
    }

    /**
     * Single-value form of d: A sees the value before it is appended.
     */
    open fun e(name: String, value: String) {
        A(value)
        k(name).add(value)
    }

    /**
     * Wraps the backing entry set so callers cannot remove entries through it, though the lists
     * inside are still the mutable ones stored in b.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> {
        val set = (b as Map<String, List<String>>).entries
        return Collections.unmodifiableSet(set)
    }

    /**
     * Routes every name and its values through d, so A and z run exactly as they do for direct
     * additions.
     */
    open fun f(stringValues: k_2) {
        stringValues.b { name, values ->
            d(name, values)
        }
    }

    open fun onAdFormLoaded(adForm: AdForm) {
        val adElement = b as AdsState
        val adapter = adElement.adapter
        AdaptiveRenderingUtils.logAdaptive(adapter, false, "AdsElement ($adForm) - onAdFormLoaded")
        // A loaded form is dropped from the forms still loading; onAdFormFailToLoad does the same,
        // so either outcome ends the loading state.
        adElement.loadingAdForms.remove(adForm)
    }

    open fun onAdFormExpired(adForm: AdForm, adError: AdError2) {
        val adElement = b as AdsState
        val adapter = adElement.adapter
        AdaptiveRenderingUtils.logAdaptive(adapter, true, "AdsElement ($adForm) - onAdFormExpired - $adError")
    }

    open fun onAdFormFailToLoad(adForm: AdForm, adError: AdError2) {
        val adElement = b as AdsState
        val adapter = adElement.adapter
        AdaptiveRenderingUtils.logAdaptive(adapter, true, "AdsElement ($adForm) - onAdFormFailToLoad - $adError")
        adElement.loadingAdForms.remove(adForm)
    }

    open fun j() {
        (b as MutableMap<String, MutableList<String>>).clear()
    }

    /**
     * Get-or-create: an existing list is returned as it is; otherwise z is told about the new name
     * before an empty ArrayList is stored, so z runs once per name until j clears the map.
     */
    open fun k(s: String): MutableList<String> {
        val valuesByName = b as MutableMap<String, MutableList<String>>
        val values = valuesByName[s]
        if (values != null) {
            return values
        } else {
            val newInstance = ArrayList<String>()
            z(s)
            valuesByName[s] = newInstance
            return newInstance
        }
    }

    open fun l(name: String): String? {
        // Yields null both for an unknown name and for a name whose list is empty.
        return a(name)?.firstOrNull()
    }

    /**
     * Fills b with the window at index H() and converts its field m through n9.v.a0; an empty
     * timeline returns -9223372036854775807L instead.
     */
    open fun m(): Long {
        val exoPlayer = this as r9.v
        val timeLine = exoPlayer.L()
        return if (timeLine.p()) {
            -9223372036854775807L
        } else {
            val window = b as o0_2
            n9.v.a0(timeLine.m(exoPlayer.H(), window, 0L).m)
        }
    }

    abstract fun s(value: String)

    abstract fun t()

    abstract fun u(ready: Boolean)

    open fun n() {
        val exoPlayer = this as r9.v
        exoPlayer.l0()
    }

    override fun names(): Set<String> {
        return (b as Map<String, List<String>>).keys
    }

    /**
     * Calls l0 before reading the flag at index from P.
     */
    open fun o(index: Int): Boolean {
        val exoPlayer = this as r9.v
        exoPlayer.l0()
        return exoPlayer.P.a.a.get(index)
    }

    abstract fun v(windowIndex: Int, positionMs: Long, isRepeatingCurrentItem: Boolean)

    /**
     * Moves to the window after the current one, returning early via n when the timeline is empty
     * or T() holds. Repeat mode 1 is passed to e as 0, and any other mode is passed unchanged, so
     * mode 1 is looked up like mode 0.
     */
    open fun w() {
        val exoPlayer = this as r9.v
        if (exoPlayer.L().p() || exoPlayer.T()) {
            n()
            return
        }
        val timeLine = exoPlayer.L()
        val targetIndex = if (timeLine.p()) {
            -1
        } else {
            val currentIndex = exoPlayer.H()
            exoPlayer.l0()
            val repeatMode = exoPlayer.H
            exoPlayer.l0()
            timeLine.e(
                currentIndex,
                if (repeatMode == 1) 0 else repeatMode,
                exoPlayer.I
            )
        }
        // The target is recomputed from a fresh L() before seeking. A target equal to H() calls v
        // for the current window with the last argument true, and any other target uses false.
        // With no next window, v is called for the current window when both q() and p() hold, and
        // n runs otherwise.
        if (targetIndex != -1) {
            val timeLine2 = exoPlayer.L()
            val newTargetIndex = if (timeLine2.p()) {
                -1
            } else {
                val currentIndex = exoPlayer.H()
                exoPlayer.l0()
                val repeatMode = exoPlayer.H
                exoPlayer.l0()
                timeLine2.e(
                    currentIndex,
                    if (repeatMode == 1) 0 else repeatMode,
                    exoPlayer.I
                )
            }
            if (newTargetIndex == -1) {
                n()
            } else if (newTargetIndex == exoPlayer.H()) {
                v(exoPlayer.H(), -9223372036854775807L, true)
            } else {
                v(newTargetIndex, -9223372036854775807L, false)
            }
        } else if (this.q() && this.p()) {
            v(exoPlayer.H(), -9223372036854775807L, false)
        } else {
            n()
        }
    }

    open fun p(): Boolean {
        val exoPlayer = this as r9.v
        val timeLine = exoPlayer.L()
        return if (timeLine.p()) {
            false
        } else {
            val window = b as o0_2
            timeLine.m(exoPlayer.H(), window, 0L).i
        }
    }

    open fun q(): Boolean {
        val player = this as r9.v
        val timeLine = player.L()
        return if (timeLine.p()) {
            false
        } else {
            val timelineWindow = this.b as o0_2
            timeLine.m(player.H(), timelineWindow, 0L).a()
        }
    }

    /**
     * Shifts the position by offsetMs within the current window: J() plus the offset is capped at
     * O() unless O() returns -9223372036854775807L, then floored at 0. For example, with J()=5000
     * and O()=12000, an offset of 10000 gives 12000 and an offset of -8000 gives 0.
     */
    open fun x(offsetMs: Long, seekCommand: Int) {
        val exoPlayer = this as r9.v
        var positionMs = exoPlayer.J() + offsetMs
        val durationMs = exoPlayer.O()
        if (durationMs != -9223372036854775807L) {
            positionMs = min(positionMs, durationMs)
        }
        v(exoPlayer.H(), max(positionMs, 0L), false)
    }

    open fun r(): Boolean {
        val exoPlayer = this as r9.v
        val timeLine = exoPlayer.L()
        return if (timeLine.p()) {
            false
        } else {
            val timeLineWindow = this.b as o0_2
            timeLine.m(exoPlayer.H(), timeLineWindow, 0L).h
        }
    }

    /**
     * Moves back, using k to find the preceding window with the same repeat-mode mapping as w, and
     * returns early via n on an empty timeline or when T() holds.
     */
    open fun y() {
        val exoPlayer = this as r9.v
        if (exoPlayer.L().p() || exoPlayer.T()) {
            n()
            return
        }
        val timeLine = exoPlayer.L()
        val targetIndex = if (timeLine.p()) {
            -1
        } else {
            val currentIndex = exoPlayer.H()
            exoPlayer.l0()
            val repeatMode = exoPlayer.H
            exoPlayer.l0()
            timeLine.k(
                currentIndex,
                if (repeatMode == 1) 0 else repeatMode,
                exoPlayer.I
            )
        }
        val hasTargetWindow = targetIndex != -1
        // When q() holds and r() does not, the target window is sought directly whenever one
        // exists, and n runs otherwise.
        if (this.q() && !this.r()) {
            if (hasTargetWindow) {
                val timeLine2 = exoPlayer.L()
                val newTargetIndex = if (timeLine2.p()) {
                    -1
                } else {
                    val currentIndex = exoPlayer.H()
                    exoPlayer.l0()
                    val repeatMode = exoPlayer.H
                    exoPlayer.l0()
                    timeLine2.k(currentIndex, if (repeatMode == 1) 0 else repeatMode, exoPlayer.I)
                }
                if (newTargetIndex == -1) {
                    n()
                } else if (newTargetIndex == exoPlayer.H()) {
                    v(exoPlayer.H(), -9223372036854775807L, true)
                } else {
                    v(newTargetIndex, -9223372036854775807L, false)
                }
            } else {
                n()
            }
        } else {
            if (hasTargetWindow) {
                val positionMs = exoPlayer.J()
                exoPlayer.l0()
                // Otherwise a previous window is sought only while J() is at most the field y,
                // which is read after l0. For example, with y at 3000, a position of 2000 goes to
                // the previous window, while 5000 falls through.
                if (positionMs <= exoPlayer.y) {
                    val timeLine2 = exoPlayer.L()
                    val newTargetIndex = if (timeLine2.p()) {
                        -1
                    } else {
                        val currentIndex = exoPlayer.H()
                        exoPlayer.l0()
                        val repeatMode = exoPlayer.H
                        exoPlayer.l0()
                        timeLine2.k(currentIndex, if (repeatMode == 1) 0 else repeatMode, exoPlayer.I)
                    }
                    if (newTargetIndex == -1) {
                        n()
                    } else if (newTargetIndex == exoPlayer.H()) {
                        v(exoPlayer.H(), -9223372036854775807L, true)
                    } else {
                        v(newTargetIndex, -9223372036854775807L, false)
                    }
                    return
                }
            }
            // Reached when there is no previous window or the position is past y: seeks the
            // current window at position 0.
            v(exoPlayer.H(), 0L, false)
        }
    }
}
