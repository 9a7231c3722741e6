/*
 * Yields, when invoked, a TLS connect log line for kind 0, and for any other kind the handshake's
 * peer certificates, each cast to X509Certificate.
 */
package app.flow

import java.security.cert.X509Certificate
import http.TlsHandshake

class HandshakeLambda(
    val handshake: TlsHandshake,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> "TLS connect end: handshake=$handshake"

            else -> (
                handshake.peerCertificates().map { certificate ->
                    certificate as X509Certificate
                }
                )
        }
    }
}
