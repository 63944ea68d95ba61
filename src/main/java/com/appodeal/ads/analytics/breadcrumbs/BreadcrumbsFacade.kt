/*
 * Exposes one process-wide registry for crash reporting services and sends breadcrumbs to them in
 * the background. scheduleBreadcrumbs returns at once and launches a coroutine in the registry's
 * scope, which waits until at least one service has been added.
 */
package com.appodeal.ads.analytics.breadcrumbs

import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.service.CrashReportingService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

internal object BreadcrumbsFacade : BreadcrumbsSink {

    private val registry = BreadcrumbServiceRegistry()

    override fun addServices(services: ArrayList<CrashReportingService>) =
        registry.addServices(services)

    fun scheduleBreadcrumbs(provider: () -> Breadcrumb) {
        registry.scope.launch {
            // Waits at most 20 seconds for crash reporting services to be registered
            withTimeout(timeMillis = 20_000L) {
                runCatching {
                    // Takes the first non-empty snapshot, so services registered afterwards do not
                    // get this breadcrumb; if none arrive before the timeout, the breadcrumb is
                    // dropped.
                    val services = registry.servicesFlow.first { it.isNotEmpty() }
                    val crashReportings = services
                        .filterIsInstance<CrashReportingService>()
                        .filter { it.isBreadcrumbsEnabled() }
                    if (crashReportings.isNotEmpty()) {
                        // provider runs only when an enabled service exists.
                        val breadcrumb = provider()
                        crashReportings.forEach { it.addBreadcrumb(breadcrumb.key, breadcrumb.value()) }
                    }
                }.onFailure { error ->
                    logInternal("SDK", "Error during breadcrumb adding: ${error.message}")
                }
            }
        }
    }
}
