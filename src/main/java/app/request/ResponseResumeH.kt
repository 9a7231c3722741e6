/*
 * Holds resume state for RequestHandler.resolve: a Response slot, the last resumed value and a
 * label.
 */
package app.request

import app.response.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResponseResumeH(
        private val owner: RequestHandler,
        completion: Continuation<Any?>?,
    ) : ContinuationImpl(completion) {
    var response: Response? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flags label with its sign bit before re-entering resolve, passing this object as the
        // only non-null argument.
        label = label or Int.MIN_VALUE
        return owner.resolve(null, null, this)
    }
}
