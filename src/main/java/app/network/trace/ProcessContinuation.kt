/*
 * Suspension frame for RequestHandler.handle. Resuming records the result, sets the label's sign
 * bit and calls back into the same handler with this frame, which carries the saved owner and
 * request.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.trace

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProcessContinuation(
    val process: RequestHandler,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {

    var owner: RequestHandler? = null
    var request: OperationRequest? = null
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        return process.handle(null, this)
    }
}
