/*
 * Outcome holding a failed attempt's count and the exception it threw.
 */
package auth.cognito

data class AttemptFailure(
    val attempts: Int, val exception: Throwable
) : Outcome() {
    override fun toString(): String = "Exception(attempts=$attempts, exception=$exception)"
}
