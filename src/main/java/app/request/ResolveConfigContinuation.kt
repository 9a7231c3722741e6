/*
 * Keeps a suspended UtilHelpers.resolveConfig call resumable: when the awaited work finishes,
 * invokeSuspend records the outcome and calls resolveConfig again with this object.
 */
package app.request

import app.util.UtilHelpers
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResolveConfigContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var state: Any? = null
    var data: Any? = null
    var value: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        // This must be set before the call below, because resolveConfig gets no result argument
        // and can only read the result from this field.
        value = result
        // The sign bit marks a resumption, so resolveConfig, called with nulls, restores state
        // from this object.
        label = label or Int.MIN_VALUE
        return UtilHelpers.resolveConfig(null, null, this)
    }
}
