/*
 * Suspension frame for TracingMiddleware.execute. Its four untyped slots are reused per label:
 * after label 1, client holds the request and body the logger; after label 2, client holds the log
 * mode. Resuming re-enters execute with null arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.trace

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TraceContinuation(
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    var client: Any? = null
    var request: Any? = null
    var response: Any? = null
    var body: Any? = null
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        return TracingMiddleware.execute(null, null, this)
    }
}
