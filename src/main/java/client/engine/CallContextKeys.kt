/*
 * Holds shared keys for the call context and the client config attribute. When typeOf throws, the
 * config key's type info keeps ClientConfig as its class with a null type.
 */
package client.engine

import cf.TypeInfo
import eg.Block
import fe.ClientConfig
import kotlin.reflect.typeOf
import we.AttributeKey

object CallContextKeys {
    val callContextKey: Block =
        Block("call-context")

    val clientConfigKey: AttributeKey<ClientConfig<*>> = AttributeKey(
        "client-config",
        TypeInfo(
            ClientConfig::class,
            try {
                typeOf<ClientConfig<*>>()
            } catch (_: Throwable) {
                null
            },
        ),
    )
}
