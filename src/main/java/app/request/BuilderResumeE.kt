/*
 * Keeps state for resuming RequestHandler.resolve: a Builder slot, the latest result and a label.
 */
package app.request

import app.builder.Builder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class BuilderResumeE(
        private val owner: RequestHandler,
        completion: Continuation<Any?>?,
    ) : ContinuationImpl(completion) {
    var builder: Builder? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets label's sign bit, then re-enters resolve with this object as its only non-null
        // argument.
        label = label or Int.MIN_VALUE
        return owner.resolve(null, null, this)
    }
}
