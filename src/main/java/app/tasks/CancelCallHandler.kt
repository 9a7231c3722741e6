/*
 * Wraps a call as a one-argument function that cancels it when invoked; the cause is ignored and
 * every value of kind leads to the same cancel().
 */
package app.tasks

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Cancels [call] when invoked with the cancellation cause.
 */
class CancelCallHandler(
    @JvmField val call: e_2<*>,
    @JvmField val kind: Int
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> this.call.cancel()
            1 -> this.call.cancel()
            else -> this.call.cancel()
        }
    }
}
