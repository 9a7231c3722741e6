/*
 * A proxy setting defined by a single URL; equality, hashing and the Http(url=...) text all depend
 * on that URL alone.
 */
package app.proxy

import app.config.ProxyBase
import app.url.Url

public class HttpProxy(public val url: Url) : ProxyBase() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpProxy) return false

        if (url != other.url) return false

        return true
    }

    public override fun hashCode(): Int = url.hashCode()

    public override fun toString(): String = "Http(url=$url)"
}
