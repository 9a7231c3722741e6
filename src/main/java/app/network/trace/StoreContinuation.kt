/*
 * Suspension frame for StoreStage.store that keeps the cache, entries, configs, record and
 * timestamp across suspensions. On resume it records the result, sets the label's sign bit and
 * calls the owning stage's store with this frame, so the routine continues from the saved label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.trace

import config.ConfigEntry
import kotlin.coroutines.jvm.internal.ContinuationImpl
import store.StoredRecord

class StoreContinuation(
    val owner: StoreStage,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {

    var owner2: StoreStage? = null
    var cache: Any? = null
    var entry: Any? = null
    var previous: Any? = null
    var entryConfig: ConfigEntry? = null
    var pending: Any? = null
    var record: StoredRecord? = null
    var previousConfig: ConfigEntry? = null
    var timestamp: Long = 0
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        return owner.store(null, this)
    }
}
