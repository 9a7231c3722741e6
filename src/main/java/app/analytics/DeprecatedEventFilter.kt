/*
 * Removes events whose names are marked deprecated in the app settings JSON. loadDeprecations
 * reads the current environment's settings, treats each top-level key as an event name, and sorts
 * it into one of two groups: the deprecatedEvents set or a DeprecatedEntry holding its deprecated
 * params. filterDeprecated then deletes matching events from the caller's list in place, but only
 * while enabled is true. Both methods first return if CrashGuard is tracking this object, and they
 * pass any Throwable to CrashGuard.report.
 */
package app.analytics

import app.env.Environment2
import app.settings.AppSettingsStore
import app.settings.DeprecatedParams
import app.util.AttributeTypeSerde
import crash.CrashGuard
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashSet

object DeprecatedEventFilter {
    /**
     * Holds one entry for each settings key not flagged as a deprecated event; params stays an
     * empty list when "deprecated_param" is absent.
     */
    private val deprecatedParams = ArrayList<DeprecatedEntry>()
    private val deprecatedEvents = HashSet<String>()
    var enabled = false

    @JvmStatic
    fun filterDeprecated(events: ArrayList<AttributeTypeSerde>) {
        if (CrashGuard.isTracked(DeprecatedEventFilter::class.java)) return
        try {
            if (!enabled) return
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                if (deprecatedEvents.contains(iterator.next().eventName)) {
                    // Removing through the iterator lets the list shrink during the walk without a
                    // ConcurrentModificationException.
                    iterator.remove()
                }
            }
        } catch (th: Throwable) {
            CrashGuard.report(DeprecatedEventFilter::class.java, th)
        }
    }

    @Synchronized
    fun loadDeprecations() {
        if (CrashGuard.isTracked(this)) return
        try {
            val appSettings = AppSettingsStore.getAppSettings(Environment2.current(), false)
            if (appSettings == null) return
            val modelJSON = appSettings.json
            if (modelJSON != null && modelJSON.length > 0) {
                val jsonObject = JSONObject(modelJSON)
                // Clearing happens only after the JSON parses, so a malformed string keeps the
                // previous contents.
                deprecatedParams.clear()
                deprecatedEvents.clear()
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // getJSONObject throws on a non-object value, which stops the loop and leaves
                    // only the keys added before it.
                    val deprecatedJSON = jsonObject.getJSONObject(key)
                    if (deprecatedJSON != null) {
                        // For {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}},
                        // "a" goes into the set and "b" becomes an entry with parsed params.
                        if (deprecatedJSON.optBoolean("is_deprecated_event")) {
                            deprecatedEvents.add(key)
                        } else {
                            var deprecatedParamsJson: JSONArray? =
                                deprecatedJSON.optJSONArray("deprecated_param")
                            val emptyList = ArrayList<String>()
                            val entry = DeprecatedEntry()
                            entry.name = key
                            entry.params = emptyList
                            if (deprecatedParamsJson != null) {
                                entry.params =
                                    DeprecatedParams.parse(deprecatedParamsJson)
                            }
                            deprecatedParams.add(entry)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // malformed settings are ignored
        } catch (th: Throwable) {
            CrashGuard.report(this, th)
        }
    }
}
