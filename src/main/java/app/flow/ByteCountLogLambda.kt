/*
 * Builds a byte-count log line when invoked: kind 0 labels request bytes sent, 1 response bytes
 * consumed, any other kind content length.
 */
package app.flow

class ByteCountLogLambda(
    val kind: Int,
    val count: Long,
) : () -> Any? {

    override fun invoke(): Any? {
        val prefix: String = when (kind) {
            0 -> "finished sending request body: bytesSent="
            1 -> "response body finished: bytesConsumed="
            else -> "response headers end: contentLengthHeader="
        }
        return prefix + count
    }
}
