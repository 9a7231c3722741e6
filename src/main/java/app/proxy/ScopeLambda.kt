/*
 * Engine configuration blocks that leave the builder untouched; the two shared instances differ
 * only in kind, which invoke ignores.
 */
package app.proxy

internal class ScopeLambda private constructor(
        private val kind: Int,
    ) :
    Function1<EngineConfigBuilder, Unit> {
    override fun invoke(config: EngineConfigBuilder) {
        // Default engine configuration: nothing is changed.
    }

    companion object {
        val SCOPE_ZERO: ScopeLambda = ScopeLambda(0)
        val SCOPE_ONE: ScopeLambda = ScopeLambda(1)
    }
}
