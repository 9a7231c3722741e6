@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import http.HttpRequestBase
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation frame of [StateOwner.runSuspend]: keeps the values that survive
 * a suspension together with the resumed result and the state label.
 */
class SuspendStateContinuation(
    @JvmField val owner: StateOwner,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField var pendingCallback: HttpRequestBase? = null
    @JvmField var pendingSource: Any? = null
    @JvmField var pendingArg: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells runSuspend that this call resumes an existing frame. The low bits
        // still hold the state label.
        this.label = this.label or Int.MIN_VALUE
        return owner.runSuspend(null, null, this)
    }
}
