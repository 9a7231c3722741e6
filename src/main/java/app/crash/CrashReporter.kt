/*
 * Wraps an earlier uncaught-exception handler. Before delegating to it, the handler logs and saves
 * a crash report when any throwable in the cause chain has a frame that
 * SdkUtils.isFacebookStackFrame accepts.
 */
package app.crash

import app.common.SharedObject
import app.diagnostics.analysis.Log2
import app.diagnostics.report.ErrorReporter
import app.diagnostics.type.ShieldType
import app.sdk.util.SdkUtils

class CrashReporter(
    val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        var previous: Throwable? = null
        var t: Throwable? = throwable
        // walks the cause chain and stops when a throwable is its own cause
        loop@ while (t != null && t !== previous) {
            for (stackFrame in t.stackTrace) {
                if (SdkUtils.isFacebookStackFrame(stackFrame)) {
                    // The original throwable is reported, even when the matching frame sits in a
                    // deeper cause.
                    Log2.report(throwable)
                    ErrorReporter.create(throwable, ShieldType.CrashReport).save()
                    // Leaving the outer loop keeps one crash from being saved twice.
                    break@loop
                }
            }
            previous = t
            t = t.cause
        }
        previousHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        val pool = SharedObject(24)
        var instance: CrashReporter? = null
    }
}
