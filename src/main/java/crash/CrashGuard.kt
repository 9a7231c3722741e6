/*
 * Remembers objects that raised errors and optionally logs and reports those errors; isTracked
 * answers true only for objects reported while enabled.
 */
package crash

import config.FeatureFlags
import logging.Log
import reporting.ErrorReporter
import shield.ShieldType
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    /**
     * Weak keys mean tracking never keeps an object alive.
     */
    private val trackedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    var enabled = false

    fun report(obj: Any, error: Throwable) {
        if (!enabled) {
            return
        }
        trackedObjects.add(obj)
        if (FeatureFlags.shouldReportError()) {
            Log.error(error)
            ErrorReporter.capture(error, ShieldType.CrashShield).send()
        }
    }

    fun isTracked(obj: Any): Boolean {
        return trackedObjects.contains(obj)
    }
}
