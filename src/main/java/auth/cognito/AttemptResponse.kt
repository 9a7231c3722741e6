/*
 * Outcome holding an attempt count and its response, which may be null.
 */
package auth.cognito

data class AttemptResponse(
    val attempts: Int, val response: Any?
) : Outcome() {
    override fun toString(): String = "Response(attempts=$attempts, response=$response)"
}
