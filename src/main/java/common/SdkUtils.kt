/*
 * Gathers unrelated static helpers in the companion object: copying bytes and streams, splitting
 * strings, turning parsed date fields into an instant, building a SigV4 auth scheme choice,
 * turning an AWS JSON error response into a typed exception, and calling suppressLayout on view
 * groups. The helpers share no state apart from two mutable fields: reflectionEnabled, which the
 * layout helper clears after a NoSuchMethodError so that later calls skip the attempt, and the
 * volatile cachedInstance, which none of these helpers touch. Subclasses supply cleanChain, the
 * only abstract member.
 */
package common

import android.annotation.SuppressLint

import attributes.AttributeMap
import attributes.EmptyAttributeMap
import attributes.MutableAttributeMap

import auth.AuthSchemeChoice

import bodyio.BodyReader

import context.ExecutionScope

import deserializers.ErrorDeserializer

import errordetails.ErrorDetail

import app.tasks.Helpers

import app.sdk.util.ExceptionFactory

import exif.OrderedInputStream

import exifdata.OrderedOutputStream

import factories.AttributeMaps

import http.HttpBody

import jsonerrors.JsonErrorParser

import metadata.ErrorMetadata

import payloads.ResponsePayloads

import protocol.AwsJsonProtocol

import response.ServiceResponse

import service.ServiceException

import signing.HashingMode
import signing.SigningAttributeKeys

import time.ParsedDateTime
import app.time.parse.Timestamp

import transition.ViewGroupCalls

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Shared helpers for hex strings, streams, dates, AWS JSON errors,
 * auth scheme options and view layout.
 */
abstract class SdkUtils {
    /**
     * Throws [SSLPeerUnverifiedException] when the peer can't be verified.
     */
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun cleanChain(hostname: String, chain: List<*>): List<*>

    companion object {
        /**
         * Converts a byte array to a lowercase hex string
         */
        @JvmStatic
        fun toHexString(bytes: ByteArray): String =
            bytes.joinToString("") { String.format("%02x", it) }

        /**
         * Close an IO resource quietly
         *
         * @throws [RuntimeException] if a runtime exception occurs during close.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null closeable does nothing. A RuntimeException is rethrown, and any other
            // exception, such as an IOException, is dropped. The RuntimeException clause must stay
            // first because RuntimeException is a subclass of Exception.
            try {
                closeable?.close()
            } catch (rethrown: RuntimeException) {
                throw rethrown
            } catch (ignored: Exception) {
            }
        }

        @JvmStatic
        fun buildParseErrorMessage(message: String, lineNumber: Int?) = buildString {
            append(message)
            append(" on line ")
            append(lineNumber)
            append(". See https://docs.aws.amazon.com/cli/latest/userguide/cli-chap-configure.html for file format details.")
        }

        // An IntArray is widened element by element into a new LongArray, so [1, 2] becomes [1L,
        // 2L]. A LongArray is returned as the same instance, and any other Serializable yields
        // null.
        @JvmStatic
        fun toLongArray(boxedArray: Serializable): LongArray? = when (boxedArray) {
            is IntArray -> LongArray(boxedArray.size) { boxedArray[it].toLong() }
            is LongArray -> boxedArray
            else -> null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyBytes(source: OrderedInputStream, dest: OrderedOutputStream, length: Int) {
            // Copies in chunks of at most DEFAULT_BUFFER_SIZE (8192). For length 10000 it asks for
            // 8192 bytes and then 1808. A length of zero or less copies nothing.
            var remaining = length
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (remaining > 0) {
                val read = source.read(buffer, 0, kotlin.math.min(remaining, buffer.size))
                // Each read must return exactly the number of bytes asked for. A smaller count, or
                // -1 at end of stream, throws IOException, and the chunk that fell short is not
                // written.
                if (read != kotlin.math.min(remaining, buffer.size)) throw IOException(
                    "Failed to copy the given amount of bytes from the inputstream to the output stream."
                )
                remaining -= read
                dest.write(buffer, 0, read)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
            // Copies until read returns -1. Neither stream is flushed or closed here, so the
            // caller owns both.
            val bytes = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val amount = inputStream.read(bytes)
                if (amount == -1) {
                    break
                }
                outputStream.write(bytes, 0, amount)
            }
        }

        @JvmStatic
        fun hasNoWhitespace(s: String): Boolean {
            // Uses Kotlin's Unicode-aware isWhitespace, so tabs and non-breaking spaces count. An
            // empty string returns true.
            return !s.any { it.isWhitespace() }
        }

        @JvmStatic
        fun createSigV4AuthScheme(requireEventSigning: Boolean): AuthSchemeChoice {
            // Only when event signing is required does this build a fresh mutable map that sets
            // PAYLOAD_HASHING to REQUIRED. Otherwise every call shares the EmptyAttributeMap
            // singleton.
            val identityProperties: AttributeMap = when {
                requireEventSigning -> {
                    val properties = AttributeMaps.createMutable()
                    properties.put(SigningAttributeKeys.PAYLOAD_HASHING, HashingMode.REQUIRED)
                    properties
                }
                else -> EmptyAttributeMap
            }

            return AuthSchemeChoice(
                "aws.auth#sigv4",
                identityProperties
            )
        }

        @JvmStatic
        fun parseKeyValuePair(pair: String): kotlin.Pair<String, String> {
            // Splits at the first '=' only, so "a = b=c" gives ("a", "b=c"). Input with no '='
            // leaves one part, and parts[1] then throws IndexOutOfBoundsException.
            val parts = pair.split("=", limit = 2).map { it.trim() }

            return kotlin.Pair(parts[0].trim(), parts[1].trim())
        }

        @JvmStatic
        fun splitFirst(pair: String, delimiter: String): String {
            // Returns the text before the first delimiter, or the whole string if the delimiter is
            // absent. "a.b.c" with "." gives "a".
            return pair.split(delimiter, limit = 2)[0]
        }

        // set suppressLayout on ViewGroups in a backwards compatible way
        @SuppressLint("NewApi")
        @JvmStatic
        fun setSuppressLayoutCompat(vg: android.view.ViewGroup, value: Boolean) {
            // On API 29 and above the call is made directly. Below that, a NoSuchMethodError
            // clears reflectionEnabled, and every later call on older devices then does nothing.
            // Other throwables still propagate.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                ViewGroupCalls.suppressLayout(vg, value)
            } else {
                // skip the call once it has failed
                if (reflectionEnabled) {
                    try {
                        ViewGroupCalls.suppressLayout(vg, value)
                    } catch (e: NoSuchMethodError) {
                        // the method is not available.  Leave it
                        // disabled for the remainder of the session.
                        reflectionEnabled = false
                    }
                }
            }
        }
        // cleared once the method is found to be missing
        @JvmField
        var reflectionEnabled:Boolean = true

        // Always fails with a NullPointerException; bit 2 of the mask only reads the empty attribute map.
        @JvmStatic
        fun checkDefaults(
            defaultViewport: Long?,
            viewportUnits: MutableAttributeMap?,
            hash: Int,
        ) {
            if ((hash and 2) != 0) {
                val emptyAttributes: EmptyAttributeMap = EmptyAttributeMap
            }
            throw NullPointerException()
        }

        // Volatile so that a write from one thread is visible to readers on other threads without
        // locking. It starts as null.
        @Volatile
        @JvmField
        var cachedInstance: InstanceHolder? = null

        @JvmStatic
        fun createInstant(dateTime: ParsedDateTime): Timestamp {
            // Two edge cases are rewritten because LocalDateTime rejects hour 24 and second 60.
            // Day D at 24:00:00 becomes day D plus one day at 00:00:00, and 23:59:60 is clamped to
            // 23:59:59. The nanoseconds are kept in both cases.
            val (dayOffset, hour, minute, second) = when {
                dateTime.hour == 24 && dateTime.minute == 0 && dateTime.second == 0 -> listOf(1, 0, 0, 0)
                dateTime.hour == 23 && dateTime.minute == 59 && dateTime.second == 60 -> listOf(0, 23, 59, 59)
                else -> listOf(0, dateTime.hour, dateTime.minute, dateTime.second)
            }

            // plusDays carries across month and year ends. The fields are read as local time at
            // offsetSeconds, so an offset of 3600 gives an instant one hour earlier in UTC.
            // Out-of-range fields, or an offset beyond ±18 hours, throw DateTimeException.
            val instant: Instant = LocalDateTime.of(
                dateTime.year,
                dateTime.month,
                dateTime.day,
                hour,
                minute,
                second,
                dateTime.nanosecond
            ).plusDays(dayOffset.toLong())
                .atOffset(ZoneOffset.ofTotalSeconds(dateTime.offsetSeconds)).toInstant()
            return Timestamp(instant)
        }

        /**
         * Reads the error body, maps its error code to a typed exception and throws it.
         */
        @JvmStatic
        suspend fun throwAwsJsonError(context: ExecutionScope, response: ServiceResponse): Nothing {
            val body: HttpBody = response.body
            // The whole body is read once and rewrapped into wrappedResponse, so the parser and
            // the chosen deserializer can both read the payload even though the original body has
            // already been consumed.
            val payload = BodyReader.readAll(body)
            val wrappedResponse = ResponsePayloads.withPayload(response, payload)
            val errorDetails: ErrorDetail = try {
                val protocol: AwsJsonProtocol = JsonErrorParser.protocol
                JsonErrorParser.parse(response.headers, payload)
            } catch (e: Exception) {
                // Any parse failure is rethrown as a deserialization error that carries
                // wrappedResponse, so the raw payload stays available to the caller.
                throw Helpers.deserializationError("Failed to parse response as 'awsJson1_1' error", e, wrappedResponse, null)
            }
            // Each known error code picks its own deserializer. An unknown code becomes a plain
            // ServiceException that carries the parsed message.
            val exception: ServiceException = when (errorDetails.code) {
                "LimitExceededException" -> ExceptionFactory(7).deserialize(context, wrappedResponse)
                "NotAuthorizedException" -> ExceptionFactory(10).deserialize(context, wrappedResponse)
                "InvalidLambdaResponseException" -> ExceptionFactory(1).deserialize(context, wrappedResponse)
                "ForbiddenException" -> ErrorDeserializer(23).deserialize(context, wrappedResponse)
                "UserNotFoundException" -> ExceptionFactory(29).deserialize(context, wrappedResponse)
                "TooManyFailedAttemptsException" -> ExceptionFactory(19).deserialize(context, wrappedResponse)
                "InternalErrorException" -> ErrorDeserializer(29).deserialize(context, wrappedResponse)
                "ExpiredCodeException" -> ErrorDeserializer(22).deserialize(context, wrappedResponse)
                "UserLambdaValidationException" -> ExceptionFactory(27).deserialize(context, wrappedResponse)
                "UnexpectedLambdaException" -> ExceptionFactory(22).deserialize(context, wrappedResponse)
                "TooManyRequestsException" -> ExceptionFactory(20).deserialize(context, wrappedResponse)
                "InvalidParameterException" -> ExceptionFactory(2).deserialize(context, wrappedResponse)
                "ResourceNotFoundException" -> ExceptionFactory(13).deserialize(context, wrappedResponse)
                "CodeMismatchException" -> ErrorDeserializer(15).deserialize(context, wrappedResponse)
                "AliasExistsException" -> ErrorDeserializer(11).deserialize(context, wrappedResponse)
                else -> ServiceException(errorDetails.message)
            }
            // Metadata is attached before the throw so the caller sees the response and the error
            // details on whichever exception was built. Because the return type is Nothing, the
            // function never returns normally.
            ErrorMetadata.attach(exception, wrappedResponse, errorDetails)
            throw exception
        }
    }
}
