/*
 * Supplies parsed ad configuration on demand: each call parses the current session's config JSON,
 * or returns null when there is no session.
 */
package app.ads.command

import config.ConfigParser
import kotlin.jvm.functions.Function0
import sdk.Sdk

object AdConfigProvider : Function0<Any?> {
    override fun invoke(): Any? {
        val jsonData = Sdk.session
        if (jsonData != null) {
            val dataConfigs = ConfigParser.parse(jsonData.configJson)

            return dataConfigs
        } else {
            return null
        }
    }
}
