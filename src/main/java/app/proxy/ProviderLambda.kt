/*
 * Builds an engine through the selector's resolver on each call and returns it as a
 * WrappedHandler.
 */
package app.proxy

import app.handler.WrappedHandler
import app.sdk.SdkSelector

internal class ProviderLambda(
    private val provider: SdkSelector,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // kind 0 uses SCOPE_ZERO and any other value uses SCOPE_ONE; a result that is already a
        // WrappedHandler is returned as is.
        when (kind) {
            0 -> return (provider.resolver as ((ScopeLambda) -> ClientEngine)).invoke(ScopeLambda.SCOPE_ZERO)
                .let { if (it !is WrappedHandler) WrappedHandler(it) else it }
            else -> return (provider.resolver as ((ScopeLambda) -> ClientEngine)).invoke(ScopeLambda.SCOPE_ONE)
                .let { if (it !is WrappedHandler) WrappedHandler(it) else it }
        }
    }
}
