/*
 * Reads a JSON settings string into a set of event names to drop and a list of per-event parameter
 * configs, then removes queued events whose name is in that set. loadDeprecatedEvents must run
 * before filterDeprecatedEvents has anything to match, and filtering does nothing while enabled is
 * false. Both methods return at once when CrashGuard reports them disabled, and failures are
 * swallowed or handed to CrashGuard rather than propagating.
 */
package app.events.deprecation

import app.crashguard.CrashGuard
import com.facebook.appevents.e
import com.facebook.internal.b0
import com.facebook.internal.t_2
import com.facebook.j_2
import org.json.JSONObject

object DeprecatedEventManager {

    /**
     * Gate checked by filterDeprecatedEvents; nothing in this object sets it, so it stays false
     * until outside code changes it.
     */
    @JvmField
    var enabled = false

    @JvmField
    val eventConfigs = ArrayList<DeprecatedEventConfig>()

    /**
     * Names of events whose settings entry has is_deprecated_event set to true;
     * filterDeprecatedEvents drops queued events with these names.
     */
    @JvmField
    val deprecatedEventNames = HashSet<String>()

    /**
     * Synchronized on the object so two concurrent loads cannot interleave their clear and add
     * steps on eventConfigs.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isDisabled(this)) {
            return
        }

        try {
            // Fetch app settings
            val settings = t_2.k(j_2.b(), false)
            if (settings == null) {
                return
            }

            val jsonString = settings.k

            if (jsonString == null || jsonString.length <= 0) {
                return
            }

            val jsonObject = JSONObject(jsonString)
            // Configs are rebuilt from scratch on each parse that gets this far; a malformed JSON
            // string throws above, lands in the Exception catch and leaves the previous list in
            // place.
            eventConfigs.clear()

            // iterate through the JSONObject
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // getJSONObject throws if a value is not an object, which ends the whole loop in
                // the Exception catch and keeps only the configs built so far.
                val eventJson = jsonObject.getJSONObject(key)
                if (eventJson == null) {
                    continue
                }
                // An event flagged as deprecated as a whole gets no config, e.g.
                // {"a":{"is_deprecated_event":true}} adds "a" only to deprecatedEventNames.
                if (eventJson.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(key)
                    continue
                }
                val deprecatedParamsJson = eventJson.optJSONArray("deprecated_param")
                val deprecatedParams = ArrayList<String>()
                val eventConfig = DeprecatedEventConfig(key, deprecatedParams)
                // Without a deprecated_param array the config keeps the empty list created above.
                if (deprecatedParamsJson != null) {
                    eventConfig.deprecateParams = b0.l(deprecatedParamsJson)
                }
                eventConfigs.add(eventConfig)
            }

        } catch (e: Exception) {
            // swallow
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(this, th)
            return
        }

    }

    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<e>) {
        if (CrashGuard.isDisabled(DeprecatedEventManager::class.java)) {
            return
        }

        try {
            if (!enabled) {
                return
            }

            val iterator = events.iterator()
            // Removing through the iterator avoids the ConcurrentModificationException that
            // calling events.remove during the loop would raise.
            while (iterator.hasNext()) {
                val event = iterator.next()
                // remove if it's a deprecated event
                if (deprecatedEventNames.contains(event.f)) {
                    iterator.remove()
                }
            }

        } catch (th: Throwable) {
            CrashGuard.handleThrowable(DeprecatedEventManager::class.java, th)
            return
        }

    }
}
