/*
 * Dispatches on kind over two operands, subject and detail, to build log messages or perform
 * actions. Kinds 6 and 7 pass a string into a kind-10 SwitchLambda that is applied to a signing
 * context's signature builder. The HTTP/2 kinds work as a chain. The else branch merges newly
 * received peer settings into the connection and queues a kind 9 instance that hands the merged
 * settings to the listener. It then acknowledges the settings and changes each stream's write
 * window by the size difference. Kind 10 passes a new stream to the listener and closes the stream
 * if that fails.
 */
package app.flow

import java.io.IOException
import kotlin.jvm.internal.Ref
import app.camera.ConfigProperty
import app.camera.ConfigValue
import app.camera.PropertyDescriber
import credentials.CredentialSourceHolder
import credentials.NamedSource
import credentials.StaticCredentialsSource
import credentials.WebIdentitySource
import credentials.SsoSessionSource
import credentials.SsoLegacySource
import credentials.ProcessSource
import common.SdkUtils
import http.ProxyUrl
import identity.IdentityResolver
import region.RegionProvider
import signing.SigningContext
import signature.SignatureState
import signature.SigningTask
import http2.ErrorCode
import http2.Http2Connection
import http2.Http2Settings
import http2.Http2Stream
import http2.SettingsTask
import platform.Http2Logger

class MultiActionLambda(
    val kind: Int,
    val subject: Any?,
    val detail: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return "dns resolved: domain=${subject as String}; records=${detail as List<*>}"

            1 -> return "proxy select end: url=${subject as ProxyUrl}; proxies=${detail as List<*>}"

            // The invalid property arrives wrapped in a Ref.ObjectRef, so its element is read and
            // cast first. The config value supplies the context appended to the message.
            2 -> {
                val invalidProperty = detail as Ref.ObjectRef<*>
                val property = invalidProperty.element as ConfigProperty
                return SdkUtils.appendContext(
                    "Ignoring property under invalid ${PropertyDescriber.describe(property)} '${property.name}'",
                    (subject as ConfigValue).value,
                )
            }

            // Only the exception's message is included, and that message may be null.
            3 -> return "unable to resolve identity from ${subject as IdentityResolver}: ${(detail as Exception).message}"

            4 -> return "resolved region (${subject as String}) from ${detail as RegionProvider} "

            5 -> return "unable to load region from ${subject as RegionProvider}: ${(detail as Exception).message}"

            // Kinds 6 and 7 do the same thing with the operands swapped: here the context is the
            // subject, while in kind 7 it is the detail.
            6 -> {
                val signingTask = detail as SigningTask
                val signingContext = subject as SigningContext
                val signatureState = signingContext.signatureState as SignatureState
                SwitchLambda(signingTask.stringToSign, 10).invoke(signatureState.builder)
                return Unit
            }

            7 -> {
                val signingContext = detail as SigningContext
                val signatureValue = subject as String
                val signatureState = signingContext.signatureState as SignatureState
                SwitchLambda(signatureValue, 10).invoke(signatureState.builder)
                return Unit
            }

            // This when is an expression over the source's type, so its cases cover every subtype.
            // Only a named source adds its own name to the phrase.
            8 -> return "Resolving credentials from ${
                when (val credentialSource = (detail as CredentialSourceHolder).source) {
                    is NamedSource -> "named source ${credentialSource.name}"
                    is StaticCredentialsSource -> "static credentials"
                    is WebIdentitySource -> "web identity token"
                    is SsoSessionSource -> "single sign-on (session)"
                    is SsoLegacySource -> "single sign-on (legacy)"
                    is ProcessSource -> "process"
                }
            }"

            // Runs on the connection's queue, scheduled by the else branch, and reads the merged
            // settings out of the ObjectRef at that time.
            9 -> {
                val peerSettings = detail as Ref.ObjectRef<*>
                (subject as Http2Connection).listener.onSettings(subject, peerSettings.element as Http2Settings)
                return Unit
            }

            // A listener IOException is logged at level 4, and the stream is closed with
            // PROTOCOL_ERROR. Errors from that close are ignored, so nothing escapes invoke.
            10 -> {
                val stream = detail as Http2Stream
                try {
                    (subject as Http2Connection).listener.onStream(stream)
                } catch (e: IOException) {
                    Http2Logger.instance.log(
                        4,
                        "Http2Connection.Listener failure for ${(subject as Http2Connection).name}",
                        e,
                    )
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                return Unit
            }

            else -> {
                val task = subject as SettingsTask
                val peerSettings = detail as Http2Settings
                // The ObjectRef shares the merged settings with the queued kind 9 instance, which
                // reads element when it runs.
                val modifiedPeerSettings = Ref.ObjectRef<Http2Settings?>()
                val connection = task.connection
                var bytesDiff: Long
                var streamsToNotify: Array<Http2Stream>? = null
                // The locks nest writer first, then connection. The writer lock stays held until
                // the acknowledgement below has been attempted.
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val oldPeerSettings = connection.peerSettings
                        // A fresh settings object gets the old settings, then the received ones.
                        // The connection's field is replaced by this object below.
                        modifiedPeerSettings.element = Http2Settings().apply {
                            merge(oldPeerSettings)
                            merge(peerSettings)
                        }
                        // The difference in size() becomes the window change; for example, an old
                        // size of 1000 and a merged size of 1500 give 500 per stream.
                        bytesDiff = modifiedPeerSettings.element!!.size().toLong() - oldPeerSettings.size()
                        // Streams are copied only when the size changed and at least one exists.
                        // The array lets the window update run after the connection lock is
                        // released.
                        if (bytesDiff != 0L && connection.streams.isNotEmpty()) {
                            streamsToNotify = connection.streams.values.toTypedArray()
                        }
                        connection.peerSettings = modifiedPeerSettings.element!!
                        // The listener is notified asynchronously through the queue, in a task
                        // named after the connection.
                        connection.queueRunner.execute("${connection.name} onSettings", MultiActionLambda(9, connection, modifiedPeerSettings))
                    }
                    // An IOException while applying and acknowledging fails the connection instead
                    // of leaving invoke.
                    try {
                        connection.writer.applyAndAckSettings(modifiedPeerSettings.element!!)
                    } catch (e: IOException) {
                        connection.failConnection(e)
                    }
                }
                // Each stream is adjusted under its own lock. A negative difference shrinks the
                // window and wakes no one.
                streamsToNotify?.forEach { stream ->
                    synchronized(stream) {
                        stream.writeWindow += bytesDiff
                        // Wake writers waiting for more window space
                        if (bytesDiff > 0L) {
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Selects kind 7, with the value becoming the subject and the context becoming the detail.
     */
    constructor(context: SigningContext, value: String) : this(7, value, context)
}
