/*
 * Keeps a suspended MiscHelpers.parseQueryError call resumable: the coroutine machinery hands the
 * outcome to invokeSuspend, which re-enters parseQueryError through this object.
 */
package app.request

import app.util.MiscHelpers
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ParseQueryErrorContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var state: Any? = null
    var data: Any? = null
    var value: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        // This is stored before re-entry, since parseQueryError receives only nulls and this
        // object, so the result reaches it through this field alone.
        value = result
        // The sign bit flags a resumption; parseQueryError gets nulls and reads state from this
        // object.
        label = label or Int.MIN_VALUE
        return MiscHelpers.parseQueryError(null, null, this)
    }
}
