/*
 * Declares the attribute key under which an engine's capability map is stored, and the set of
 * supported capabilities, which holds only RequestKey.
 */
package client.engine

import cf.TypeInfo
import kotlin.reflect.typeOf
import le.RequestKey
import we.AttributeKey

object EngineAttributes {
    val capabilitiesKey: AttributeKey<MutableMap<StartCallback<*>, Any>> =
        AttributeKey(
            "EngineCapabilities",
            TypeInfo(
                Map::class,
                try {
                    // If typeOf fails at runtime, the key keeps only Map as its class and a null
                    // type.
                    typeOf<MutableMap<StartCallback<*>, Any>>()
                } catch (_: Throwable) {
                    null
                },
            ),
        )

    val supportedCapabilities: Set<StartCallback<*>> = setOf(RequestKey)
}
