/*
 * Collects crash reporting services into a shared state flow that other code waits on, and owns
 * the coroutine scope for that waiting work; a failed addition is logged, not thrown.
 */
package com.appodeal.ads.analytics.breadcrumbs

import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.service.CrashReportingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class BreadcrumbServiceRegistry : BreadcrumbsSink {

    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    internal val servicesFlow = MutableStateFlow(emptySet<CrashReportingService>())

    override fun addServices(services: ArrayList<CrashReportingService>) {
        runCatching {
            // Adding to a Set ignores services equal to ones already present.
            servicesFlow.update { prev ->
                prev + services
            }
        }.onFailure { error ->
            logInternal("SDK", "Error during crash analytics initialization: ${error.message}")
        }
    }
}
