/*
 * Acts like DefaultHttpEngineRef: it passes the given block to RequestHelpers.build and is shared
 * through one companion instance.
 */
package app.proxy

import app.auth.RequestHelpers

internal class DefaultHttpEngineRefAlt : Function1<Function1<Any?, Unit>, Any?> {
    override fun invoke(`block`: Function1<Any?, Unit>): Any? = RequestHelpers.build(`block`)

    companion object {
        val DEFAULT_ENGINE_REF_ALT: DefaultHttpEngineRefAlt = DefaultHttpEngineRefAlt()
    }
}
