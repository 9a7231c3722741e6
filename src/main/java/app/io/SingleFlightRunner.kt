/*
 * Lets concurrent callers share one run of a suspend block. The first caller publishes a
 * CompletableDeferred and runs the block outside the mutex. Later callers join it and get the same
 * value or rethrown exception. refCount tracks waiters so the last one clears the slot.
 */
package app.io

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SingleFlightRunner {

    private val mutex = Mutex()
    private var deferred: CompletableDeferred<Result<Any?>>? = null
    /**
     * Number of callers waiting on the current deferred, read and changed only under mutex.
     */
    private var refCount = 0

    suspend fun <T> runSingleFlight(block: suspend () -> T): T {
        mutex.lock()
        val existing = deferred
        if (existing == null) {
            val created = CompletableDeferred<Result<Any?>>()
            deferred = created
            mutex.unlock()
            // Unlocked here so other callers can attach while the block runs.
            val outcome = runCatching { block() }
            created.complete(outcome)
            // With no waiters left to clear it, the runner clears the slot itself.
            mutex.withLock {
                if (refCount == 0) {
                    deferred = null
                }
            }
            @Suppress("UNCHECKED_CAST")
            return created.await().getOrThrow() as T
        }

        // another caller is already running the block; share its result
        refCount++
        mutex.unlock()
        existing.join()
        mutex.withLock {
            if (--refCount == 0) {
                deferred = null
            }
        }
        @Suppress("UNCHECKED_CAST")
        return existing.await().getOrThrow() as T
    }
}
