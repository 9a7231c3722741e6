/*
 * Suspension frame for RequestProcessor.runAll that keeps the request, iterator and label across
 * suspensions. On resume it records the result, flags the label and re-enters runAll with itself
 * as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.trace

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import pipeline.RequestContext

class ExecuteContinuation(
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    var request: RequestContext? = null
    var iterator: Iterator<*>? = null
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the frame as resumed so the callee reuses it
        this.label = this.label or Integer.MIN_VALUE
        return RequestProcessor.runAll(null, this)
    }
}
