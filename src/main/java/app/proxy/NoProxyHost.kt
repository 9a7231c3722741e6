/*
 * A value holding a host pattern and an optional port, with equality and hashing over both fields.
 */
package app.proxy

public class NoProxyHost public constructor(hostMatch: String, port: Int?) {
    public val hostMatch: String

    public val port: Int?

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoProxyHost) return false

        if (hostMatch != other.hostMatch) return false
        if (port != other.port) return false

        return true
    }

    public override fun hashCode(): Int {
        // A null port adds 0; for port 8080 the hash is hostMatch.hashCode() * 31 + 8080, since an
        // Int hashes to itself.
        return hostMatch.hashCode() * 31 + (port?.hashCode() ?: 0)
    }

    public override fun toString(): String = "NoProxyHost(hostMatch=$hostMatch, port=$port)"

    init {
        this.hostMatch = hostMatch
        this.port = port
    }
}
