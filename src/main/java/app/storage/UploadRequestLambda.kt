/*
 * Builds the pieces of a request that completes a multipart upload from a MultipartRequest, chosen
 * by kind. Kind 0 fills a ParametersBuilder, kind 1 sets a UrlBuilder's path, and any other kind
 * expects a HeadersBuilder.
 */
package app.storage

import headers.HeadersBuilder
import model.MultipartRequest
import paths.PathEncoder
import url.ParametersBuilder
import url.UrlBuilder
import urlencoding.UrlEncoder
import app.util.AppUtils

class UploadRequestLambda(private val request: MultipartRequest, private val kind: Int) : (Any?) -> Unit {
    override operator fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val k = receiver as ParametersBuilder
                k.addValue("CompleteMultipartUpload", "x-id")
                val localUploadID = request.uploadId
                // The uploadId parameter is added only when the request carries one.
                if (localUploadID != null) {
                    k.addValue(localUploadID, "uploadId")
                }
            }
            1 -> {
                val url = receiver as UrlBuilder
                url.appendPath(PathEncoder.toSegments(UrlEncoder.encode(request.bucket.toString(), true)).joinToString("/", "/"))
                // A fresh kind 0 instance supplies this URL's x-id and uploadId query parameters.
                AppUtils.applyToX(url, UploadRequestLambda(request, 0))
            }
            else -> {
                val headers = receiver as HeadersBuilder
                request.javaClass
            }
        }
    }
}
