/*
 * Suspension frame for RequestProcessor.runSession that holds the session, its data and the label.
 * On resume it records the outcome, flags the label and re-enters runSession with null arguments,
 * relying on the frame's saved state instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.trace

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import session.SessionState

class SessionContinuation(
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    var session: SessionState? = null
    var data: Any? = null
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        return RequestProcessor.runSession(null, null, null, null, this)
    }
}
