/*
 * Holds what RequestHandler.resolve needs when resumed: a Request slot, the last result and a
 * label.
 */
package app.request

import app.call.Request
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RequestResumeG(
    private val owner: RequestHandler,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var request: Request? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets label's sign bit, then calls resolve again, passing this object and two nulls.
        label = label or Int.MIN_VALUE
        return owner.resolve(null, null, this)
    }
}
