/*
 * Holds resume state for RequestHandler.resolve, with a Client slot, the latest result and a
 * label.
 */
package app.request

import app.client.Client
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ClientResumeI(
    private val owner: RequestHandler,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var client: Client? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Marks label with its sign bit before calling resolve again, passing null for both other
        // arguments.
        label = label or Int.MIN_VALUE
        return owner.resolve(null, null, this)
    }
}
