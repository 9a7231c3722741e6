/*
 * Keeps resume state for RequestHandler.resolve: an r_2 request slot, the latest result and a
 * label.
 */
package app.request

import com.google.firebase.messaging.r_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RequestResumeA(
    private val owner: RequestHandler,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var request: r_2? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flags label with its sign bit before re-entering resolve, which receives null for its
        // first two arguments.
        label = label or Int.MIN_VALUE
        return owner.resolve(null, null, this)
    }
}
