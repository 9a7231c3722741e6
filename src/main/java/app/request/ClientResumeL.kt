/*
 * Stores what RequestHandler.resolve needs to continue: a Client slot, the last resumed value and
 * a label.
 */
package app.request

import app.client.Client
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ClientResumeL(
        private val owner: RequestHandler,
        completion: Continuation<Any?>?,
    ) : ContinuationImpl(completion) {
    var client: Client? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the top bit of label, then calls resolve again with only this object supplied.
        label = label or Int.MIN_VALUE
        return owner.resolve(null, null, this)
    }
}
