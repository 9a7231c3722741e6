/*
 * Collects unrelated top-level helpers: turning awsQuery and awsJson1_1 error responses into
 * thrown exceptions chosen by error code, building a ranged HTTP request, overflow-checked and
 * rounded long arithmetic, binary GCD, hex conversion, parsing an event-mapping JSON object, small
 * set factories, decoding a sectioned binary mesh format, and refreshing ad debug logging from the
 * device's developer setting. The functions share no state of their own. The mesh path runs
 * decodeSegments first, which hands each mesh section to decodeBlock on the same reader.
 */
@file:JvmName("MiscHelpers")

package app.util

import adlog.AdDebugLogger
import adlog.AdDebugState
import android.content.Context
import android.provider.Settings
import bitstream.BitReader
import call.LoadState
import com.google.android.gms.internal.ads.a8_2
import com.google.android.gms.internal.ads.md
import com.google.android.gms.internal.ads.xi
import config.Config
import config.Configs
import defaults.HttpDefaults
import errorfactory.ErrorFactory
import errors.ErrorPayload
import events.EventMapping
import events.EventType
import events.MethodType
import events.ParamSpec
import events.PathNode
import execution.RequestContext
import geometry.Chunk
import json.AwsJsonErrorParser
import manifest.RawRequest
import manifest.RequestSpec
import mesh.ChunkSet
import org.json.JSONException
import org.json.JSONObject
import query.AwsQueryException
import queryerrors.ErrorResolver
import request.HttpRequest
import request.HttpRequestBuilder
import app.bridge.SdkHelpers
import service.ServiceException
import app.sdk.util.ExceptionFactory
import sizing.CollectionCapacity
import app.tasks.Helpers
import suspending.SuspendCallerNb
import util.ByteReader
import util.TimeUtil
import util.UriUtils
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.zip.Inflater
import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.min

/**
 * Reads the whole body, then either wraps a missing or unparsable body in a query exception or
 * maps the payload code to an exception; the Nothing return type means every path ends in a throw.
 */
suspend fun parseQueryError(context: RequestContext, call: LoadState): Nothing {
    val body = SuspendCallerNb.readBytes(call.body)
    // Built before parsing from the already-read bytes, so the request info can be attached to the
    // exception even when parsing fails.
    val requestInfo = SdkHelpers.withPayload(call, body)

    // Attempt to parse a `ErrorPayload` from the response, if this fails we wrap it with an inner exception to hint
    // as to what protocol we were expecting the error to be in but failed to parse it as.
    val errPayload: ErrorPayload
    try {
        // A null body becomes an IllegalStateException here, which the catch below wraps like any
        // other parse failure.
        checkNotNull(body) { "unable to parse error from empty response" }
        errPayload = SuspendCallerNb.parseQueryErrorPayload(body)
    } catch (ex: Exception) {
        val e = AwsQueryException("Failed to parse response as 'awsQuery' error", ex)
        AppUtils.setErrorMetadata(e, requestInfo, null)
        throw e
    }

    // Codes absent from this table fall back to a generic AwsQueryException carrying the payload's
    // message.
    val ex = when (errPayload.code) {
        "IDPCommunicationError" -> ErrorResolver(3).resolve(context, requestInfo)
        "PackedPolicyTooLarge" -> ErrorResolver(7).resolve(context, requestInfo)
        "ExpiredTokenException" -> ErrorResolver(2).resolve(context, requestInfo)
        "RegionDisabledException" -> ErrorResolver(8).resolve(context, requestInfo)
        "MalformedPolicyDocument" -> ErrorResolver(6).resolve(context, requestInfo)
        "InvalidIdentityToken" -> ErrorResolver(5).resolve(context, requestInfo)
        "IDPRejectedClaim" -> ErrorResolver(4).resolve(context, requestInfo)
        else -> AwsQueryException(errPayload.message)
    }
    // Metadata here includes the parsed payload, unlike the failure path, which passes null
    // because no payload exists.
    AppUtils.setErrorMetadata(ex, requestInfo, errPayload)
    throw ex
}

/**
 * Same shape as parseQueryError, but the parser also sees the response headers and a different set
 * of codes is mapped; unknown codes become a ServiceException with the payload message.
 */
suspend fun parseJsonError(context: RequestContext, call: LoadState): Nothing {
    val body = SuspendCallerNb.readBytes(call.body)
    val requestInfo = SdkHelpers.withPayload(call, body)

    // Attempt to parse a `ErrorPayload` from the response, if this fails we wrap it with an inner exception to hint
    // as to what protocol we were expecting the error to be in but failed to parse it as.
    val errPayload: ErrorPayload
    try {
        errPayload = AwsJsonErrorParser.parse(call.headers, body)
    } catch (ex: Exception) {
        // The helper only builds the wrapped exception, with request info and no payload; throwing
        // it here keeps the function from returning normally.
        throw Helpers.newWrappedException("Failed to parse response as 'awsJson1_1' error", ex, requestInfo, null)
    }

    // Matching is exact string comparison, so any difference in case or spelling of the code lands
    // in the else branch.
    val ex = when (errPayload.code) {
        "InvalidEmailRoleAccessPolicyException" -> ExceptionFactory(0).create(context, requestInfo)
        "NotAuthorizedException" -> ExceptionFactory(10).create(context, requestInfo)
        "InvalidLambdaResponseException" -> ExceptionFactory(1).create(context, requestInfo)
        "InvalidSmsRoleAccessPolicyException" -> ExceptionFactory(4).create(context, requestInfo)
        "InvalidSmsRoleTrustRelationshipException" -> ExceptionFactory(5).create(context, requestInfo)
        "ForbiddenException" -> ErrorFactory(23).create(context, requestInfo)
        "UserNotFoundException" -> ExceptionFactory(29).create(context, requestInfo)
        "UserNotConfirmedException" -> ExceptionFactory(28).create(context, requestInfo)
        "InternalErrorException" -> ErrorFactory(29).create(context, requestInfo)
        "ExpiredCodeException" -> ErrorFactory(22).create(context, requestInfo)
        "UserLambdaValidationException" -> ExceptionFactory(27).create(context, requestInfo)
        "UnexpectedLambdaException" -> ExceptionFactory(22).create(context, requestInfo)
        "TooManyRequestsException" -> ExceptionFactory(20).create(context, requestInfo)
        "InvalidParameterException" -> ExceptionFactory(2).create(context, requestInfo)
        "ResourceNotFoundException" -> ExceptionFactory(13).create(context, requestInfo)
        "CodeMismatchException" -> ErrorFactory(15).create(context, requestInfo)
        "PasswordResetRequiredException" -> ExceptionFactory(11).create(context, requestInfo)
        "CodeDeliveryFailureException" -> ErrorFactory(14).create(context, requestInfo)
        "AliasExistsException" -> ErrorFactory(11).create(context, requestInfo)
        else -> ServiceException(errPayload.message)
    }
    AppUtils.setErrorMetadata(ex, requestInfo, errPayload)
    throw ex
}

fun buildRequest(
    rawRequest: RawRequest,
    baseUri: String,
    spec: RequestSpec,
    flags: Int,
): HttpRequest {
    val builder = HttpRequestBuilder()
    builder.uri = UriUtils.resolve(baseUri, spec.reference)
    builder.position = spec.start
    builder.length = spec.length
    val cacheKey = rawRequest.cacheKey()
    // A cache key from the raw request wins; otherwise the key is the spec reference resolved
    // against the first base URL rather than baseUri, so baseUrls must be non-empty in that case.
    builder.key = cacheKey ?: UriUtils.resolve(rawRequest.baseUrls[0].url, spec.reference).toString()
    builder.flags = flags
    builder.headers = HttpDefaults.EMPTY
    // Runs after the builder is filled, so a null resolved URI fails with this message before
    // HttpRequest is constructed.
    UriUtils.checkNotNull(builder.uri, "The uri must be set.")
    return HttpRequest(
        builder.uri,
        builder.offset,
        null,
        builder.headers,
        builder.position,
        builder.length,
        builder.key,
        builder.flags
    )
}

/**
 * Returns a + b or throws ArithmeticException. Example: Long.MAX_VALUE + 1 wraps to
 * Long.MIN_VALUE; the operands share a sign, so a xor b is non-negative, and the result's sign
 * differs, so neither test passes and it throws.
 */
fun checkedAdd2(a: Long, b: Long): Long {
    val result = a + b
    // Overflow happened only if both operands share a sign that the result does not have.
    if ((a xor b) < 0 || (a xor result) >= 0) {
        return result
    }
    throw ArithmeticException("overflow: checkedAdd($a, $b)")
}

/**
 * Turns a string with an even number of hex digits into the bytes represented by the hex digits.
 */
fun hexToBytes(s: String): ByteArray {
    // Rejected before allocating because each output byte consumes exactly two characters.
    if (s.length % 2 != 0) {
        throw IllegalArgumentException("Expected a string of even length")
    }
    return ByteArray(s.length / 2) { i: Int ->
        val c1 = s[2 * i]
        val c2 = s[2 * i + 1]
        // Character.digit accepts both cases and returns -1 for any non-hex character. Example:
        // "0aFF" gives bytes 0x0A and 0xFF, the latter stored as -1 in a signed byte.
        val b1 = Character.digit(c1, 16)
        val b2 = Character.digit(c2, 16)
        if (b1 == -1 || b2 == -1) {
            throw IllegalArgumentException("input is not hexadecimal")
        }
        (b1 * 16 + b2).toByte()
    }
}

/**
 * Truncating division, then a step of one toward the exact quotient's sign when the mode asks for
 * it. Example: 7 / 2 with HALF_EVEN gives div 3, rem 1, cmpRemToHalfDivisor 1 - (2 - 1) = 0, and
 * odd 3 is incremented to 4. A zero denom throws from the division.
 */
fun divideWithRounding(num: Long, denom: Long, mode: RoundingMode): Long {
    var div = num / denom
    val rem = num - denom * div
    if (rem == 0L) {
        return div
    }

    // the sign of the exact quotient
    val signum = 1 or ((num xor denom shr Long.SIZE_BITS - 1).toInt())

    val increment = when (mode) {
        RoundingMode.UNNECESSARY -> {
            // Always passed false here, since exact divisions already returned above.
            AppUtils.checkRoundingNecessary(rem == 0L)
            false // increment not required
        }
        RoundingMode.UP -> true
        RoundingMode.DOWN -> false
        RoundingMode.CEILING -> signum > 0
        RoundingMode.FLOOR -> signum < 0
        RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
            val absRem = Math.abs(rem)
            // Compares the remainder with its distance to the next multiple: negative means below
            // half, zero exactly half, positive above. Example: -7 / 3 gives div -2, rem -1,
            // result 1 - 2 = -1, so HALF_UP keeps -2.
            val cmpRemToHalfDivisor = absRem - (Math.abs(denom) - absRem)

            if (cmpRemToHalfDivisor == 0L) { // exactly at the half mark
                when (mode) {
                    // Increments only when div is odd, moving it to the even neighbour.
                    RoundingMode.HALF_EVEN -> 1L and div != 0L
                    RoundingMode.HALF_DOWN -> false
                    RoundingMode.HALF_UP -> true
                    // Since we're dealing with only the HALF_* rounding modes, this branch is never taken
                    else -> throw AssertionError()
                }
            } else {
                cmpRemToHalfDivisor > 0 // closer to the higher value
            }
        }
        else -> throw AssertionError()
    }
    if (increment) {
        // Steps away from zero in the quotient's direction. Example: -7 / 2 with FLOOR gives div
        // -3, signum -1, result -4.
        div += signum.toLong()
    }
    return div
}

/**
 * Converts a byte array of size N into a hex string of size 2*N
 *
 * @param bytes the bytes to convert
 */
fun bytesToHex(bytes: ByteArray): String {
    // Each byte yields exactly two lowercase digits, high nibble first; masking with 0xFF keeps
    // negative bytes in 0..255, so -1 becomes "ff".
    val sb = StringBuilder(bytes.size * 2)
    for (b in bytes) {
        val hi = ((b.toInt() and 0xFF) / 16)
        val lo = ((b.toInt() and 0xFF) % 16)
        sb.append("0123456789abcdef"[hi])
        sb.append("0123456789abcdef"[lo])
    }
    return sb.toString()
}

fun gcd(a: Long, b: Long): Long {
    // Both values must be non-negative.
    AppUtils.checkNonNegative("a", a)
    AppUtils.checkNonNegative("b", b)
    // gcd(0, b) is b, and gcd(0, 0) returns 0.
    if (a == 0L) {

        // 0 % b == 0, so b divides a, but the converse doesn't hold.
        return b
    } else if (b == 0L) {
        return a // similar logic
    }

    /*
   * Uses the binary GCD algorithm.
   */
    val aTwos = a.countTrailingZeroBits()
    // The shared power of two is stripped here and restored at the end as the smaller
    // trailing-zero count. Example: gcd(12, 18) gives aTwos 2, z 3, bTwos 1, y 9; diff -6 makes y
    // 3 and z 6, then 3; the loop ends and 3 shl 1 returns 6.
    var z = a shr aTwos
    val bTwos = b.countTrailingZeroBits()
    var y = b shr bTwos
    while (z != y) {  // both a, b are odd
        // The key to the binary GCD algorithm is as follows:
        // Both a and b are odd.  Assume a > b; then gcd(a - b, b) = gcd(a, b).
        // But in gcd(a - b, b), a - b is even and b is odd, so we can divide out powers of two.

        val diff: Long = z - y // Can't overflow.
        val sign: Long = diff shr Long.SIZE_BITS - 1 // Signed shift. Either 0 or -1.
        y += diff and sign // y += Math.min(diff, 0)
        z = (diff xor sign) - sign // z = Math.abs(diff)
        // Inside the loop z is a nonzero difference of two odd numbers, so it is even here;
        // shifting removes at least one factor of two and leaves z odd again.
        z = z shr z.countTrailingZeroBits()
    }
    return z shl min(aTwos, bTwos)
}

fun defaultConfig(): Config {
    // Returns the shared default instance rather than building a new one.
    return Configs.DEFAULT
}

/**
 * Missing required keys (event_name, method, event_type, app_version, path) throw JSONException.
 * Method and event type are upper-cased in a fixed locale before valueOf, which throws
 * IllegalArgumentException for unknown names.
 */
@Throws(JSONException::class)
fun parseEventMapping(obj: JSONObject): EventMapping {
    val eventName = obj.getString("event_name")
    val methodStr = obj.getString("method")
    val methodType = MethodType.valueOf(methodStr.uppercase(Locale.ENGLISH))
    val typeStr = obj.getString("event_type")
    val eventType = EventType.valueOf(typeStr.uppercase(Locale.ENGLISH))
    val appVersion = obj.getString("app_version")

    val pathArray = obj.getJSONArray("path")
    val path = mutableListOf<PathNode>()
    for (j in 0 until pathArray.length()) {
        path.add(PathNode(pathArray.getJSONObject(j)))
    }

    val pathType = obj.optString("path_type", "absolute")

    // An absent parameters array yields an empty list rather than an error.
    val parametersArray = obj.optJSONArray("parameters")
    val parameters = mutableListOf<ParamSpec>()
    if (parametersArray != null) {
        for (k in 0 until parametersArray.length()) {
            parameters.add(ParamSpec(parametersArray.getJSONObject(k)))
        }
    }
    // Read without a fallback argument, so a missing key gives optString's default instead of
    // throwing.
    val componentId = obj.optString("component_id")
    val activityName = obj.optString("activity_name")

    // Argument order differs from the read order: componentId precedes pathType here.
    return EventMapping(
        eventName,
        methodType,
        eventType,
        appVersion,
        path,
        parameters,
        componentId,
        pathType,
        activityName
    )
}

fun <T> createHashSet(vararg elements: T): HashSet<T> {
    // Presized from the vararg count; duplicates collapse, so the set can end up smaller than the
    // argument list.
    val hashId: HashSet<T> = HashSet(CollectionCapacity.forSize(elements.size))
    elements.toCollection(hashId)
    return hashId
}

/**
 * Reads a float table, then d records of five floats, each picked by zigzag delta indexes into the
 * table, then chunks whose cells index those records. Any size limit exceeded or any index out of
 * range returns null for the whole block.
 */
private fun decodeBlock(m: ByteReader, bitmapSize: Int): ChunkSet? {
    if (bitmapSize > 10000) {
        return null
    }
    val bitmap = FloatArray(bitmapSize) { Float.fromBits(m.readInt()) }

    val d = m.readInt()
    if (d > 32000) {
        return null
    }

    val intBits = bitmap.size
    // Bit width per index is ceil(log2(2 * size)), leaving room for the zigzag sign bit. Example:
    // 100 table entries give ceil(log2 200) = 8 bits.
    val bmpBits = ceil(ln(intBits * 2.0) / ln(2.0)).toInt()
    val bmpReader = BitReader(m.data, m.data.size, 5, 0.toByte())
    // The bit reader starts at the byte reader's current position converted to bits, right after
    // the float table and d.
    bmpReader.setPosition((m.position * Byte.SIZE_BITS))
    // 5 values per bitmap
    val values = FloatArray(d * 5)
    // Each of the five columns keeps its own previous index, so deltas are relative to the same
    // column in the previous record.
    val prevIndices = IntArray(5)
    var idx = 0
    var pos = 0
    while (idx < d) {
        for (index in prevIndices.indices) {
            val prevIndex = prevIndices[index]
            val zigzag = bmpReader.readBits(bmpBits)
            // Zigzag decoding maps 0, 1, 2, 3 to 0, -1, 1, -2.
            val delta = (zigzag shr 1) xor -(zigzag and 1)
            val curIndex = prevIndex + delta
            if (curIndex >= intBits || curIndex < 0) {
                return null
            }
            values[pos++] = bitmap[curIndex]
            prevIndices[index] = curIndex
        }
        idx++
    }
    // Rounds the bit position up to a multiple of 8, e.g. 13 to 16, so the chunk count starts on a
    // byte boundary.
    bmpReader.setPosition((bmpReader.getPosition() + 7) and 7.inv()) // Align to byte again.

    // Read all chunks.
    val chunks = mutableListOf<Chunk>()
    val numChunks = bmpReader.readBits(32)
    repeat(numChunks) {
        val chunkLen = bmpReader.readBits(8)
        val clusterType = bmpReader.readBits(8)
        val filledCells = bmpReader.readBits(32)
        if (filledCells > 128000) {
            return null
        }
        // Cell indexes refer to records, so their width comes from d instead of the table size.
        val cellBmpBits = ceil(ln(d * 2.0) / ln(2.0)).toInt()
        val points = FloatArray(3 * filledCells)
        val norms = FloatArray(2 * filledCells)
        var prevIndex = 0
        repeat(filledCells) { cellIdx ->
            val zigzag = bmpReader.readBits(cellBmpBits)
            val delta = (zigzag shr 1) xor -(zigzag and 1)
            val curIndex = prevIndex + delta
            if (curIndex < 0 || curIndex >= d) {
                return null
            }
            prevIndex = curIndex

            // Record layout: the first three floats go to points and the last two to norms.
            points[3 * cellIdx + 0] = values[5 * curIndex + 0]
            points[3 * cellIdx + 1] = values[5 * curIndex + 1]
            points[3 * cellIdx + 2] = values[5 * curIndex + 2]

            norms[2 * cellIdx + 0] = values[5 * curIndex + 3]
            norms[2 * cellIdx + 1] = values[5 * curIndex + 4]
        }
        chunks += Chunk(chunkLen, points, norms, clusterType)
    }
    return ChunkSet(chunks.toTypedArray())
}

/**
 * Header: a zero byte, seven ignored bytes, then a type int choosing a deflated or raw payload;
 * anything else returns null. Sections follow, each with a length and type; only mesh sections are
 * decoded, and all others are skipped by jumping to their end.
 */
fun decodeSegments(source: ByteReader): ArrayList<ChunkSet>? {
    // Read header.

    if (source.readUnsignedByte() != 0) {
        return null
    }
    source.skipBytes(7) // unused
    val type = source.readInt()
    val m = when (type) {
        // "dfl8": deflate-compressed payload
        1684433976 -> {
            val out = ByteReader()
            // Raw deflate with no zlib header; ended in finally so native resources are released
            // even on failure or early return.
            val inflater = Inflater(true)
            try {
                if (!TimeUtil.inflate(source, out, inflater)) {
                    return null
                }
            } finally {
                inflater.end()
            }
            out
        }
        // "raw ": uncompressed payload
        1918990112 -> {
            source
        }
        else -> {
            return null
        }
    }

    val topLevelBlocks = ArrayList<ChunkSet>()
    while (m.position < m.limit) {

        // Section header.
        val blockOffset = m.position
        // The length counts from the section start; a non-positive length or an end beyond the
        // limit returns null, which also guarantees the loop always moves forward.
        val blockEnd = blockOffset + m.readInt()
        if (blockEnd <= blockOffset || blockEnd > m.limit) {
            return null
        }
        val blockType = m.readInt()

        when (blockType) {
            // "mesh" section
            1835365224 -> {
                val blockSize = m.readInt()
                // One undecodable mesh section discards the whole result rather than being
                // skipped.
                val block = decodeBlock(m, blockSize) ?: return null
                topLevelBlocks.add(block)
            }
        }
        // Skip to next section.
        m.setPosition(blockEnd)
    }
    return topLevelBlocks
}

fun checkedMultiply(a: Long, b: Long): Long {
    // Saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing.
    val leadingZeros = (a.countLeadingZeroBits() + a.inv().countLeadingZeroBits()
            + b.countLeadingZeroBits() + b.inv().countLeadingZeroBits())
    // The four leading-bit counts sum above 65 only when the product surely fits, and below 64
    // only when it surely overflows. Example: a = b = 2^32 gives 31 + 0 + 31 + 0 = 62, so
    // Long.MAX_VALUE is returned.
    if (leadingZeros > Long.SIZE_BITS + 1) {
        return a * b
    }
    // (a xor b) ushr 63 is 1 when the signs differ, and Long.MAX_VALUE + 1 wraps to
    // Long.MIN_VALUE, so the limit carries the product's sign.
    val limit = ((a xor b) ushr 63) + Long.MAX_VALUE
    if (leadingZeros < Long.SIZE_BITS || a < 0 && b == Long.MIN_VALUE) {
        return limit
    }
    val result = a * b
    // For sums of exactly 64 or 65 the product is checked by dividing it back; a mismatch means it
    // overflowed.
    return if (a == 0L || result / a == b) {
        result
    } else {
        limit
    }
}

fun <T> singletonSet(value: T): Set<T> {
    // Collections.singleton returns an immutable set, so callers cannot add to it.
    return Collections.singleton(value)
}

fun updateAdDebugLogging(context: Context) {
    // Proceeds only when this flag is true, the global developer setting is non-zero and the
    // shared enabled state is false; a failure reading the setting is logged and ends the call.
    if (a8_2.a.n() as Boolean) {
        val developmentSettings: Int
        try {
            developmentSettings = Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
            )
        } catch (ex: Exception) {
            AdDebugLogger.error("Fail to determine debug setting.", ex)
            return
        }
        if (developmentSettings != 0) {
            // Read under the shared lock so the value written by other threads holding the same
            // lock is seen.
            val loggingEnabled = synchronized(AdDebugState.lock) {
                AdDebugState.enabled
            }
            if (!loggingEnabled) {
                val result = md(context).S()
                AdDebugLogger.info("Updating ad debug logging enablement.")
                xi.g(result, "AdDebugLogUpdater.updateEnablement")
            }
        }
    }
}
