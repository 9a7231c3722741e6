/*
 * Helpers shared by a client SDK that span several jobs. They build and convert HTTP request
 * objects, and they turn a JSON error response into a typed exception that is always thrown. They
 * rebuild access and ID tokens from Android Bundles, decoding the login response's signed_request
 * to get the user id. They also read and write JSON files in an "instrument" cache directory, post
 * collected instrument data as one async request, and scan thread stacks for SDK frames. Every
 * file helper resolves the directory through instrumentCacheDir, which may create it, so each
 * returns quietly when that directory is unavailable.
 */
package app.sdk.util

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import app.helpers.CommonHelpers
import app.tasks.Helpers
import app.util.AppUtils
import awsjson.AwsJsonErrorParser
import common.Utility
import content.readAll
import errors.ErrorPayload
import graph.RequestFactory
import handlers.ErrorFactory
import http.Headers
import http.HttpBody
import http.HttpMethod
import http.HttpTrailers
import json.JsonName
import model.EndpointRequest
import model.ServiceException
import multimap.MultiValueMap
import net.BinaryPayload
import net.HostAddress
import net.Inet4Host
import net.Url
import operation.RequestContext
import payload.withBody
import platform.AccessToken
import platform.AccessTokenSource
import platform.AuthenticationToken
import platform.Environment2
import platform.FacebookException
import platform.RequestCallback
import request.HttpRequestBase
import request.HttpRequestBuilder
import request.HttpRequestImpl
import request.HttpRequestView
import response.LoadState
import serde.FieldDescriptor
import serde.ObjectDescriptor
import serde.SerialKind
import serde.Serializer
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.UnsupportedEncodingException
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.Date
import java.util.HashSet
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object SdkUtils {

    /**
     * Passes its arguments straight through, in the same order, to the HttpRequestImpl
     * constructor.
     */
    fun buildRequest(
        method: HttpMethod,
        uri: Url?,
        headers: Headers,
        body: HttpBody,
        trailingHeaders: HttpTrailers
    ): HttpRequestImpl = HttpRequestImpl(
        method,
        uri,
        headers,
        body,
        trailingHeaders
    )

    fun <T> readNullableParcelable(source: Parcel, creator: Parcelable.Creator<T>): T? =
        if (source.readInt() == 0) {
            null
        } else {
            creator.createFromParcel(source)
        }

    suspend fun parseAwsJsonError(ctx: RequestContext, response: LoadState): Nothing {
        // The body can be read only once, so it is read fully here and put back via withBody; the
        // per-code deserializers and attachErrorDetails then read the copy in loadedResponse.
        val payloadBytes = response.body.readAll()
        val loadedResponse = response.withBody(payloadBytes)

        val decoded: ErrorPayload
        try {
            decoded = AwsJsonErrorParser.parse(response.headers, payloadBytes)
        } catch (e: Exception) {
            // Any parse failure, whatever its type, is wrapped with the buffered response so the
            // caller still sees the raw payload.
            throw Helpers.createException("Failed to parse response as 'awsJson1_1' error", e, loadedResponse, null)
        }

        // The decoded error code picks a deserializer. Any code not listed here becomes a plain
        // ServiceException that carries only the decoded message.
        val exception: ServiceException = when (decoded.code) {
            "NotAuthorizedException" -> ErrorFactoryImpl(10).deserialize(ctx, loadedResponse)
            "InvalidLambdaResponseException" ->
                ErrorFactoryImpl(1).deserialize(ctx, loadedResponse)
            "InvalidSmsRoleAccessPolicyException" ->
                ErrorFactoryImpl(4).deserialize(ctx, loadedResponse)
            "InvalidSmsRoleTrustRelationshipException" ->
                ErrorFactoryImpl(5).deserialize(ctx, loadedResponse)
            "ForbiddenException" -> ErrorFactory(23).deserialize(ctx, loadedResponse)
            "UserNotFoundException" -> ErrorFactoryImpl(29).deserialize(ctx, loadedResponse)
            "UserNotConfirmedException" -> ErrorFactoryImpl(28).deserialize(ctx, loadedResponse)
            "InternalErrorException" -> ErrorFactory(29).deserialize(ctx, loadedResponse)
            "UserLambdaValidationException" ->
                ErrorFactoryImpl(27).deserialize(ctx, loadedResponse)
            "UnexpectedLambdaException" ->
                ErrorFactoryImpl(22).deserialize(ctx, loadedResponse)
            "TooManyRequestsException" ->
                ErrorFactoryImpl(20).deserialize(ctx, loadedResponse)
            "InvalidParameterException" ->
                ErrorFactoryImpl(2).deserialize(ctx, loadedResponse)
            "ResourceNotFoundException" ->
                ErrorFactoryImpl(13).deserialize(ctx, loadedResponse)
            "PasswordResetRequiredException" ->
                ErrorFactoryImpl(11).deserialize(ctx, loadedResponse)
            "InvalidUserPoolConfigurationException" ->
                ErrorFactoryImpl(6).deserialize(ctx, loadedResponse)
            else -> ServiceException(decoded.message)
        }

        AppUtils.attachErrorDetails(exception, loadedResponse, decoded)

        // Return type is Nothing, so every path through this method ends in a throw, either here
        // or in the parse-failure branch above.
        throw exception
    }

    fun accessTokenFromBundle(bundle: Bundle, accessTokenSource: AccessTokenSource?, applicationId: String): AccessToken? {
        // A missing expiry falls back to Date(0L), the epoch, and so does the data-access expiry
        // below.
        val date = Utility.getDateFromBundle(bundle, "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH", Date(0L))
        val stringArrayList = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
        val string = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN")
        val date2 = Utility.getDateFromBundle(bundle, "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME", Date(0L))
        // A token is built only when both the access token and the user id are non-empty;
        // otherwise the result is null. Permissions are passed as read, and the two other
        // permission lists are always null.
        if (!string.isNullOrEmpty()) {
            val userId = bundle.getString("com.facebook.platform.extra.USER_ID")
            if (!userId.isNullOrEmpty()) {
                val graphDomain = bundle.getString("graph_domain")
                return AccessToken(
                    string,
                    applicationId,
                    userId,
                    stringArrayList,
                    null,
                    null,
                    accessTokenSource,
                    date,
                    Date(),
                    date2,
                    graphDomain
                )
            }
        }
        return null
    }

    fun accessTokenFromLoginResult(
        previousPermissions: HashSet<String>?,
        bundle: Bundle,
        accessTokenSource: AccessTokenSource?,
        applicationId: String
    ): AccessToken? {
        // Unlike the platform variant, a missing expires_in defaults to the current time rather
        // than the epoch.
        val date = Utility.getDateFromBundle(bundle, "expires_in", Date())
        val string = bundle.getString("access_token") ?: return null
        val date2 = Utility.getDateFromBundle(bundle, "data_access_expiration_time", Date(0L))
        val grantedScopesString = bundle.getString("granted_scopes")
        // Granted scopes are split on commas, so "email,public_profile" gives ["email",
        // "public_profile"]. When the key is absent or empty, previousPermissions is used instead.
        val collection = if (!grantedScopesString.isNullOrEmpty()) {
            val parts = grantedScopesString.split(",").toTypedArray()
            arrayListOf(*parts)
        } else {
            previousPermissions
        }
        val deniedScopesString = bundle.getString("denied_scopes")
        // Denied scopes get no fallback and stay null when absent; expired scopes below work the
        // same way.
        val collection2 = if (!deniedScopesString.isNullOrEmpty()) {
            val parts = deniedScopesString.split(",").toTypedArray()
            arrayListOf(*parts)
        } else {
            null
        }
        val expiredScopesString = bundle.getString("expired_scopes")
        val collection3 = if (!expiredScopesString.isNullOrEmpty()) {
            val parts = expiredScopesString.split(",").toTypedArray()
            arrayListOf(*parts)
        } else {
            null
        }
        // The earlier elvis return handles only a missing key, so this check also covers an empty
        // access token.
        if (Utility.isNullOrEmpty(string)) {
            return null
        }
        val graphDomain = bundle.getString("graph_domain")
        val signedRequest = bundle.getString("signed_request")
        // Once an access token is present, a missing signed_request is an error rather than a null
        // result.
        if (signedRequest.isNullOrEmpty()) {
            throw FacebookException("Authorization response does not contain the signed_request")
        }
        val facebookUserId = try {
            // The request must split into exactly two dot-separated parts. The second part is
            // Base64-decoded (flag 0 is Base64.DEFAULT) and parsed as JSON for user_id. A string
            // like "a.b.c" gives null here and so leads to the exception below.
            val urlDecoded = signedRequest.split(".").toTypedArray()
            if (urlDecoded.size == 2) {
                JSONObject(
                    String(
                        Base64.decode(urlDecoded[1], 0),
                        Charsets.b
                    )
                ).getString("user_id")
            } else {
                null
            }
        } catch (e: UnsupportedEncodingException) {
            null
        } catch (e: JSONException) {
            null
        }
        if (facebookUserId == null) {
            throw FacebookException("Failed to retrieve user_id from signed_request")
        }
        // The last-refresh time is always the moment of this call.
        return AccessToken(
            string,
            applicationId,
            facebookUserId,
            collection,
            collection2,
            collection3,
            accessTokenSource,
            date,
            Date(),
            date2,
            graphDomain
        )
    }

    fun idTokenFromBundle(nonce: String?, bundle: Bundle): AuthenticationToken? {
        val idTokenString = bundle.getString("id_token")
        // An ID token is produced only when both the id_token entry and the nonce are non-empty.
        return if (idTokenString.isNullOrEmpty()) {
            null
        } else if (nonce.isNullOrEmpty()) {
            null
        } else {
            try {
                AuthenticationToken(idTokenString, nonce)
            } catch (exception: Exception) {
                // Any failure in the token constructor is rethrown as FacebookException, keeping
                // its message and its cause.
                throw FacebookException(exception.message, exception)
            }
        }
    }

    /**
     * Recomputed on every access: it may create the directory, and it yields null when the
     * directory neither exists nor can be created.
     */
    val instrumentCacheDir: File?
        get() {
            val cacheDir = Environment2.getApplicationContext().cacheDir
            val cacheDirectory = File(cacheDir, "instrument")
            if (!cacheDirectory.exists() && !cacheDirectory.mkdirs()) {
                return null
            }
            return cacheDirectory
        }

    fun writeCachedFile(filename: String?, contents: String?) {
        val cacheDirectory = instrumentCacheDir
        if (cacheDirectory == null || filename == null || contents == null) {
            return
        }
        // FileOutputStream opens without append, so an existing file with this name is
        // overwritten. use closes the stream even when write throws.
        val file = File(cacheDirectory, filename)
        try {
            FileOutputStream(file).use { sw ->
                sw.write(contents.toByteArray(Charsets.b))
            }
        } catch (e: Exception) {
            // Write failures are ignored.
        }
    }

    fun isFacebookStackFrame(element: StackTraceElement): Boolean =
        element.className.startsWith("com.facebook") || element.className.startsWith("com.meta")

    // Frames from codeless or suggested-events code only count outside of click and touch handlers.
    fun isFacebookCaller(thread: Thread): Boolean {
        // The first SDK frame found decides the result, except for skipped handler frames. Frames
        // outside the SDK prefixes are passed over, and a null stack trace gives false.
        val stackTrace = thread.stackTrace
        if (stackTrace != null) {
            for (element in stackTrace) {
                if (isFacebookStackFrame(element)) {
                    if (!element.className.startsWith("com.facebook.appevents.codeless") &&
                        !element.className.startsWith("com.facebook.appevents.suggestedevents")
                    ) {
                        return true
                    }
                    if (element.methodName.startsWith("onClick") ||
                        element.methodName.startsWith("onItemClick") ||
                        element.methodName.startsWith("onTouch")
                    ) {
                        continue
                    }
                    return true
                }
            }
        }
        return false
    }

    fun deleteCachedFile(filename: String?) {
        val cacheDirectory = instrumentCacheDir
        if (cacheDirectory == null || filename == null) {
            return
        }
        val file = File(cacheDirectory, filename)
        // The boolean result is ignored, so a file that is missing or cannot be deleted makes no
        // difference.
        file.delete()
    }

    fun readJsonFile(filename: String?): JSONObject? {
        val cacheDirectory = instrumentCacheDir
        if (cacheDirectory != null) {
            val file = File(cacheDirectory, filename)
            try {
                // Any failure, such as a missing file or invalid JSON, deletes the file and
                // returns null, so a corrupt cache entry does not fail again on the next read.
                val contents = Utility.readStreamToString(FileInputStream(file))
                return JSONObject(contents)
            } catch (fe: Exception) {
                deleteCachedFile(filename)
                return null
            }
        }
        return null
    }

    fun printSlf4jMessage(message: String?) {
        System.err.println("SLF4J: $message")
    }

    fun postInstrumentationReport(paramKey: String?, instrumentData: JSONArray, listener: RequestCallback?) {
        // An empty array sends no request at all.
        if (instrumentData.length() == 0) {
            return
        }
        val requestData = JSONObject()
        try {
            // The array is sent as its string form under paramKey. Common parameters are merged
            // afterwards, so a common key with the same name overwrites it.
            requestData.put(paramKey, instrumentData.toString())
            val embeddedDeviceInfo = Utility.getCommonParameters()
            if (embeddedDeviceInfo != null) {
                for (key in embeddedDeviceInfo.keys()) {
                    requestData.put(key, embeddedDeviceInfo[key])
                }
            }
        } catch (e: JSONException) {
            // A JSON failure drops the whole report, and the listener is never called.
            return
        }
        val postRequest =
            RequestFactory.newPostRequest(null, String.format("%s/instruments", Environment2.getGraphApiUrl()), requestData, listener)
        postRequest.executeAsync()
    }

    fun escapeJson(string: String): String {
        // This first pass returns the input unchanged, with no allocation, when nothing needs
        // escaping.
        var needsEscape = false
        for (c in string) {
            if (c == '"' || c == '\\' || c in '\u0000'..'\u001F') {
                needsEscape = true
                break
            }
        }
        if (!needsEscape) {
            return string
        }
        val sz = string.length
        // sz + 1 is only a starting capacity; the builder grows as escapes lengthen the output.
        val sb = StringBuilder(sz + 1)
        for (c in string) {
            when (c) {
                '"' -> sb.append("\\\"")
                '\\' -> sb.append("\\\\")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\t' -> sb.append("\\t")
                '\b' -> sb.append("\\b")
                '\u000C' -> sb.append("\\f")
                in '\u0000'..'\u001F' -> {
                    val hex = c.code.toString(16)
                    sb.append("\\u")
                    sb.append(Ka.n_2.O(4, hex))
                }
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    inline fun MultiValueMap.forEachMultiValueEntry(
        action: (key: String, values: List<String>) -> Unit
    ) = this.entries().forEach { (key, values) -> action(key, values) }

    // Rounds the scaled product to a multiple of 16.
    fun computeSampleBucket(sampleRate: Double, defaultSampleRate: Double): Int {
        val sampleRateInt = sampleRate.times(defaultSampleRate).div(16).roundToInt()
        // Adding 1 and then clearing bit 0 gives back the even product. For example, 0.5 and 50.0
        // give 25 / 16 = 1.5625, which rounds to 2; then 32 + 1 = 33, and clearing bit 0 gives 32.
        return (sampleRateInt.times(16) + 1) and 1.inv()
    }

    fun sendAnalyticsEvent(serializer: Serializer, input: EndpointRequest) {
        val restClientContext = SerialKind.STRING.let {
            // One string field at index 0, written to JSON under the name AnalyticsEndpointId.
            FieldDescriptor(
                it,
                setOf(JsonName("AnalyticsEndpointId")),
                0
            )
        }

        val structSerializer = serializer.beginStruct(ObjectDescriptor(CommonHelpers.buildDescriptor(restClientContext)))

        // A null endpoint id writes no field, so the output is an empty struct. endStruct must
        // still run after beginStruct.
        input.analyticsEndpointId?.let { context ->
            structSerializer.field(restClientContext, context)
        }

        structSerializer.endStruct()
    }

    fun HttpRequestBase.toRequestBuilder(): HttpRequestBuilder = when (this) {
        is HttpRequestView -> {
            // An immutable view makes check throw IllegalStateException. A mutable view returns
            // its own builder property rather than a new one.
            check(isMutable) { "This is an immutable HttpRequest that should not be converted to a builder" }
            builder
        }

        is HttpRequestImpl -> {
            // An HttpRequestImpl is copied field by field into a new builder; headers, query
            // parameters and trailers are appended into the builder's empty collections.
            HttpRequestBuilder().also { builder ->
                builder.method = method

                // Copy headers
                builder.headers.appendAll(headers)

                // Copy URL
                val sourceUrl = url
                val urlBuilder = builder.url
                urlBuilder.scheme = sourceUrl.scheme
                urlBuilder.userInfo = sourceUrl.userInfo
                urlBuilder.host = sourceUrl.host
                urlBuilder.port = sourceUrl.port

                // Copy query
                urlBuilder.parameters.appendAll(sourceUrl.parameters)
                urlBuilder.fragment = sourceUrl.fragment
                urlBuilder.pathSegments = sourceUrl.pathSegments
                urlBuilder.forceQuery = sourceUrl.forceQuery

                // Copy payload
                builder.body = body

                // Copy trailing headers
                builder.trailingHeaders.appendAll(trailingHeaders)
            }
        }
    }

    fun toHostAddress(address: InetAddress?): HostAddress {
        // A null address matches neither branch, so it ends in the IllegalStateException, with the
        // message text "null", before the !! below is reached.
        val ipAddress: IpAddress = when (address) {
            is Inet4Address -> Inet4Host(address.address)
            is Inet6Address -> BinaryPayload(null, address.address)
            else -> throw IllegalStateException("unrecognized InetAddress $address")
        }

        return HostAddress(
            address!!.hostName,
            ipAddress
        )
    }
}
