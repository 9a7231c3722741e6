/*
 * Dispatches on kind to one of twenty-one actions applied to a single operand. Most kinds cast the
 * operand and build a log string. Others return a ClientException, decode bytes, build
 * Credentials, ping an HTTP/2 connection or hide a custom view. Each cast uses the type its kind
 * expects, so a mismatched operand throws ClassCastException. Kind 9 is the only branch that falls
 * through to the final return; every other branch returns directly.
 */
package app.flow

import android.webkit.WebChromeClient
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException
import errors.ClientException
import imds.ImdsError
import imds.Credentials
import imds.CredentialsBuilder
import identity.IdentityResolver
import region.RegionProvider
import payload.BinaryPayload
import service.ServiceContext
import app.camera.ProfileHolder
import credentials.AssumeRoleSource
import app.time.parse.TimestampFormat
import config.ConfigSource
import config.ServiceConfig
import config.SsoTokenConfig
import chain.ContainerCredentials
import chain.IdentityChain
import canonical.CanonicalRequest
import registry.KeyedRegistry
import http2.Http2Connection
import endpoint.Endpoint
import app.proxy.Node
import http.ProxyUrl

class MixedResultLambda(
    val operand: Any?,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        // This is a var because kind 9 reassigns it before the shared return at the end.
        var target: Any? = operand
        when (kind) {
            0 -> return "proxy select start: url=${target as ProxyUrl}"

            1 -> {
                val imds = target as ImdsError
                return "Non retryable IMDS error: statusCode=${imds.statusCode}; ${imds.message}"
            }

            2 -> return "resolved endpoint: ${target as Endpoint}"

            3 -> return "Attempting to resolve identity from ${target as IdentityResolver}"

            // The exception is returned rather than thrown, and its message holds the chain's
            // string form.
            4 -> return ClientException("No identity could be resolved from the chain: ${target as IdentityChain}", null)

            5 -> return "failed to resolve region from ${target as RegionProvider}"

            // Bytes are paired big-endian into unsigned 16-bit values; for example, 0x01, 0x02
            // gives 0x0102 = 258. An odd trailing byte is dropped because the size is halved with
            // integer division.
            6 -> {
                val payload = target as BinaryPayload
                // Decode the bytes as big-endian 16-bit values
                return ShortArray(payload.bytes.size / 2) { i ->
                    check(2 * i <= payload.bytes.size - 2)
                    // Masking with 0xff undoes sign extension, so byte -1 becomes 255 before the
                    // shift instead of filling the high bits.
                    val msb = payload.bytes[2 * i].toInt() and 0xff
                    val lsb = payload.bytes[2 * i + 1].toInt() and 0xff
                    ((msb shl 8) or lsb).toShort()
                }.asUShortArray()
            }

            7 -> {
                (target as WebChromeClient.CustomViewCallback).onCustomViewHidden()
                return Unit
            }

            8 -> return target

            // The cast list is stored back into target and returned after the when.
            9 -> target = target as List<*>

            // Runs the supplied function. An SSLPeerUnverifiedException is turned into an empty
            // list, and any other exception propagates.
            10 -> return try {
                (target as () -> List<Any?>).invoke()
            } catch (tlsFailure: SSLPeerUnverifiedException) {
                emptyList()
            }

            // Both casts must hold: the context's registry has to be a KeyedRegistry for its
            // snapshot to be returned.
            11 -> return ((target as ServiceContext).registry as KeyedRegistry).snapshot()

            12 -> {
                // Applies a kind-20 SwitchLambda to a fresh builder before turning the builder
                // into Credentials; kind 14 does the same with kind 21 and a ServiceConfig.
                val configure = SwitchLambda(target as ConfigSource, 20)
                val builder = CredentialsBuilder()
                configure.invoke(builder)
                return Credentials(builder)
            }

            // A null expiration makes the safe call yield null, so the message reads
            // "expiration=null".
            13 -> return "obtained credentials from container metadata service; expiration=${(target as ContainerCredentials).expiration?.format(TimestampFormat.ISO_8601)}"

            14 -> {
                val configure = SwitchLambda(target as ServiceConfig, 21)
                val builder = CredentialsBuilder()
                configure.invoke(builder)
                return Credentials(builder)
            }

            15 -> return "Loading credentials from profile `${(target as ProfileHolder).profile().name}`"

            16 -> return "Assuming role `${(target as AssumeRoleSource).roleArn}`"

            17 -> return "Attempting to load token using token provider for sso-session: `${(target as SsoTokenConfig).sessionName}`"

            18 -> return "Canonical request:\n${(target as CanonicalRequest).text}"

            // Pings with arguments 2, 0 and false. An IOException from the writer fails the
            // connection instead of propagating.
            19 -> {
                try {
                    (target as Http2Connection).writer.ping(2, 0, false)
                } catch (e: IOException) {
                    (target as Http2Connection).failConnection(e)
                }
                return Unit
            }

            else -> return target as Node
        }
        return target
    }

    /**
     * Selects kind 10, so the function's list is produced only when invoke runs.
     */
    constructor(function: () -> Any?) : this(function, 10)
}
