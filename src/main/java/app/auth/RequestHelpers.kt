/*
 * Two kinds of helpers live here. Constructing the class makes sure a single process-wide ad
 * client sits in AdClientHolder; the companion holds stateless helpers that share nothing with
 * that client or with each other. The two suspend error helpers read an awsJson1_1 error response
 * once, parse it, and always end by throwing an exception chosen by the parsed error code. The
 * rest compare and hash Bundles by content, map checksum names to checksum types, turn a
 * capture-mode bit field into text, and build Flow objects.
 */
package app.auth

import android.content.Context
import app.adapters.Adapter
import app.ads.AdClientHolder
import app.flow.Flow
import app.flow.FlowBuilder
import app.flow.FlowSpec
import app.http.withBody
import app.io.readBytes
import app.request.RequestContext
import app.response.LoadState
import app.sdk.util.Preconditions
import app.sources.RawSource
import app.sources.impl.RawSourceAdapter
import com.google.android.gms.internal.ads.ya

class RequestHelpers(context: Context) {

    init {
        // Creates the shared client once, guarded by double-checked locking
        if (AdClientHolder.client == null) {
            // Locking on the holder's class object makes concurrent constructions take turns; the
            // inner null check stops a thread that waited on the lock from loading a second
            // client.
            synchronized(AdClientHolder::class.java) {
                if (AdClientHolder.client == null) {
                    val factory = AdClientRegistry.shared.factory
                    val adapterCreator = ya()
                    // The cast happens before the assignment, so a result that is not an AdClient
                    // throws ClassCastException, leaves the holder null, and a later construction
                    // tries again.
                    AdClientHolder.client = AdClientLoader(factory, context, adapterCreator).load(context, false) as AdClient
                }
            }
        }
        context.applicationContext
    }

    companion object {

        @JvmStatic
        suspend fun throwAwsJsonErrorCompact(requestContext: RequestContext, loadState: LoadState): Nothing {
            // The body is read fully into bytes so that the parser and the response passed on with
            // the error share one copy of the content.
            val responseBody = loadState.body.readBytes()
            val httpResponse = loadState.withBody(responseBody)
            val errorDetails: app.auth.model.AuthJsonError
            try {
                errorDetails = app.auth.parsers.AwsJsonErrorParser.parse(loadState.headers, responseBody)
            } catch (ex: Exception) {
                // On a parse failure the parser's exception becomes the cause, and no parsed
                // details are passed on because none exist.
                val parseError = app.identitypool.IdentityPoolException("Failed to parse response as 'awsJson1_1' error", ex)
                app.util.AppUtils.throwWithRequestInfo(parseError, httpResponse, null)
                throw parseError
            }
            // Codes are matched exactly and are case-sensitive; for example
            // "NotAuthorizedException" uses ErrorFactory(7), while any unknown code falls back to
            // a plain exception carrying the parsed message.
            val error: app.identitypool.IdentityPoolException = when (errorDetails.code) {
                "ExternalServiceException" -> app.sdk.errors.ErrorFactory(0).create(requestContext, httpResponse) as app.identitypool.IdentityPoolException
                "InternalErrorException" -> app.sdk.errors.ErrorFactory(3).create(requestContext, httpResponse) as app.identitypool.IdentityPoolException
                "InvalidParameterException" -> app.sdk.errors.ErrorFactory(5).create(requestContext, httpResponse) as app.identitypool.IdentityPoolException
                "LimitExceededException" -> app.sdk.errors.ErrorFactory(6).create(requestContext, httpResponse) as app.identitypool.IdentityPoolException
                "NotAuthorizedException" -> app.sdk.errors.ErrorFactory(7).create(requestContext, httpResponse) as app.identitypool.IdentityPoolException
                "ResourceConflictException" -> app.sdk.errors.ErrorFactory(8).create(requestContext, httpResponse) as app.identitypool.IdentityPoolException
                "ResourceNotFoundException" -> app.sdk.errors.ErrorFactory(9).create(requestContext, httpResponse) as app.identitypool.IdentityPoolException
                "TooManyRequestsException" -> app.sdk.errors.ErrorFactory(10).create(requestContext, httpResponse) as app.identitypool.IdentityPoolException
                else -> app.identitypool.IdentityPoolException(errorDetails.message)
            }
            app.util.AppUtils.throwWithRequestInfo(error, httpResponse, errorDetails)
            // The function's type is Nothing, so this throw makes sure it never returns, even if
            // the helper call above returns normally.
            throw error
        }

        @JvmStatic
        suspend fun throwAwsJsonError(requestContext: RequestContext, loadState: LoadState): Nothing {
            val responseBody = loadState.body.readBytes()
            val httpResponse = loadState.withBody(responseBody)
            val errorDetails: app.auth.model.AuthJsonError
            try {
                errorDetails = app.auth.parsers.AwsJsonErrorParser.parse(loadState.headers, responseBody)
            } catch (ex: Exception) {
                // Unlike the compact variant, a parse failure here is built by a single helper
                // call that gets the cause and response, and its result is thrown directly.
                throw app.tasks.Helpers.newWrappedException("Failed to parse response as 'awsJson1_1' error", ex, httpResponse, null)
            }
            // User-pool codes are split across two factory types; the index is chosen per code, so
            // adding a code means choosing both the factory and its index.
            val error: app.userpool.UserPoolException = when (errorDetails.code) {
                "ForbiddenException" -> app.sdk.errors.ErrorFactory(23).create(requestContext, httpResponse) as app.userpool.UserPoolException
                "InternalErrorException" -> app.sdk.errors.ErrorFactory(29).create(requestContext, httpResponse) as app.userpool.UserPoolException
                "InvalidParameterException" -> app.sdk.util.ExceptionFactory(2).create(requestContext, httpResponse) as app.userpool.UserPoolException
                "InvalidPasswordException" -> app.sdk.util.ExceptionFactory(3).create(requestContext, httpResponse) as app.userpool.UserPoolException
                "LimitExceededException" -> app.sdk.util.ExceptionFactory(7).create(requestContext, httpResponse) as app.userpool.UserPoolException
                "NotAuthorizedException" -> app.sdk.util.ExceptionFactory(10).create(requestContext, httpResponse) as app.userpool.UserPoolException
                "PasswordResetRequiredException" -> app.sdk.util.ExceptionFactory(11).create(requestContext, httpResponse) as app.userpool.UserPoolException
                "ResourceNotFoundException" -> app.sdk.util.ExceptionFactory(13).create(requestContext, httpResponse) as app.userpool.UserPoolException
                "TooManyRequestsException" -> app.sdk.util.ExceptionFactory(20).create(requestContext, httpResponse) as app.userpool.UserPoolException
                "UserNotConfirmedException" -> app.sdk.util.ExceptionFactory(28).create(requestContext, httpResponse) as app.userpool.UserPoolException
                "UserNotFoundException" -> app.sdk.util.ExceptionFactory(29).create(requestContext, httpResponse) as app.userpool.UserPoolException
                else -> app.userpool.UserPoolException(errorDetails.message)
            }
            app.util.AppUtils.throwWithRequestInfo(error, httpResponse, errorDetails)
            throw error
        }

        @JvmStatic
        fun throwIfNull(value: Any?, message: String?) {
            // Only null triggers the throw; the message may itself be null.
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        // Value-based equality and hash for Bundle, comparing nested
        // Bundles and arrays by content
        @JvmStatic
        fun bundlesEqual(a: android.os.Bundle, b: android.os.Bundle): Boolean {
            // The identity check skips the walk for the same instance, and the size check rejects
            // Bundles whose key counts differ before any lookups.
            if (a === b) return true
            if (a.size() != b.size()) return false

            val keys = a.keySet()
            // Only a's keys are visited, so equality rests on a's key set together with the size
            // check above.
            for (key in keys) {
                val valueA = a.get(key)
                val valueB = b.get(key)
                // Branch order matters: identity and equals come first, then the null guard, so
                // the type checks below only ever see two non-null values. Arrays need the content
                // checks because array equals compares identity; two separate IntArray(1, 2)
                // values fail equals but pass contentEquals.
                val eq = when {
                    valueA === valueB -> true
                    valueA == valueB -> true
                    valueA == null || valueB == null -> false
                    // Nested Bundles recurse, so the same rules apply at every depth.
                    valueA is android.os.Bundle && valueB is android.os.Bundle -> bundlesEqual(valueA, valueB)
                    valueA is Array<*> && valueB is Array<*> -> Preconditions.deepEquals(valueA, valueB)
                    valueA is ByteArray && valueB is ByteArray -> valueA.contentEquals(valueB)
                    valueA is ShortArray && valueB is ShortArray -> valueA.contentEquals(valueB)
                    valueA is IntArray && valueB is IntArray -> valueA.contentEquals(valueB)
                    valueA is LongArray && valueB is LongArray -> valueA.contentEquals(valueB)
                    valueA is FloatArray && valueB is FloatArray -> valueA.contentEquals(valueB)
                    valueA is DoubleArray && valueB is DoubleArray -> valueA.contentEquals(valueB)
                    valueA is CharArray && valueB is CharArray -> valueA.contentEquals(valueB)
                    valueA is BooleanArray && valueB is BooleanArray -> valueA.contentEquals(valueB)
                    else -> valueA == valueB
                }
                if (!eq) return false
            }
            return true
        }

        @JvmStatic
        fun bundleHashCode(bundle: android.os.Bundle): Int {
            // Only values feed the hash, not keys, and the result follows keySet iteration order.
            // One key whose value hashes to 5 gives 31 * 1 + 5 = 36, and an empty Bundle gives 1.
            var code = 1
            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                // Arrays are hashed by content, matching the content equality in bundlesEqual. A
                // null value goes to the else branch, where Kotlin's nullable hashCode gives 0.
                code = 31 * code + when (value) {
                    is android.os.Bundle -> bundleHashCode(value)
                    is Array<*> -> value.contentDeepHashCode()
                    is ByteArray -> value.contentHashCode()
                    is ShortArray -> value.contentHashCode()
                    is IntArray -> value.contentHashCode()
                    is LongArray -> value.contentHashCode()
                    is FloatArray -> value.contentHashCode()
                    is DoubleArray -> value.contentHashCode()
                    is CharArray -> value.contentHashCode()
                    is BooleanArray -> value.contentHashCode()
                    else -> value.hashCode()
                }
            }
            return code
        }

        @JvmStatic
        fun checksumAlgorithmOf(value: String): app.checksums.ChecksumType {
            // Only these four exact spellings map to built-in types; any other string, such as
            // "crc32" or "MD5", becomes a CustomChecksum holding that string.
            return when (value) {
                "CRC32" -> app.checksums.Crc32Checksum
                "CRC32C" -> app.checksums.Crc32cChecksum
                "SHA1" -> app.checksums.Sha1Checksum
                "SHA256" -> app.checksums.Sha256Checksum
                else -> app.checksums.CustomChecksum(value)
            }
        }

        // Returns the value whose offset (value - 1) equals i, or 1 if none does
        @JvmStatic
        fun findValueByOffset(i: Int): Int {
            // The search walks 1, 2, 3 in order: i = 0 returns 1, i = 2 returns 3, and i = 5
            // matches nothing and returns the default 1.
            val values = intArrayOf(1, 2, 3)
            for (value in values) {
                if (value == 0) throw NullPointerException()
                if (value - 1 == i) return value
            }
            return 1
        }

        /**
         * Convert a bit field of capture modes to a string representation. Multiple bits can be
         * present at the same time, with each representing a different value.
         */
        @JvmStatic
        fun captureModesToString(value: Int): String {
            val strings: MutableList<String?> = ArrayList<String?>()
            // Bits are checked in the fixed order 4, 1, 2, so the output order never depends on
            // which bits are set. Bits outside these three, such as 8, are ignored.
            if ((value and 4) != 0) {
                strings.add("IMAGE_CAPTURE")
            }
            if ((value and 1) != 0) {
                strings.add("PREVIEW")
            }
            if ((value and 2) != 0) {
                strings.add("VIDEO_CAPTURE")
            }

            // The separator is added only between entries: 7 gives
            // "IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE", 5 gives "IMAGE_CAPTURE|PREVIEW", and 0 gives
            // an empty string.
            val sb = StringBuilder()
            val i: MutableIterator<String?> = strings.iterator()
            if (i.hasNext()) {
                while (true) {
                    sb.append(i.next())
                    if (!i.hasNext()) break

                    sb.append("|")
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun build(init: (FlowBuilder.() -> Unit)?): Flow {
            // A null init gives a Flow over FlowSpec.EMPTY. Otherwise a fresh builder is set up by
            // the lambda and then wrapped, so each call gets its own builder.
            return if (init != null) {
                val builder = FlowBuilder()
                builder.init()
                Flow(FlowSpec(builder))
            } else Flow(FlowSpec.EMPTY)
        }

        @JvmStatic
        fun createAdapter(inputStream: RawSource): Adapter = RawSourceAdapter(inputStream)
    }
}
