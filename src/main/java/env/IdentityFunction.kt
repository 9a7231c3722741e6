/*
 * Passes setting text through unchanged, for settings whose type is String.
 */
package env

internal object IdentityFunction : (String) -> String {
    override fun invoke(value: String): String = value
}
