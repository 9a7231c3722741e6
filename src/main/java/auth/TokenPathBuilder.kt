/*
 * Sets the request path of a URL builder to the token endpoint.
 */
package auth

import http.UrlBuilder

internal object TokenPathBuilder : (UrlBuilder) -> Unit {
    override fun invoke(url: UrlBuilder) {
        // Assigns the path outright, replacing any path already set on the builder.
        url.path = "/token"
    }
}
