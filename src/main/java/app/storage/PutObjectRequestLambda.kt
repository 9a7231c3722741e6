/*
 * Builds the pieces of a PutObject request from a PutObjectRequest: kind 0 sets a UrlBuilder's
 * path and query, and any other kind writes headers. The receiver's type must match the kind,
 * because each branch casts it unchecked and throws ClassCastException otherwise.
 */
package app.storage

import headers.HeadersBuilder
import model.PutObjectRequest
import paths.PathEncoder
import url.UrlBuilder
import urlencoding.UrlEncoder
import app.util.AppUtils

class PutObjectRequestLambda(private val request: PutObjectRequest, private val kind: Int) : (Any?) -> Unit {
    override operator fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val url = receiver as UrlBuilder
                // The bucket name is URL-encoded, split into segments and rejoined with "/"
                // separators plus a leading "/".
                url.appendPath(PathEncoder.toSegments(UrlEncoder.encode(request.bucket.toString(), true)).joinToString("/", "/"))
                AppUtils.applyToX(url, MultipartParamsLambda.PUT_OBJECT)
            }
            else -> {
                val k = receiver as HeadersBuilder
                val acl = request.acl
                if (acl != null) {
                    k.addValue(acl.value(), "x-amz-acl")
                }
                val tagging = request.tagging
                if (tagging != null) {
                    // An empty tagging string adds no header, just as a null one does.
                    if (tagging.length > 0) {
                        k.addValue(tagging, "x-amz-tagging")
                    }
                }
                val metadata = request.metadata
                if (metadata != null) {
                    // Null-valued metadata entries are dropped first; LinkedHashMap keeps the
                    // source map's iteration order.
                    val entries = LinkedHashMap<Any?, Any?>()
                    for (element in metadata.entries) {
                        if (element.value != null) {
                            entries.put(element.key, element.value)
                        }
                    }
                    for (element in entries.entries) {
                        // Each surviving entry becomes an x-amz-meta- header named after its key,
                        // so a non-String key or value throws here.
                        val key = element.key as String
                        val value = element.value as String
                        k.addValue(value, "x-amz-meta-" + key)
                    }
                }
            }
        }
    }
}
