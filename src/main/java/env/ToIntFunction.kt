/*
 * Parses setting text as a decimal Int.
 */
package env

internal object ToIntFunction : (String) -> Int {
    override fun invoke(value: String): Int {
        // Throws NumberFormatException rather than returning null, for example on "abc" or
        // "3000000000", which is past Int.MAX_VALUE.
        return value.toInt()
    }
}
