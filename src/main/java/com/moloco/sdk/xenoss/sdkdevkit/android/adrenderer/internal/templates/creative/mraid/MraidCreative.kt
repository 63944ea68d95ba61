/*
 * Combines two unrelated roles in one class, and the constructor used decides which one applies.
 * The temp directory constructor sets up content fetching and launches a background job at once.
 * The web view constructor wires an MRAID web view to a bridge, controller, component registry and
 * orientation flow. Fields are typed Any and cast back at each use, so initBridge works only on
 * the web view form and fetchContent only on the temp directory form. Calling either on the other
 * form throws ClassCastException.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.content.Context

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ComponentRegistry
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidOrientation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.OrientationState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.AdWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.ClickthroughEventHandler

import bridge.MraidBridge

import dispatch.ItemRemoval

import fetch.FetchContentTask
import fetch.GameContext
import fetch.InitTask
import fetch.ShellGameState

import logging.Logger

import io.bidmachine.BidUtils

import java.io.File
import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Shares its fields between two roles: content fetching (temp dir constructor)
 * and MRAID creative handling (web view constructor).
 */
internal class MraidCreative {

    /**
     * Each field holds a different type depending on the constructor, and its name gives the temp
     * directory meaning first.
     */
    val context: Context
    val tempDirOrWebView: Any
    val fetcherBuilderOrClickHandler: Any
    val dispatchersOrScope: Any
    val loggerOrBridge: Any
    val lazyScopeOrController: Any
    /**
     * This is the only mutable field, and initBridge resets it to MraidState.Default.
     */
    var lazyValueOrState: Any
    val lockOrTracker: Any
    val mapOrStateFlow: Any
    val jobOrStateFlow: Any

    @Suppress("UNCHECKED_CAST")
    constructor(context: Context, tempDir: File, dispatchers: ItemRemoval, logger: Logger) {
        val contentFetcherBuilder = ShellGameState
        tempDirOrWebView = tempDir
        fetcherBuilderOrClickHandler = contentFetcherBuilder
        dispatchersOrScope = dispatchers
        loggerOrBridge = logger
        // Stores the application context, while the web view constructor keeps the context exactly
        // as passed in.
        this.context = context.applicationContext
        // Both lazies receive this before construction ends, and the scope lazy is forced below
        // only after every other field is set.
        lazyScopeOrController = lazy(GameContext(this, 1))
        lazyValueOrState = lazy(GameContext(this, 0))
        lockOrTracker = Any()
        mapOrStateFlow = LinkedHashMap<Any?, Any?>()
        // Forcing the lazy here creates the scope immediately and starts InitTask on the
        // dispatcher from ItemRemoval, and the resulting Job is kept.
        jobOrStateFlow = (lazyScopeOrController as Lazy<CoroutineScope>).value
            .launch(dispatchers.dispatcher(), block = InitTask(this, null))
    }

    constructor(
        context: Context,
        webView: AdWebView,
        clickthroughEventHandler: ClickthroughEventHandler,
    ) {
        this.context = context
        tempDirOrWebView = webView
        fetcherBuilderOrClickHandler = clickthroughEventHandler
        dispatchersOrScope = CoroutineScope(Dispatchers.Main)
        loggerOrBridge = MraidBridge(webView)
        lazyScopeOrController = MraidCreativeController(context, this)
        lazyValueOrState = MraidState.Default
        lockOrTracker = ComponentRegistry(webView, context, dispatchersOrScope as CoroutineScope)
        mapOrStateFlow = MutableStateFlow(OrientationState(true, MraidOrientation.None))
        // Both fields point to the same MutableStateFlow, so a value emitted through one is seen
        // through the other.
        jobOrStateFlow = mapOrStateFlow
    }

    fun initBridge() {
        // Resetting here means the state pushed below is always Default, even when initBridge is
        // called again.
        lazyValueOrState = MraidState.Default
        val bridge = loggerOrBridge as MraidBridge
        bridge.evaluate("mraidbridge.setSupports(false,false,false,false,true)")
        val state = lazyValueOrState as MraidState
        // JSONObject.quote turns each value into a quoted, escaped JavaScript string literal.
        bridge.evaluate("mraidbridge.setState(" + JSONObject.quote(state.value) + ")")
        bridge.evaluate("mraidbridge.setPlacementType(" + JSONObject.quote("interstitial") + ")")
        val tracker = lockOrTracker as ComponentRegistry
        // Sends the registry's current creative state once, before the observers are launched.
        bridge.updateCreativeState(tracker.creativeStateFlow.value.value)
        val scope = dispatchersOrScope as CoroutineScope
        // Each call launches two new collectors in the Main scope that run until that scope is
        // cancelled, so calling initBridge twice duplicates them.
        tracker.stateFlow.onEach(StateFlowObserver(this, null)).launchIn(scope)
        tracker.creativeStateFlow.onEach(CreativeStateObserver(this, null)).launchIn(scope)
    }

    /**
     * Runs FetchContentTask on the ItemRemoval dispatcher and returns its Result, but on a web
     * view creative this cast fails because the field holds a CoroutineScope.
     */
    suspend fun fetchContent(url: String, cacheControl: BidUtils): Result<File> =
        withContext(
            (dispatchersOrScope as ItemRemoval).dispatcher(),
            FetchContentTask(this, url, cacheControl, null),
        )
}
