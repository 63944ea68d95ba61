/*
 * Turns an ad's rendering configuration into a summary of which of its media assets are already in
 * the media file cache. getCacheParams hands the resource params to parseCacheParams, which
 * decodes the Rendering message into AdParams (phases, elements, events and tasks) and then calls
 * buildCacheMap. From there, resolveAssets walks the main phase and then the other phases, and
 * resolvePhase splits each phase into ads and controls. buildCacheEntries turns every found cache
 * entry into a flat map, and fetchAssets collects an element's asset keys and looks them up
 * concurrently on the lazily created scope. Any exception along this path ends in an empty map,
 * and so does a null config or a configuration with no cached assets.
 */
package ad.cache

import ad.config.AdConfig
import ad.model.AdElementParams
import ad.model.AdParams
import ad.model.AdPhaseParams
import ad.model.Block
import ad.model.EventType
import ad.model.ListRenderer
import ad.model.LoadStrategy
import ad.model.MethodParams
import ad.model.Orientation
import ad.model.Renderer
import ad.model.TaggedContent
import ad.model.TaskParams
import ad.model.TransitionConfig
import ad.model.VisibilityEvent
import app.adapter.TaggedDelegate
import app.bidmachine.AdRequestFactory2
import app.callbacks2.CallbackDispatchers
import app.callbacks2.ColorParser
import app.callbacks2.MagicBytesMatcher
import app.clock.Clock
import app.core.SharedHolder
import app.errors.ErrorReporter
import app.errors.NameError
import app.render.CacheTypeError
import app.render.OrientationError
import app.render.ParamMapper
import app.render.PhaseComparator
import app.render.RenderContext
import app.resource.ResourceParams
import app.screenshot.MultiAdapter
import io.bidmachine.protobuf.rendering.Rendering
import media.cache.CacheEntry
import media.cache.MediaFileCacheManager
import java.util.EnumMap
import java.util.LinkedList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Produces the cache section of resource params. The config is optional; when it is null no cache
 * manager is built, and buildCacheMap always returns an empty map.
 */
class CacheParamsFactory(
    val config: AdConfig?,
) : CacheParamsAdapter<ResourceParams> {

    /**
     * Dispatcher taken once at construction. Every lookup launched by fetchAssets runs on it
     * through scope.
     */
    val ioDispatcher: CoroutineDispatcher = CallbackDispatchers.get()

    /**
     * Built on the first fetchAssets call. The SupervisorJob keeps one failed lookup from
     * cancelling its sibling lookups or the scope itself. awaitAll in fetchAssets still rethrows
     * that failure to the caller.
     */
    val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + ioDispatcher)
    }

    /**
     * Flattens every phase of the ad into cache maps. Entries of the main phase, if present, come
     * first, followed by those of params.phases in list order; within one phase, resolvePhase
     * decides the order. With no main phase and no other phases, the result is an empty list.
     */
    suspend fun resolveAssets(
        params: AdParams,
        cacheManager: MediaFileCacheManager,
    ): List<Map<String, Any?>> {
        val result = ArrayList<Map<String, Any?>>()
        val mainPhase: AdPhaseParams? = params.phase
        if (mainPhase != null) {
            result.addAll(resolvePhase(mainPhase, cacheManager))
        }
        val phaseEntries = ArrayList<Map<String, Any?>>()
        for (phase in params.phases) {
            val entries = resolvePhase(phase!!, cacheManager)
            phaseEntries.addAll(entries)
        }
        result.addAll(phaseEntries)

        return result
    }

    /**
     * Wraps the resolved cache maps under the key adaptive_resources_cache. A fresh cache manager
     * is made from the config's request data on each call. The key is left out entirely when the
     * config is null or no asset was found, so callers get an empty map rather than a map holding
     * an empty list.
     */
    suspend fun buildCacheMap(params: AdParams): Map<String, Any> {
        val adConfig = config
        val list: List<Map<String, Any?>>? =
            if (adConfig == null) {
                null
            } else {
                resolveAssets(
                    params = params,
                    cacheManager = AdRequestFactory2.createCacheManager(adConfig.requestData)
                )
            }

        return buildMap<String, Any> {
            if (!list.isNullOrEmpty()) {
                put("adaptive_resources_cache", list)
            }
        }
    }

    /**
     * Ads are resolved before controls, and both use the phase's sequence number, so every map
     * from one phase carries the same phase value.
     */
    suspend fun resolvePhase(
        phase: AdPhaseParams,
        cacheManager: MediaFileCacheManager
    ): List<Map<String, Any?>> {
        val result = ArrayList<Map<String, Any?>>()
        val adsEntries = buildCacheEntries(
            phase.ads,
            phase.sequence,
            cacheManager
        )
        result.addAll(adsEntries)
        val controlsEntries = buildCacheEntries(
            phase.controls,
            phase.sequence,
            cacheManager
        )
        result.addAll(controlsEntries)
        return result
    }

    /**
     * Produces one map per cache entry found for each element, holding the element's view, the
     * phase sequence and a nested cache map. Elements with no cached asset add nothing, so the
     * result can be shorter than elements. An element with three cached assets adds three maps
     * with the same view, in the order fetchAssets returned them.
     */
    suspend fun buildCacheEntries(
        elements: ArrayList<AdElementParams>,
        sequence: Int,
        cacheManager: MediaFileCacheManager
    ) : List<Map<String, Any?>> {
        val result = ArrayList<Map<String, Any?>>()
        for (element in elements) {
            val entries: List<CacheEntry> = fetchAssets(element, cacheManager)
            val elementEntries = ArrayList<Map<String, Any?>>()
            for (entry in entries) {
                // The two timestamps are read from each entry's time property, while ping and
                // download_time are passed through Clock.elapsedSince rather than copied as
                // stored.
                val cache = mapOf(
                    "size" to entry.size,
                    "mime" to entry.mime,
                    "asset_usage_frequency" to entry.usageFrequency,
                    "created_at" to entry.createdAt.time,
                    "last_used_at" to entry.lastUsedAt.time,
                    "ping" to Clock.elapsedSince(entry.ping),
                    "download_time" to Clock.elapsedSince(entry.downloadTime),
                )

                elementEntries.add(
                    mapOf(
                        "view" to element.view,
                        "phase" to sequence,
                        "cache" to cache,
                    )
                )
            }
            result.addAll(elementEntries)
        }
        return result
    }

    /**
     * Gathers every asset key an element references, then looks each one up in the cache
     * concurrently. Keys come in this order: tagged list-renderer URLs, the asset key, the asset
     * alias, then background list-renderer URLs. The LinkedHashSet drops repeats while keeping
     * first-seen order, so a URL listed both in the tagged renderer and the background is looked
     * up once.
     */
    suspend fun fetchAssets(element: AdElementParams, cacheManager: MediaFileCacheManager): List<CacheEntry> {
        val keys = LinkedHashSet<String>()
        val tagged = element.tagged

        if (tagged != null) {
            // The cast accepts null. A target of any other type makes it throw, which
            // parseCacheParams turns into an empty map. Only a ListRenderer contributes URLs; any
            // other renderer adds no keys.
            val renderer = tagged.target as Renderer?
            if (renderer is ListRenderer) {
                keys.addAll(renderer.urls)
            }
        }

        val assetKey = element.assetKey
        if (assetKey != null) {
            // The asset key and alias are added only when MagicBytesMatcher.isValidKey accepts
            // them, whereas renderer URLs are added without that check.
            if (MagicBytesMatcher
                    .isValidKey(assetKey)
            ) {
                keys.add(assetKey)
            }
        }

        val assetAlias = element.assetAlias

        if (assetAlias != null) {
            if (MagicBytesMatcher
                    .isValidKey(assetAlias)
            ) {
                keys.add(assetAlias)
            }
        }

        val background = element.style.background

        if (background != null) {
            val content = background.content

            if (content is TaggedContent) {
                // Only TaggedContent backgrounds are searched. The cast to TaggedDelegate throws
                // on any other secondary value, and that ends the whole parse in an empty map.
                val delegate = content.delegate.secondary as TaggedDelegate
                val renderer = delegate.target as Renderer?

                if (renderer is ListRenderer) {
                    keys.addAll(renderer.urls)
                }
            }
        }

        // One async lookup is started per unique key. awaitAll returns results in the order of
        // jobs, so the surviving entries follow key order.
        val jobs = ArrayList<Deferred<CacheEntry?>>()
        for (key in keys) {
            val job = scope.async {
                cacheManager.findEntry(key)
            }
            jobs.add(job)
        }

        val results = jobs.awaitAll()

        // Keys with no cache entry give null and are dropped. For example, three keys where only
        // the second is cached return a one-item list.
        return results.filterNotNull()
    }

    /**
     * Decodes the rendering_configuration param into AdParams and returns its cache map. It
     * returns an empty map when that param is missing or is not a Rendering. Because the whole
     * body sits in one try, it also returns an empty map when any step inside throws an Exception.
     */
    suspend fun parseCacheParams(params: ResourceParams): Map<String, Any> {
        try {
            if (params.getParam("rendering_configuration", null) !is Rendering) {
                return emptyMap()
            }
            val rendering = params.getParam(
                "rendering_configuration",
                null
            ) as? Rendering ?: return emptyMap()
            val thresholdParam = params.getParam(
                "viewability_pixel_threshold",
                null
            )
            // The adapter must be a MultiAdapter. Any other type throws here, and the caught
            // exception yields an empty map.
            val adapter = params.adapter as MultiAdapter
            val threshold = adapter
                .asFloat(thresholdParam)
            // When the threshold param cannot be read as a float, the viewability percentage falls
            // back to 0.5.
            val percentage = threshold ?: 0.5f

            val ignoreWindowFocusParam = params
                .getParam("viewability_ignore_window_focus", false)
            val ignoreWindowFocusValue = adapter
                .asBoolean(ignoreWindowFocusParam, false)
            // Both viewability flags default to false when the param is missing or asBoolean gives
            // null.
            val ignoreWindowFocus = ignoreWindowFocusValue ?: false

            val ignoreOverlapParam = params
                .getParam("viewability_ignore_overlap", false)
            val ignoreOverlapValue = adapter
                .asBoolean(ignoreOverlapParam, false)
            val ignoreOverlap = ignoreOverlapValue ?: false
            val transitionConfig = TransitionConfig(
                percentage = percentage,
                ignoreWindowFocus = ignoreWindowFocus,
                ignoreOverlap = ignoreOverlap
            )
            // One RenderContext instance is passed to every ParamMapper.toElementParams call,
            // across the ads and controls of all phases.
            val renderContext = RenderContext()
            val phases: LinkedList<AdPhaseParams> = LinkedList<AdPhaseParams>()
            val customParams: HashMap<String?, Any?> =
                HashMap<String?, Any?>()
            val screenOrientation: Orientation?
            val orientation = rendering.getOrientation()

            if (orientation == null) screenOrientation = null
            else {
                // Portrait and landscape map directly, while system, invalid and unrecognized
                // values all leave the orientation null. The invalid and unrecognized cases are
                // reported as errors, and any other value only triggers a warning.
                when (orientation) {
                    Rendering.Orientation.ORIENTATION_PORTRAIT -> screenOrientation = Orientation.Portrait
                    Rendering.Orientation.ORIENTATION_LANDSCAPE -> screenOrientation = Orientation.Landscape
                    Rendering.Orientation.ORIENTATION_SYSTEM -> screenOrientation = null
                    Rendering.Orientation.ORIENTATION_INVALID,
                    Rendering.Orientation.UNRECOGNIZED -> {
                        ErrorReporter.report(
                            OrientationError(orientation, 0)
                        )
                        screenOrientation = null
                    }
                    else -> {
                        ErrorReporter.warn(
                            OrientationError(orientation, 1)
                        )
                        screenOrientation = null
                    }
                }
            }

            val background = ParamMapper.toRenderParams(
                config = rendering.getBackground()
            )
            // Custom params at the rendering level are filled into customParams here, separately
            // from each phase's own custom params below.
            MagicBytesMatcher.copyParams(
                customParams,
                rendering.getCustomParamsMap()
            )
            val loadStrategy: LoadStrategy?
            val cacheType = rendering.getCacheType()

            if (cacheType == null) loadStrategy = null
            else {
                // Maps the three cache types to load strategies. Invalid or unrecognized types are
                // reported, and any other value triggers a warning. Every such case leaves the
                // strategy null, which later becomes FullLoad.
                when (cacheType) {
                    Rendering.CacheType.CACHE_TYPE_FULL_LOAD -> loadStrategy = LoadStrategy.FullLoad
                    Rendering.CacheType.CACHE_TYPE_PARTIAL_LOAD -> loadStrategy = LoadStrategy.PartialLoad
                    Rendering.CacheType.CACHE_TYPE_STREAM_LOAD -> loadStrategy = LoadStrategy.StreamLoad
                    Rendering.CacheType.CACHE_TYPE_INVALID,
                    Rendering.CacheType.UNRECOGNIZED -> {
                        ErrorReporter.report(
                            CacheTypeError(
                                cacheType,
                                0
                            )
                        )
                        loadStrategy = null
                    }
                    else -> {
                        ErrorReporter.warn(
                            CacheTypeError(
                                cacheType,
                                1
                            )
                        )
                        loadStrategy = null
                    }
                }
            }

            val phasesList = rendering.getPhasesList()

            // Copied into a mutable list so it can be sorted in place.
            val list: MutableList<Rendering.Phase?> = phasesList.toMutableList()

            // Phases are sorted by PhaseComparator before parsing, so the non-main phases reach
            // phases in sorted order rather than message order.
            if (list.size > 1) {
                list.sortWith(PhaseComparator())
            }

            // If several phases carry sequence -1, each overwrites the previous one, so the last
            // in sorted order becomes the main phase.
            var mainPhase: AdPhaseParams? = null

            for (phase in list) {
                // Null phases and the default Phase instance produce no params and are skipped
                // entirely.
                val phaseParams: AdPhaseParams?
                if (phase == null || phase == Rendering.Phase.getDefaultInstance()) {
                    phaseParams = null
                } else {
                    val sequence = phase.getSequence()
                    val ads = ArrayList<AdElementParams>()
                    val controls = ArrayList<AdElementParams>()
                    val methods = java.util.ArrayList<MethodParams>()
                    val eventMap =
                        HashMap<String?, EnumMap<EventType, ArrayList<TaskParams>>>()
                    val phaseCustomParams: MutableMap<String?, Any?> =
                        HashMap<String?, Any?>()
                    val animationMap =
                        EnumMap<VisibilityEvent, Any?>(VisibilityEvent::class.java)
                    val phaseBackground = ParamMapper.toRenderParams(
                        config = phase.getBackground()
                    )
                    val animationsList = phase.getAnimationsList()
                    // Phase animations are converted by ParamMapper and then copied into the
                    // EnumMap keyed by VisibilityEvent.
                    val animations = ParamMapper.toAnimationMap(animationsList)
                    MagicBytesMatcher.copyParams(animationMap, animations.toMutableMap())
                    val stateGroups: MutableList<String?> = ArrayList<String?>(
                        phase.getStateGroupsList()
                    )
                    MagicBytesMatcher.copyParams(
                        phaseCustomParams,
                        phase
                            .getCustomParamsMap()
                    )
                    val parsedColor = ColorParser
                        .parseColor(phase.getBackgroundColor())

                    // A background color that ColorParser cannot parse falls back to the fixed
                    // value -16777216.
                    val backgroundColor = parsedColor ?: -16777216

                    // Components that ParamMapper.toElementParams rejects with null are dropped,
                    // both for ads here and for controls below. Each list therefore follows
                    // message order minus the rejected entries.
                    for (component in phase.getAdsList()) {
                        val adElement = ParamMapper.toElementParams(
                            component,
                            renderContext
                        )

                        if (adElement != null) {
                            ads.add(adElement)
                        }
                    }

                    for (component in phase.getControlsList()) {
                        val controlElement = ParamMapper.toElementParams(
                            component,
                            renderContext
                        ) ?: continue
                        controls.add(controlElement)
                    }

                    for (event in phase.getEventsList()) {
                            // Each event is reduced to a holder of event type, source and tasks.
                            // Null or default events, and names outside the mapped set, produce no
                            // holder.
                            val eventParams: SharedHolder<EventType, String, ArrayList<TaskParams>>?

                            if (event != null && event != Rendering.Phase.Event.getDefaultInstance()) {
                                val name: Rendering.Phase.Event.EventName? = event.getName()
                                val eventType: EventType?
                                if (name == null) {
                                    eventType = null
                                } else {
                                    // An unmapped name only triggers a warning, and the event is
                                    // then discarded along with all its tasks.
                                    when (name) {
                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_IMPRESSION -> eventType =
                                            EventType.OnImpression

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLICK -> eventType =
                                            EventType.OnClick

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_PROGRESS -> eventType =
                                            EventType.OnProgress

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_NAVIGATE -> eventType =
                                            EventType.OnNavigate

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_MUTE -> eventType =
                                            EventType.OnMute

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_UNMUTE -> eventType =
                                            EventType.OnUnMute

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_PAUSE -> eventType =
                                            EventType.OnPause

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_RESUME -> eventType =
                                            EventType.OnResume

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_SKIP -> eventType =
                                            EventType.OnSkip

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLOSE -> eventType =
                                            EventType.OnClose

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_START -> eventType =
                                            EventType.OnStart

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_FIRST_QUARTILE -> eventType =
                                            EventType.OnFirstQuartile

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_MIDPOINT -> eventType =
                                            EventType.OnMidpoint

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_THIRD_QUARTILE -> eventType =
                                            EventType.OnThirdQuartile

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_COMPLETE -> eventType =
                                            EventType.OnComplete

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_USE_CUSTOM_CLOSE -> eventType =
                                            EventType.OnUseCustomClose

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_SCHEDULED -> eventType =
                                            EventType.OnScheduled

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_EXPAND -> eventType =
                                            EventType.OnExpand

                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_COLLAPSE -> eventType =
                                            EventType.OnCollapse

                                        else -> {
                                            ErrorReporter.warn(
                                                NameError(name, 15)
                                            )
                                            eventType = null
                                        }
                                    }
                                }

                                if (eventType != null) {
                                    val tasksList = event.getTasksList()
                                    val tasks = ArrayList<TaskParams>()
                                    // Tasks are mapped the same way. Null or default tasks, and
                                    // task names with no matching Block, are skipped, so the list
                                    // keeps only recognized tasks in message order.
                                    var task: Rendering.Phase.Event.Task?
                                    val iterator = tasksList.iterator()

                                    while (iterator.hasNext()) {
                                        task = iterator.next()
                                        val taskParams: TaskParams?
                                        if (task == null || task == Rendering.Phase.Event.Task.getDefaultInstance()) {
                                            taskParams = null
                                        } else {
                                            val taskName = task.getName()
                                            val block: Block?
                                            if (taskName == null) {
                                                block = null
                                            } else {
                                                when (taskName) {
                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_START -> block =
                                                        Block.Start

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_MUTE -> block =
                                                        Block.Mute

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_UNMUTE -> block =
                                                        Block.UnMute

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_TRACK -> block =
                                                        Block.Track

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_CLOSE -> block =
                                                        Block.Close

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_SKIP -> block =
                                                        Block.Skip

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_OPEN -> block =
                                                        Block.Open

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_SHOW -> block =
                                                        Block.Show

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_HIDE -> block =
                                                        Block.Hide

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_PROGRESS -> block =
                                                        Block.Progress

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_SCHEDULE -> block =
                                                        Block.Schedule

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_LOCK_VISIBILITY -> block =
                                                        Block.LockVisibility

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_UNLOCK_VISIBILITY -> block =
                                                        Block.UnlockVisibility

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_NOTIFY_OPEN -> block =
                                                        Block.NotifyOpen

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_SIMULATE_CLICK -> block =
                                                        Block.SimulateClick

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_PRIVACY_SHEET -> block =
                                                        Block.OpenPrivacySheet

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_REPEAT -> block =
                                                        Block.Repeat

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_TOGGLE_STATE_GROUPS -> block =
                                                        Block.ToggleStateGroups

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_EXPAND -> block =
                                                        Block.Expand

                                                    Rendering.Phase.Event.Task.TaskName.TASK_NAME_COLLAPSE -> block =
                                                        Block.Collapse

                                                    else -> {
                                                        // An unknown task name only triggers a warning; the
                                                        // other tasks of the same event are still kept.
                                                        ErrorReporter.warn(
                                                            NameError(taskName, 13)
                                                        )
                                                        block = null
                                                    }
                                                }
                                            }

                                            if (block != null) {
                                                val target = task.getTarget()
                                                val value = task.getValue()
                                                val taskStateGroups = task.getStateGroupsList()
                                                // The task's state groups are copied with toList, so
                                                // the TaskParams holds its own list.
                                                taskParams = TaskParams(
                                                    block = block,
                                                    target = target,
                                                    value = value,
                                                    stateGroups = taskStateGroups.toList()
                                                )
                                            } else {
                                                taskParams = null
                                            }
                                        }

                                        if (taskParams != null) {
                                            tasks.add(taskParams)
                                        }
                                    }

                                    val source = event.getSource()
                                    eventParams = SharedHolder(
                                        primary = eventType,
                                        secondary = source,
                                        tertiary = tasks
                                    )
                                } else {
                                    eventParams = null
                                }
                            } else {
                                eventParams = null
                            }

                            // Events whose tasks were all dropped are not stored. Tasks are
                            // grouped first by source and then by event type, and events sharing
                            // both append to the same list. For example, two OnClick events from
                            // source video with tasks Track and Open give eventMap[video][OnClick]
                            // = [Track, Open].
                            if (eventParams != null && eventParams.tertiary.isNotEmpty()) {
                                val eventSource =
                                    eventParams.secondary
                                var eventsByType = eventMap[eventSource]

                                if (eventsByType == null) {
                                    eventsByType = EnumMap<EventType, ArrayList<TaskParams>>(
                                        EventType::class.java
                                    )
                                    eventMap[eventSource] = eventsByType
                                }

                                val type = eventParams.primary
                                var taskList = eventsByType[type]

                                if (taskList == null) {
                                    taskList = ArrayList<TaskParams>()
                                    eventsByType[type] = taskList
                                }

                                taskList.addAll(eventParams.tertiary)
                            }
                        }

                        // Every method component becomes a MethodParams holding only its name,
                        // with no filtering.
                        for (component in phase.getMethodsList()) {
                            val name = component.getName()
                            methods.add(MethodParams(name))
                        }

                        phaseParams = AdPhaseParams(
                            sequence = sequence,
                            renderParams = phaseBackground,
                            backgroundColor = backgroundColor,
                            ads = ads,
                            controls = controls,
                            methods = methods,
                            eventMap = eventMap,
                            customParams = phaseCustomParams,
                            animationMap = animationMap,
                            stateGroups = stateGroups
                        )
                    }
                
                if (phaseParams != null) {
                    // A phase with sequence -1 is the main phase; the others are collected in order.
                    if (phase?.getSequence() == -1) {
                        mainPhase = phaseParams
                    } else {
                        phases.add(phaseParams)
                    }
                }
            }

            // A missing or unmapped cache type defaults to FullLoad here.
            val strategy = loadStrategy ?: LoadStrategy.FullLoad
            val adParams = AdParams(
                loadStrategy = strategy,
                phases = phases,
                transitionConfig = transitionConfig,
                phase = mainPhase,
                orientation = screenOrientation,
                renderParams = background,
                customParams = customParams
            )

            // Only the cache map built from these AdParams is returned; the AdParams themselves
            // are not kept anywhere.
            return buildCacheMap(adParams)
        } catch (_: Exception) {
            return emptyMap()
        }
    }

    /**
     * Adapter entry point that adds nothing to parseCacheParams, so the same empty-map fallbacks
     * apply.
     */
    override suspend fun getCacheParams(params: ResourceParams): Map<String, Any> {
        return parseCacheParams(params)
    }
}
