/*
 * Exposes the media cache two ways: a lazy value built by SdkComponentFactory(20), and
 * getMediaCache, which builds a new RoleDelegate on every call from the media cache repository and
 * the core error handler.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.SdkComponentFactory
import app.media.bridge.RoleDelegate

/** Service locator for the cache service. */
internal object CacheServiceLocator {

    val mediaCacheLazy = lazy(SdkComponentFactory(20))

    fun getMediaCache(): RoleDelegate = RoleDelegate(
        mediaCacheRepository = MediaServiceLocator.mediaCache.value,
        errorReportingService = CoreServiceLocator.getErrorHandler(),
    )
}
