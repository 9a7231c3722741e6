package env

/**
 * Kotlin's toBoolean gives true only for "true" in any letter case; "yes" gives false.
 */
internal object ToBooleanFunction : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return value.toBoolean()
    }
}
