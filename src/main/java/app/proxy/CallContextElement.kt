/*
 * Carries a coroutine context inside another context as one element.
 */
package app.proxy

import kotlin.coroutines.CoroutineContext

internal class CallContextElement(
    val callContext: CoroutineContext
) : CoroutineContext.Element {
    companion object {
        /**
         * Every instance reports this one shared key.
         */
        val KEY = CallContextKey()
    }

    override val key: CoroutineContext.Key<*>
        get() = KEY
}
