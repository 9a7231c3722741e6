/*
 * Supplies query-parameter setup actions for a ParametersBuilder, chosen by an integer kind: kind
 * 0 adds the "uploads" and CreateMultipartUpload x-id entries, while every other kind adds only
 * the PutObject x-id entry.
 */
package app.storage

import url.ParametersBuilder

class MultipartParamsLambda(private val kind: Int) : (Any?) -> Unit {
    override operator fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val k = receiver as ParametersBuilder
                k.addValue("", "uploads")
                k.addValue("CreateMultipartUpload", "x-id")
            }
            else -> {
                val k = receiver as ParametersBuilder
                k.addValue("PutObject", "x-id")
            }
        }
    }

    companion object {
        val MULTIPART_INIT = MultipartParamsLambda(0)
        val PUT_OBJECT = MultipartParamsLambda(1)
    }
}
