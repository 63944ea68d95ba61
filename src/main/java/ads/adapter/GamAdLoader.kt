/*
 * Holds one of two unrelated setups in the same Any-typed fields: the six-argument constructor
 * prepares a GamLoadTask for the network config, and the two-argument one opens output 1 of a
 * CupSlot and wraps it in an EntryWriter. release() works only on the second setup, because it
 * locks on network as an EntryStore and casts output and editor back to their types.
 */
package ads.adapter

import android.content.Context

import app.flags.CupSlot

import cleanup.Closer

import java.io.IOException
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import mediation.AdError2
import mediation.MediationLogger

import setup.NetworkConfig

import states.LoadStates

import store.EntryStore
import store.EntryWriter

import stream.TileDecoder

/**
 * Holds either a GAM network loader (first constructor) or a pending write
 * that can be released once (second constructor).
 */
class GamAdLoader {
    @JvmField val editor: Any
    @JvmField val output: Any
    @JvmField val ads: Any
    @JvmField val network: Any
    @JvmField var released = false

    constructor(
        app: Context,
        ads: NetworkConfig,
        optOutList: HashMap<*, *>,
        deviceId: String,
        gdprStatus: Long,
        gdprApplies: Boolean,
    ) {
        this.editor = MediationLogger("GAMNetwork")
        this.output = AtomicBoolean(false)
        this.ads = ads
        this.network = GamLoadTask(app, ads, optOutList, deviceId, gdprStatus)
        this.released = gdprApplies
    }

    constructor(network: EntryStore, editor: CupSlot) {
        this.network = network
        this.editor = editor
        this.output = editor.openOutput(1)
        this.ads = EntryWriter(network, this, output as TileDecoder)
    }

    fun release() {
        synchronized(network as EntryStore) {
            // The check and the set share the store's lock, so only the first of several
            // concurrent release() calls goes on to close and abort.
            if (released) return
            released = true
        }
        Closer.closeQuietly(output as TileDecoder)
        try {
            (editor as CupSlot).abort()
        } catch (e: IOException) {
        }
    }

    companion object {
        @JvmStatic
        fun notifyLoadFailed(request: AdLoadRequest, loader: ClearSpriteRunnable?, error: AdError2) {
            if (loader != null) {
                runCatching {
                    val state = loader.state
                    // A state of 0 finishes with false without calling ordinalOf; any other state
                    // passes true only when its ordinal is 4 or more. runCatching keeps a failure
                    // here from stopping the listener call below.
                    loader.finish(state != 0 && LoadStates.ordinalOf(state) >= 4)
                }
            }
            request.listener.onAdLoadFailed(error)
        }
    }
}
