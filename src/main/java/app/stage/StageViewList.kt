/*
 * Holds either stage sprites or Android views in one ArrayList subclass, with the behaviour fixed
 * by the kind chosen at construction. Every public constructor funnels into the private one, which
 * records kind and owner. The sprite constructors then fill the list at once from the owner's
 * stage. The view kind starts empty and checks or reports elements as they pass through the
 * overridden list methods. Only kind 3 alters any list method; every other kind falls through to
 * plain ArrayList calls.
 */
package app.stage

import android.view.View
import io.sentry.android.replay.q_2
import org.anddev.andengine.opengl.texture.region.TextureRegion
import app.text.CenteredSprite

// Kind 3 reports every added or removed view to the owner's listeners; the other kinds hold stage sprites.
class StageViewList : ArrayList<Any?> {

    /**
     * kind and owner are vals set only here, so they never change after construction.
     */
    private constructor(viewType: Int, creator: Any) { kind = viewType; owner = creator }

    /**
     * Always kind 3; the owner is later cast back to q_2 so its d can be iterated in add, addAll
     * and removeAt.
     */
    constructor(coords: q_2) : this(3, coords)

    /**
     * coordType becomes kind, and only the value 2 selects the ten-sprite layout; any other value
     * builds the five-sprite one.
     */
    constructor(
        sliderTypes: TrafficLights,
        numberRenderer: TextureRegion,
        imageRenderer: TextureRegion,
        mathRenderer: TextureRegion,
        letterRenderer: TextureRegion,
        picRenderer: TextureRegion,
        coordType: Int
    ) : this(coordType, sliderTypes) {
        val stage = sliderTypes.stage
        // Lays out ten sprites: five at (40, 417) down to (40, 144) in steps of about 68, one at
        // (42, 75), then four at second argument 47 from 102 to 307. The five regions cycle twice,
        // and each sprite gets its own deepCopy.
        if (coordType == 2) {
            add(CenteredSprite(40f, 417f, 66f, 64f, numberRenderer.deepCopy(), stage.nextZIndex()).apply { type = "R" })
            add(CenteredSprite(40f, 349f, 66f, 64f, imageRenderer.deepCopy(), stage.nextZIndex()).apply { type = "Y" })
            add(CenteredSprite(40f, 280f, 66f, 64f, mathRenderer.deepCopy(), stage.nextZIndex()).apply { type = "G" })
            add(CenteredSprite(40f, 211f, 66f, 64f, letterRenderer.deepCopy(), stage.nextZIndex()).apply { type = "W" })
            add(CenteredSprite(40f, 144f, 66f, 64f, picRenderer.deepCopy(), stage.nextZIndex()).apply { type = "B" })
            add(CenteredSprite(42f, 75f, 66f, 64f, numberRenderer.deepCopy(), stage.nextZIndex()).apply { type = "R" })
            add(CenteredSprite(102f, 47f, 66f, 64f, imageRenderer.deepCopy(), stage.nextZIndex()).apply { type = "Y" })
            add(CenteredSprite(170f, 47f, 66f, 64f, mathRenderer.deepCopy(), stage.nextZIndex()).apply { type = "G" })
            add(CenteredSprite(238f, 47f, 66f, 64f, letterRenderer.deepCopy(), stage.nextZIndex()).apply { type = "W" })
            add(CenteredSprite(307f, 47f, 66f, 64f, picRenderer.deepCopy(), stage.nextZIndex()).apply { type = "B" })
        } else {
            // All five get identical placement arguments and use the passed regions directly, with
            // no copy.
            add(CenteredSprite(224f, 339f, 154f, 153f, numberRenderer, stage.nextZIndex()).apply { type = "G" })
            add(CenteredSprite(224f, 339f, 154f, 153f, imageRenderer, stage.nextZIndex()).apply { type = "R" })
            add(CenteredSprite(224f, 339f, 154f, 153f, mathRenderer, stage.nextZIndex()).apply { type = "B" })
            add(CenteredSprite(224f, 339f, 154f, 153f, letterRenderer, stage.nextZIndex()).apply { type = "W" })
            add(CenteredSprite(224f, 339f, 154f, 153f, picRenderer, stage.nextZIndex()).apply { type = "Y" })
        }
    }

    /**
     * Always kind 1. Five 256 by 256 regions load from a folder built from levelName, so levelName
     * "3" gives "stage3/green_glow.png". They are added in green, red, blue, white, yellow order.
     */
    constructor(slices: TrafficLights) : this(1, slices) {
        val stage = slices.stage
        var t = stage.loadRegion(256, 256, "stage" + stage.levelName + "/green_glow.png")
        add(CenteredSprite(224f, 339f, 154f, 153f, t, stage.nextZIndex()))

        t = stage.loadRegion(256, 256, "stage" + stage.levelName + "/red_glow.png")
        add(CenteredSprite(224f, 339f, 154f, 153f, t, stage.nextZIndex()))

        t = stage.loadRegion(256, 256, "stage" + stage.levelName + "/blue_glow.png")
        add(CenteredSprite(224f, 339f, 154f, 153f, t, stage.nextZIndex()))

        t = stage.loadRegion(256, 256, "stage" + stage.levelName + "/white_glow.png")
        add(CenteredSprite(224f, 339f, 154f, 153f, t, stage.nextZIndex()))

        t = stage.loadRegion(256, 256, "stage" + stage.levelName + "/yellow_glow.png")
        add(CenteredSprite(224f, 339f, 154f, 153f, t, stage.nextZIndex()))
    }

    val kind: Int
    val owner: Any

    /**
     * Under kind 3, null or any non-View returns false without searching the list.
     */
    override fun remove(`object`: Any?): Boolean {
        when (kind) {
            3 -> if (`object` !is View) return false
        }
        return super.remove(`object`)
    }

    /**
     * The element leaves the list before each listener is called with it and false. The cast
     * throws if a non-View was stored.
     */
    override fun removeAt(index: Int): Any? {
        when (kind) {
            3 -> {
                val view = super.removeAt(index) as View
                for (listener in (owner as q_2).d) listener.a(view, false)
                return view
            }
            else -> return super.removeAt(index)
        }
    }

    /**
     * The cast throws on null or a non-View before any listener runs. Listeners get true while the
     * view is not yet in the list.
     */
    override fun add(`object`: Any?): Boolean {
        when (kind) {
            3 -> {
                val view = `object` as View
                for (listener in (owner as q_2).d) listener.a(view, true)
                return super.add(view)
            }
            else -> return super.add(`object`)
        }
    }

    /**
     * Listeners form the outer loop, so listeners L1, L2 and views A, B give L1(A), L1(B), L2(A),
     * L2(B). A non-View element throws partway, after some calls, and nothing is added.
     */
    override fun addAll(collection: Collection<Any?>): Boolean {
        when (kind) {
            3 -> {
                for (listener in (owner as q_2).d)
                    for (view in collection) listener.a(view as View, true)
                return super.addAll(collection)
            }
            else -> return super.addAll(collection)
        }
    }

    override fun contains(`object`: Any?): Boolean {
        when (kind) {
            3 -> if (`object` !is View) return false
        }
        return super.contains(`object`)
    }

    /**
     * Same guard as contains, giving -1 for null or a non-View under kind 3.
     */
    override fun indexOf(`object`: Any?): Int {
        when (kind) {
            3 -> if (`object` !is View) return -1
        }
        return super.indexOf(`object`)
    }

    override fun lastIndexOf(`object`: Any?): Int {
        when (kind) {
            3 -> if (`object` !is View) return -1
        }
        return super.lastIndexOf(`object`)
    }
}
