/*
 * Resolves proxies for java.net by rebuilding each URI as a UrlBuilder URL and passing it to the
 * SDK selector. An HttpProxy result becomes one HTTP Proxy built from its host and port. Any other
 * result, or a null URI, gives an empty list.
 */
package app.flow

import app.proxy.HttpProxy
import app.util.SchemeUtils
import sdk.SdkSelector
import url.UrlBuilder
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/**
 * Adapts the SDK selector to [ProxySelector]: an HTTP proxy selection becomes a [Proxy.Type.HTTP]
 * proxy, anything else means a direct connection.
 */
internal class SdkProxySelector(private val sdkSelector: SdkSelector) : ProxySelector() {

    override fun select(uri: URI?): List<Proxy> {
        if (uri == null) return emptyList()
        // A port of zero or less, such as the -1 URI reports when no port is given, stays null. A
        // missing host falls back to the raw authority after any '@', then to the builder's
        // existing host. The fragment is always cleared.
        val fromUri: UrlBuilder.() -> Unit = {
            scheme = SchemeUtils.parseScheme(uri.scheme)
            port = if (uri.port <= 0) null else uri.port
            host = uri.host ?: uri.rawAuthority?.substringAfter('@') ?: host
            path = uri.rawPath
            query = uri.rawQuery
            fragment = null
        }
        val builder = UrlBuilder()
        builder.fromUri()
        val proxyUrl = builder.build()
        return when (val selection = sdkSelector.resolve(proxyUrl)) {
            is HttpProxy -> listOf(
                Proxy(Proxy.Type.HTTP, InetSocketAddress(selection.url.host.toString(), selection.url.port)),
            )
            else -> emptyList()
        }
    }

    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
}
