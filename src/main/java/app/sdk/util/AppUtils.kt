/*
 * A grab-bag of static helpers that share no state. Two of them turn an HTTP error response into a
 * thrown exception: each reads the body once, parses an error type from the headers and body, maps
 * that type to a deserializer, and attaches the response and payload before throwing. The rest
 * probe and seek WAV chunk data, split code points into UTF-16 units, format host addresses,
 * encode a nullable Boolean as a byte, dump a response as text, look up a content Uri's file path
 * and track a view's summed ancestor translation.
 */
package app.sdk.util

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import autherror.AuthServiceException
import bodyreading.BodyReader
import bytebody.ByteBody
import com.amplifyframework.statemachine.codegen.data.a_2
import com.google.android.gms.internal.ads.e3
import encoding.ZoneIdCodec
import errorbuilding.ErrorBuilder
import errorfactory.ErrorFactory
import errorinfo.ErrorInfo
import errorparsing.AwsJsonErrorParser
import execution.RequestContext
import extractor.ExtractorInput
import hosts.BinaryPayload
import hosts.HostAddress
import hosts.HostName
import httpbody.EmptyBody
import httpbody.NullBody
import httpbody.StreamBody
import httpbody.StringBody
import httpcall.LoadState
import httpwriter.HttpWriter
import httpwriter.HttpWriterUtil
import mediaerror.ParserException
import mediautil.LogUtil
import mediautil.ParsableByteArray
import responses.ResponseBodies
import serviceerror.ServiceException
import text.TextFormat
import views.ViewTranslations
import widgets.NullLogger2
import widgets.ScrollHolder
import widgets.StdLogger2
import widgetsettings.ScrollSettings

public abstract class AppUtils {

    public companion object {

        @JvmStatic
        public suspend fun parseRestJsonError(context: RequestContext, response: LoadState): Nothing {
            val body = BodyReader.readAll(response.body)
            val builder = ResponseBodies.withBody(response, body)
            val errorPayload = try {
                AwsJsonErrorParser.parse(response.headers, body)
            } catch (ex: Exception) {
                // A payload that can't be parsed still yields an AuthServiceException with the
                // response attached, but with a null payload because none exists.
                val e = AuthServiceException("Failed to parse response as 'restJson1' error", ex)
                ErrorInfo.attach(e, builder, null)
                throw e
            }
            val errorCode = errorPayload.type
            // The parsed type alone picks the deserializer, e.g. "SlowDownException" goes to
            // RestJsonErrorDeserializer(27). Any unlisted type falls back to a plain
            // AuthServiceException carrying the payload's message.
            val exception: AuthServiceException = when (errorCode) {
                "AuthorizationPendingException" -> RestJsonErrorDeserializer(19).deserialize(context, builder)
                "InvalidClientException" -> RestJsonErrorDeserializer(23).deserialize(context, builder)
                "ExpiredTokenException" -> RestJsonErrorDeserializer(21).deserialize(context, builder)
                "SlowDownException" -> RestJsonErrorDeserializer(27).deserialize(context, builder)
                "AccessDeniedException" -> RestJsonErrorDeserializer(18).deserialize(context, builder)
                "UnauthorizedClientException" -> RestJsonErrorDeserializer(28).deserialize(context, builder)
                "InternalServerException" -> RestJsonErrorDeserializer(22).deserialize(context, builder)
                "InvalidScopeException" -> RestJsonErrorDeserializer(26).deserialize(context, builder)
                "InvalidRequestException" -> RestJsonErrorDeserializer(25).deserialize(context, builder)
                "InvalidGrantException" -> RestJsonErrorDeserializer(24).deserialize(context, builder)
                "UnsupportedGrantTypeException" -> RestJsonErrorDeserializer(29).deserialize(context, builder)
                else -> AuthServiceException(errorPayload.message)
            }
            // This runs for every branch, including the fallback, so every exception thrown past
            // parsing carries both the response and the parsed payload.
            ErrorInfo.attach(exception, builder, errorPayload)
            throw exception
        }

        @JvmStatic
        public suspend fun parseAwsJsonError(context: RequestContext, response: LoadState): Nothing {
            val body = BodyReader.readAll(response.body)
            val builder = ResponseBodies.withBody(response, body)
            val errorPayload = try {
                AwsJsonErrorParser.parse(response.headers, body)
            } catch (ex: Exception) {
                throw ErrorBuilder.create("Failed to parse response as 'awsJson1_1' error", ex, builder, null)
            }
            val errorCode = errorPayload.type
            val exception: ServiceException = when (errorCode) {
                "InvalidPasswordException" -> AwsJsonErrorDeserializer(3).deserialize(context, builder)
                "NotAuthorizedException" -> AwsJsonErrorDeserializer(10).deserialize(context, builder)
                "InvalidLambdaResponseException" -> AwsJsonErrorDeserializer(1).deserialize(context, builder)
                "InvalidSmsRoleAccessPolicyException" -> AwsJsonErrorDeserializer(4).deserialize(context, builder)
                "InvalidSmsRoleTrustRelationshipException" -> AwsJsonErrorDeserializer(5).deserialize(context,
                    builder)
                "MFAMethodNotFoundException" -> AwsJsonErrorDeserializer(9).deserialize(context, builder)
                "ForbiddenException" -> ErrorFactory(23).deserialize(context, builder)
                "UserNotFoundException" -> AwsJsonErrorDeserializer(29).deserialize(context, builder)
                "UserNotConfirmedException" -> AwsJsonErrorDeserializer(28).deserialize(context, builder)
                "InternalErrorException" -> ErrorFactory(29).deserialize(context, builder)
                "SoftwareTokenMFANotFoundException" -> AwsJsonErrorDeserializer(18).deserialize(context, builder)
                "ExpiredCodeException" -> ErrorFactory(22).deserialize(context, builder)
                "UserLambdaValidationException" -> AwsJsonErrorDeserializer(27).deserialize(context, builder)
                "UnexpectedLambdaException" -> AwsJsonErrorDeserializer(22).deserialize(context, builder)
                "TooManyRequestsException" -> AwsJsonErrorDeserializer(20).deserialize(context, builder)
                "InvalidParameterException" -> AwsJsonErrorDeserializer(2).deserialize(context, builder)
                "ResourceNotFoundException" -> AwsJsonErrorDeserializer(13).deserialize(context, builder)
                "CodeMismatchException" -> ErrorFactory(15).deserialize(context, builder)
                "PasswordResetRequiredException" -> AwsJsonErrorDeserializer(11).deserialize(context, builder)
                "AliasExistsException" -> ErrorFactory(11).deserialize(context, builder)
                "InvalidUserPoolConfigurationException" -> AwsJsonErrorDeserializer(6).deserialize(context, builder)
                else -> ServiceException(errorPayload.message)
            }
            ErrorInfo.attach(exception, builder, errorPayload)
            throw exception
        }

        @JvmStatic
        public fun loggerFor(method: Int): Logger2 = when (method) {
            0 -> NullLogger2(10)
            1 -> StdLogger2(10)
            else -> NullLogger2(10)
        }

        /**
         * Returns whether the input starts with a RIFF or RF64 chunk of the WAVE form type.
         */
        @JvmStatic
        fun isWavHeader(input: ExtractorInput): Boolean {
            // The eight-byte scratch buffer serves first for the value from e3.b and then for the
            // four-byte form-type peek.
            val scratch = ParsableByteArray(8)
            val chunkHeader = e3.b(input, scratch)
            // If the first value doesn't match either tag, the method returns false without
            // peeking at the form type.
            if (chunkHeader.a != 0x52494646 /* RIFF */ && chunkHeader.a != 0x52463634 /* RF64 */) {
                return false
            }

            // Peek at the form type.
            input.peekFully(scratch.data, /* offset= */ 0, /* length= */ 4, /* allowEndOfInput= */ false)
            // peekFully fills data from offset 0 but doesn't move the array's read position, so
            // the position is reset to make readInt read the four bytes just peeked.
            scratch.setPosition(0) // Reset the position.
            val riffFormat = scratch.readInt()
            if (riffFormat != 0x57415645 /* WAVE */) {
                // The form type is logged as a decimal int, not as text.
                LogUtil.warn("WavHeaderReader", "Unsupported form type: $riffFormat")
                return false
            }

            return true
        }

        /**
         * Skips to the chunk with the given ID.
         *
         * @param id The header ID of the chunk to skip to.
         * @param input The input from which to read.
         * @param scratch The scratch array to reuse.
         * @throws ParserException If a chunk is too large to skip.
         */
        @JvmStatic
        @Throws(ParserException::class)
        fun findWavChunk(
            id: Int, input: ExtractorInput, scratch: ParsableByteArray,
        ): e3 {
            var chunkHeader = e3.b(input, scratch)
            // Each value from e3.b that doesn't equal id is skipped, and reading resumes after it.
            // The loop ends only on a match or an exception.
            while (chunkHeader.a != id) {
                a_2.A("Ignoring unknown WAV chunk: ", chunkHeader.a, "WavHeaderReader")
                // Worked numbers: chunkHeader.b of 100 gives a skip of 108, while 101 gives 110
                // because of the extra byte.
                var bytesToSkip = 8L + chunkHeader.b
                // Odd-sized chunks are followed by a padding byte.
                if (chunkHeader.b % 2L != 0L) {
                    bytesToSkip = 9L + chunkHeader.b
                }
                // The check is done on the Long before toInt, so a skip too large for an Int
                // throws instead of being truncated to a wrong count.
                if (bytesToSkip > Int.MAX_VALUE) {
                    throw ParserException.create(
                        "Chunk is too large (~2GB+) to skip; id: " + chunkHeader.a)
                }
                input.skipFully(bytesToSkip.toInt())
                chunkHeader = e3.b(input, scratch)
            }
            return chunkHeader
        }

        @JvmStatic
        public fun Char.Companion.codePointToChars(codePoint: Int): CharArray =
            when (codePoint) {
                in 0..0xFFFF -> CharArray(1) { codePoint.toChar() } // BMP
                in 0x10000..0x10FFFF ->
                    with(codePoint - 0x10000) {
                        charArrayOf(((this ushr 10) and 0x3FF).plus(0xD800).toChar(),
                            ((this and 0x3FF)).plus(0xDC00).toChar())
                    }
                else ->
                    throw IllegalArgumentException(TextFormat.join(codePoint, "invalid codepoint "))
            }

        @JvmStatic
        public fun formatAddress(address: Logger2): String = when (address) {
            is HostAddress -> address.address.let {
                if (it is BinaryPayload) {
                    val scope = it.scope
                    if (scope == null) {
                        "[${it.toString()}]"
                    } else {
                        "[${BinaryPayload(null, it.octets).toString()}%25${
                            ZoneIdCodec.encode(scope)
                        }]"
                    }
                } else {
                    it.toString()
                }
            }

            is HostName -> address.name
        }

        @JvmStatic
        public fun booleanToByte(value: Boolean?): Byte = when (value) {
            null -> -1
            true -> 1
            false -> 0
        }

        @JvmStatic
        public fun byteToBoolean(value: Byte): Boolean? = when (value.toInt()) {
            1 -> true
            0 -> false
            else -> null
        }

        @JvmStatic
        public suspend fun dumpHttpRequest(call: LoadState, includeBody: Boolean): Pair<LoadState, String> {
            var res = call
            val toText = HttpWriter().apply {
                HttpWriterUtil.writeString(this, "HTTP ${call.status}\r\n")
                call.headers.forEachHeader(this::writeHeader)
                writeUtf8(2, "\r\n")
                if (includeBody) {
                    when (val body = call.body) {
                        is StringBody -> HttpWriterUtil.writeBytes(this, body.bytes())
                        is EmptyBody, is StreamBody -> BodyReader.readAll(body)?.apply {
                            write(this, 0, size)
                            res = LoadState.copyWithBody(call, ByteBody(this))
                        }

                        is NullBody -> {}
                    }
                }
            }.buffer.toText()
            return res to toText
        }

        /**
         * Returns the file path stored in the data column for the given content Uri, or null.
         */
        @JvmStatic
        public fun getPathFromUri(resolver: ContentResolver, uri: Uri): String? {
            var cursor: Cursor? = null
            return try {
                cursor = resolver.query(uri,
                    arrayOf(MediaStore.Images.Media.DATA),
                    null,
                    null,
                    null)
                cursor?.let {
                    val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    it.moveToFirst()
                    it.getString(columnIndex)
                }
            } catch (e: RuntimeException) {
                Logger2.log("OutputUtil",
                    "Failed in getting absolute path for Uri " + uri.toString() +
                            " with Exception " + e.toString())
                null
            } finally {
                // The finally block closes the cursor on the success, null and exception paths
                // alike.
                cursor?.close()
            }
        }

        @JvmStatic
        public fun updateParentScrollOffset(node: View, holder: ScrollHolder) {
            val snapshotState: ScrollSettings? = holder.state.settings
            if (snapshotState == null || !snapshotState.enabled) return
            var parent = node.parent
            var offsetBuilder = 0F
            // The walk stops at the first parent that isn't a View. Example: ancestors with
            // translations 10 and -4 give an offset of 6.
            while (parent is View) {
                offsetBuilder += ViewTranslations.translation(parent)
                parent = parent.parent
            }
            val state = holder.state
            // The offset is stored and the holder refreshed only when the sum changed, so repeated
            // calls with an unchanged layout trigger no refresh.
            if (state.offset == offsetBuilder) return
            state.offset = offsetBuilder
            holder.refresh()
        }
    }

    /**
     * The only member subclasses must implement; none of the companion helpers call it.
     */
    public abstract fun processItems(items: ArrayList<*>)
}
