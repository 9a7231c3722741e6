/*
 * Builds a log message when invoked by putting a label chosen by kind in front of the given text.
 * Kinds 0 to 10 have their own labels, and any other kind reuses the chunk-signature label.
 */
package app.flow

class LogMessageLambda(
    val text: String,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        val prefix: String = when (kind) {
            0 -> "dns query: domain="
            1 -> "Resolved checksum header name: "
            2 -> "Validating checksum from "
            3 -> "HttpRequest:\n"
            4 -> "HttpResponse:\n"
            5 -> "failed to write refreshed token back to disk at "
            6 -> "String to sign:\n"
            7 -> "Calculated signature: "
            8 -> "Chunk string to sign:\n"
            9 -> "Calculated chunk signature: "
            10 -> "Chunk trailer string to sign:\n"
            else -> "Calculated chunk signature: "
        }
        // The text is appended as given; for example, kind 7 with "ab12" gives "Calculated
        // signature: ab12".
        return prefix + text
    }
}
