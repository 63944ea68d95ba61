/*
 * Holds one throwable and passes it to every crash reporting service in the registry once any are
 * present.
 */
package com.appodeal.ads.analytics.breadcrumbs

import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.service.CrashReportingService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

internal class DelayedErrorReporter(
    private val registry: BreadcrumbServiceRegistry,
    private val throwable: Throwable
) {

    suspend fun report() {
        runCatching {
            withTimeout(timeMillis = 20_000L) {
                // report suspends its caller for up to 20 seconds here, and only the services in
                // the first non-empty set receive the throwable.
                val services = registry.servicesFlow.first { it.isNotEmpty() }
                services
                    .filterIsInstance<CrashReportingService>()
                    .forEach { it.reportThrowable(throwable) }
            }
        }.onFailure {
            logInternal("SDK", "Error during error reporting: ${it.message}")
        }
    }
}
