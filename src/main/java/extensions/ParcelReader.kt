/*
 * Decodes length-prefixed fields from a Parcel, and holds a set of unrelated static helpers in one
 * companion object. Each field reader takes a header int the caller has already read and gets the
 * field size from it through readChunkSize. Fixed-width readers then check that size against the
 * type's width. Variable readers read the value and jump to the declared end so the next header
 * lines up. readObjectHeader returns an object's end offset, which checkDataPosition confirms once
 * all its fields are read; the other helpers stand alone apart from sharing lazily created cached
 * instances.
 */
package extensions

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.camera.camera2.internal.compat.quirk.FlashAvailabilityBufferUnderflowQuirk
import characteristics.CharacteristicsProvider
import compat.CameraCharacteristicsCompat
import encoding.TextEncoding
import endpoint.EndpointInfo
import app.tasks.Helpers
import executor.DefaultExecutor
import executor.MainExecutor
import common.SdkUtils
import executor.SharedTracker
import faults.ErrorFactory
import graph.AccessToken
import graph.Environment2
import graph.InstrumentUtil
import graph.RequestCallback
import handler.RequestHandler
import io.BodyReader
import metadata.ErrorMetadata
import middleware.RequestMiddleware
import middleware.WrappedHandler
import operation.RequestContext
import parcel.ParcelParseException
import parser.AwsJsonErrorParser
import quirk.QuirkRegistry
import requests.RequestFactory
import resources.DrawableManager
import response.LoadState
import responses.Responses
import service.ServiceException
import session.DeviceSession
import app.sdk.util.ExceptionFactory
import support.HostFormat
import app.sdk.util.Logger2
import text.HostLabels
import url.IpAddressHost
import url.ParsedUrl
import url.UrlBuilder
import url.UrlDecoding
import url.UrlParseStep
import java.nio.BufferUnderflowException
import java.util.Locale

/**
 * Subclasses only supply a version; every other member lives in the companion object and needs no
 * instance.
 */
abstract class ParcelReader() {

    /**
     * The variant argument is ignored; this constructor just delegates to the no-argument one.
     */
    constructor(variant: Int) : this()

    /**
     * Read only through the cached instance in isVersionAtLeast, where only its major and minor
     * parts are compared.
     */
    abstract val version: VersionNumber

    companion object{
        @JvmField
        @Volatile
        var instance: ParcelReader? = null

        /**
         * The field must declare exactly 4 bytes; it is stored as an int, and any nonzero value
         * reads as true.
         */
        @JvmStatic
        fun readBooleanField(parcel: Parcel, i2: Int): Boolean {
            enforceSize(parcel, i2, 4)
            return parcel.readInt() != 0
        }

        /**
         * Stored as a 4-byte int; toByte keeps only the low 8 bits, so a stored 0x1FF reads back
         * as -1.
         */
        @JvmStatic
        fun readByteField(parcel: Parcel, i2: Int): Byte {
            enforceSize(parcel, i2, 4)
            return parcel.readInt().toByte()

        }

        /**
         * The declared size must be 4, or this throws before the float is read.
         */
        @JvmStatic
        fun readFloatField(parcel: Parcel, i2: Int): Float{
            enforceSize(parcel, i2, 4)
            return parcel.readFloat()
        }

        /**
         * A size of 0 marks an absent value and returns null without reading further; any other
         * size except 4 throws.
         */
        @JvmStatic
        fun readNullableFloat(parcel: Parcel, i2: Int): Float? {
            val size = readChunkSize(parcel, i2)
            if (size == 0) return null
            else {
                checkSize(parcel, size, 4)
                return parcel.readFloat()
            }
        }

        @JvmStatic
        fun readIntField(parcel: Parcel, i2: Int): Int{
            enforceSize(parcel, i2, 4)
            return parcel.readInt()
        }

        /**
         * Longs take 8 bytes, so a header that declares 4 is rejected.
         */
        @JvmStatic
        fun readLongField(parcel: Parcel, i2: Int): Long {
            enforceSize(parcel, i2, 8)
            return parcel.readLong()

        }

        // The size sits in the upper 16 bits of the header, unless they are all set; then it follows as an int.
        @JvmStatic
        fun readChunkSize(parcel: Parcel, i2: Int): Int {
            // Example: header 0x00080002 gives 8, and 0xFFFF0002 takes the size from the next int,
            // which this call consumes. toChar keeps the shifted value unsigned, so 0x80000002
            // gives 32768 rather than a negative size.
            return if (i2 and (0xFFFF.inv()) != -65536) (i2 shr 16).toChar().code else parcel.readInt()
        }

        /**
         * Moves past a field of any type without decoding it; the jump counts from after the
         * header, including the extra size int in the extended form.
         */
        @JvmStatic
        fun skipField(parcel: Parcel, i2: Int) {
            val skippedSize = readChunkSize(parcel, i2)
            parcel.setDataPosition(parcel.dataPosition() + skippedSize)
        }

        /**
         * Returns null unless text is non-null, start < end and end fits the length. With fromEnd
         * the offsets count back from the end: for "abcdef" with 1 and 3 the plain slice is "bc"
         * and the fromEnd slice is "de".
         */
        @JvmStatic
        fun sliceString(start: Int,end: Int,text: String?,fromEnd:Boolean): String? {

            if (text != null && start < end && end <= text.length){
                return if(fromEnd) text.substring(text.length-end until text.length-start) else text.substring(start until end)
            } else return null

        }

        @JvmStatic
        fun normalizeString(value: String): String {
            return TextEncoding.encode(value)
        }

        /**
         * Reads the object's own header int, whose low 16 bits must equal a fixed marker, and
         * returns the absolute offset where the object ends; callers read fields up to that offset
         * and then pass it to checkDataPosition.
         */
        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            val readObject= parcel.readInt()
            val objectSize= readChunkSize(parcel, readObject)
            val objectStart=parcel.dataPosition()
            // toChar keeps only the low 16 bits, which leaves the upper half of the header free to
            // carry the size.
            if (readObject.toChar() != '\u4f45') throw ParcelParseException("Expected object header. Got 0x"+Integer.toHexString(readObject),parcel) else {
                val objectEnd=objectSize+objectStart
                // end < start catches a negative size or int overflow, and end beyond dataSize
                // catches a size larger than the parcel holds. Example: start 100, size 40 and
                // dataSize 120 give end 140, which throws.
                if (objectEnd < objectStart || objectEnd > parcel.dataSize()) throw ParcelParseException("Size read is invalid start=$objectStart end=$objectEnd",parcel) else return objectEnd
            }
        }

        /**
         * Compares a size already taken from readChunkSize, unlike enforceSize, which takes it
         * from the header itself; the message also shows the size in hex.
         */
        @JvmStatic
        fun checkSize(parcel: Parcel, size: Int, expected: Int) {
            if (size != expected) {
                val s2 = Integer.toHexString(size)
                throw ParcelParseException(
                "Expected size $expected got $size (0x$s2)",
                parcel)
            }
        }

        /**
         * Shared by the fixed-width readers. It consumes the size part of the header, plus the
         * extra int in the extended form, and throws on a width mismatch before the value is read.
         */
        @JvmStatic
        fun enforceSize(parcel: Parcel,i2: Int,size: Int){
            val s =readChunkSize(parcel,i2)
            if(s!=size) {
                val hexSize = Integer.toHexString(s)
                throw ParcelParseException(
                    "Expected size $size got $s (0x$hexSize)",
                    parcel
                )
            }
        }

        // Reads the error body and throws the matching service exception.
        @JvmStatic
        suspend fun parseAwsJsonResponse(exceptionRequestContext: RequestContext, response: LoadState): Nothing {
            // The body is read in full once, so the same bytes feed both the error parser and the
            // response copy given to the deserializers.
            val byteArrayBody = BodyReader.readAll(response.body)

            val exceptionRequest = Responses.withBody(response, byteArrayBody)
            // A parse failure is rethrown as a deserialization failure that keeps the cause and
            // the buffered response, and no service exception is built.
            val errorPayload = try {
                AwsJsonErrorParser.parse(response.headers, byteArrayBody)
            } catch (e: Exception) {
                throw Helpers.deserializationFailure(
                    "Failed to parse response as 'awsJson1_1' error",
                    e,
                    exceptionRequest,
                    null
                )
            }
            // Each known error code picks a factory by index and deserializes from the buffered
            // response; an unknown code still throws, as a plain ServiceException carrying the
            // parsed message.
            val exception: ServiceException = when (errorPayload.code) {
                "CodeDeliveryFailureException" -> {
                    ErrorFactory(14).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "ForbiddenException" -> {
                    ErrorFactory(23).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "InternalErrorException" -> {
                    ErrorFactory(29).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "InvalidEmailRoleAccessPolicyException" -> {
                    ExceptionFactory(0).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "InvalidLambdaResponseException" -> {
                    ExceptionFactory(1).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "InvalidParameterException" -> {
                    ExceptionFactory(2).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "InvalidSmsRoleAccessPolicyException" -> {
                    ExceptionFactory(4).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "InvalidSmsRoleTrustRelationshipException" -> {
                    ExceptionFactory(5).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "LimitExceededException" -> {
                    ExceptionFactory(7).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "NotAuthorizedException" -> {
                    ExceptionFactory(10).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "PasswordResetRequiredException" -> {
                    ExceptionFactory(11).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "ResourceNotFoundException" -> {
                    ExceptionFactory(13).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "TooManyRequestsException" -> {
                    ExceptionFactory(20).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "UnexpectedLambdaException" -> {
                    ExceptionFactory(22).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "UserLambdaValidationException" -> {
                    ExceptionFactory(27).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "UserNotConfirmedException" -> {
                    ExceptionFactory(28).deserialize(exceptionRequestContext, exceptionRequest)
                }

                "UserNotFoundException" -> {
                    ExceptionFactory(29).deserialize(exceptionRequestContext, exceptionRequest)
                }

                else -> {
                    ServiceException(errorPayload.message)
                }
            }
            // Metadata from the buffered response and the parsed payload is attached whichever
            // branch built the exception, before it is thrown.
            ErrorMetadata.attach(exception, exceptionRequest, errorPayload)
            throw exception
        }

        // Replaces any span with the same range and flags before setting the new one.
        @JvmStatic
        fun setUniqueSpan(builder: SpannableStringBuilder, span: Any, startIndex: Int, endIndex: Int) {
             // getSpans filters by the new span's runtime class, so spans of other classes are
             // never removed, and same-class spans that only overlap or use other flags are kept.
             // Example: an existing span over 2..5 is replaced by a new one over 2..5, but a span
             // over 2..6 stays.
             builder.getSpans(startIndex, endIndex, span::class.java).let { spans ->
                for (existing in spans) {
                    if (builder.getSpanStart(existing) == startIndex && builder.getSpanEnd(existing) == endIndex && builder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                        builder.removeSpan(existing)
                    }
                }
                builder.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Returns the configured request for the path appId followed by /app_indexing. An existing
         * parameters bundle is reused, or a new one is created, and it is assigned back after the
         * fields are added.
         */
        @JvmStatic
        fun buildAppIndexingRequest(
            tree: String,
            accessToken: AccessToken,
            appId: String
        ): InstrumentUtil {
            return RequestFactory.newRequest(accessToken, String.format(Locale.US, "%s/app_indexing", *arrayOf<Any>(appId)), null, null).apply {
                (parameters ?: Bundle()).let { bundle ->
                    bundle.putString("tree", tree)
                    val context = Environment2.getApplicationContext()
                    // If the package manager cannot find this app's own package, the version falls
                    // back to an empty string and the request is still built.
                    val versionName: String = try {
                        context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        ""
                    }
                    bundle.putString("app_version", versionName)
                    bundle.putString("platform", "android")
                    bundle.putString("request_type", "app_indexing")
                    bundle.putString("device_session_id", DeviceSession.getId())
                    parameters = bundle
                }
                setCallback(RequestCallback(2))
            }
        }

        /**
         * Like the other variable-size readers below: size 0 means null, and after the read the
         * position is set to start plus the declared size, so the next field begins at the
         * declared boundary however many bytes the read used.
         */
        @JvmStatic
        fun readBundle(parcel: Parcel,i2: Int): Bundle? {
            val size=readChunkSize(parcel, i2)
            val position=parcel.dataPosition()
            if (size == 0) return null
            val bundle= parcel.readBundle()
            // position was taken after readChunkSize, so the extended-form size int is not counted
            // in the jump.
            parcel.setDataPosition(position+size)
            return bundle
        }

        /**
         * Same size-then-jump pattern, reading a strong binder reference.
         */
        @JvmStatic
        fun readBinder(parcel: Parcel,i2: Int): IBinder? {
            val size=readChunkSize(parcel, i2)
            val position=parcel.dataPosition()
            if (size == 0) return null
            val binder= parcel.readStrongBinder()
            parcel.setDataPosition(position+size)
            return binder
        }

        @JvmStatic
        fun readByteArray(parcel: Parcel,i2: Int): ByteArray? {
            val size=readChunkSize(parcel, i2)
            val position=parcel.dataPosition()
            if (size == 0) return null
            val bytes= parcel.createByteArray()
            parcel.setDataPosition(position+size)
            return bytes
        }

        /**
         * The payload is a count followed by that many ints. A count of 3 reads three more ints,
         * and the position then still jumps to the declared end.
         */
        @JvmStatic
        fun readIntArrayList(parcel: Parcel,i2: Int): ArrayList<Int>? {
            val size=readChunkSize(parcel, i2)
            val pos=parcel.dataPosition()
            if (size == 0) return null
            val list=ArrayList<Int>()
            val listSize= parcel.readInt()
            var i= 0
            while(i<listSize){
                list.add(parcel.readInt())
                i++
            }
            parcel.setDataPosition(pos+size)
            return list
        }

        /**
         * The creator does the reading; the result is cast back to Parcelable because the creator
         * is typed with a star projection.
         */
        @JvmStatic
        fun readParcelable(parcel: Parcel,i2: Int,creator: Parcelable.Creator<*>): Parcelable?{
            val size=readChunkSize(parcel, i2)
            val position=parcel.dataPosition()
            if (size == 0) return null
            val parcelable= creator.createFromParcel(parcel)
            parcel.setDataPosition(position + size)
            return parcelable as Parcelable?
        }

        @JvmStatic
        fun readStringField(parcel: Parcel,i2: Int): String?{
            val size=readChunkSize(parcel, i2)
            val position=parcel.dataPosition()
            if (size == 0) return null
            val string= parcel.readString()
            parcel.setDataPosition(position+size)
            return string
        }

        @JvmStatic
        fun readStringArray(parcel: Parcel,i2: Int): Array<String>? {
            val size=readChunkSize(parcel, i2)
            val pos=parcel.dataPosition()
            if (size == 0) return null
            val array= parcel.createStringArray()
            parcel.setDataPosition(pos + size)
            return array
        }

        @JvmStatic
        fun readStringArrayList(parcel: Parcel,i2: Int): ArrayList<String>?{
            val size=readChunkSize(parcel, i2)
            val pos=parcel.dataPosition()
            if (size == 0) return null
            val list= parcel.createStringArrayList()
            parcel.setDataPosition(pos + size)
            return list
        }

        /**
         * The creator is applied to each element, and the jump to the declared end still follows.
         */
        @JvmStatic
        fun <T> readTypedArray(parcel: Parcel,i2: Int,creator: Parcelable.Creator<T>): Array<T>?{
            val size=readChunkSize(parcel, i2)
            val pos=parcel.dataPosition()
            if (size == 0) return null
            val list= parcel.createTypedArray(creator)
            parcel.setDataPosition(pos + size)
            return list
        }

        @JvmStatic
        fun <T> readTypedArrayList(parcel: Parcel,i2: Int,creator: Parcelable.Creator<T>): ArrayList<T>?{
            val size=readChunkSize(parcel, i2)
            val pos=parcel.dataPosition()
            if (size == 0) return null
            val list= parcel.createTypedArrayList(creator)
            parcel.setDataPosition(pos + size)
            return list
        }

        // The last middleware wraps the handler directly; the others wrap outward from right to left.
        @JvmStatic
        fun wrapWithMiddleware(initialHandler: RequestHandler, vararg middleware: RequestMiddleware): RequestHandler{
            // With no middleware the handler is returned unwrapped.
            return if (middleware.isEmpty()) initialHandler
            else {
                // Example with a, b, c: c wraps the handler first, then b wraps that and a wraps
                // b, giving WrappedHandler(WrappedHandler(WrappedHandler(handler, c), b), a), so a
                // is outermost.
                middleware.dropLast(1).foldRight(
                middleware.last().let { WrappedHandler(initialHandler, it) },
                { delegate: RequestMiddleware, h: WrappedHandler -> WrappedHandler(h, delegate) })
            }
        }

        /**
         * Double-checked creation: the unlocked read skips locking once the executor exists, and
         * the second read under the lock on the class object keeps two racing threads from each
         * creating one.
         */
        @JvmStatic
        fun getDefaultInstance(): DefaultExecutor{
            return DefaultExecutor.instance?: synchronized(DefaultExecutor::class.java) {
                DefaultExecutor.instance ?: DefaultExecutor(0).also { DefaultExecutor.instance = it }
            }
         }

        /**
         * Passes only when the position equals the given end exactly, so reading too little throws
         * just as reading too much does.
         */
        @JvmStatic
        fun checkDataPosition(parcel: Parcel,i: Int) {
            if (parcel.dataPosition() != i) {
                throw ParcelParseException("Overread allowed size end=$i", parcel)
            }
        }

        @JvmStatic
        fun getDrawable(context: Context, icon: Int): Drawable {
            return DrawableManager.get().getDrawable(context, icon)
        }

        /**
         * Same double-checked pattern as getDefaultInstance, locking on SharedTracker's class.
         */
        @JvmStatic
        fun getSharedTracker(): SharedTracker{
            return SharedTracker.instance?: synchronized(SharedTracker::class.java) {
                SharedTracker.instance ?: SharedTracker().also { SharedTracker.instance = it }
            }
        }

        /**
         * Returns false when the flag is missing or reading it fails. Only
         * BufferUnderflowException is caught, and the cast assumes the wrapper's target is a
         * CharacteristicsProvider.
         */
        @JvmStatic
        fun hasFlashInfo(cameraCharacteristicsCompat: CameraCharacteristicsCompat): Boolean {
            val available: Boolean? = try {
                val characteristics = cameraCharacteristicsCompat.target as CharacteristicsProvider
                characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) as Boolean?
            } catch (exception: BufferUnderflowException) {
                // A registered quirk marks the failure as expected, so it is logged at debug
                // level; otherwise it is logged as a warning together with the exception.
                if (QuirkRegistry.quirks.get(FlashAvailabilityBufferUnderflowQuirk::class.java) != null) {
                    Logger2.logDebug(
                        "FlashAvailability",
                        String.format(
                            "Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: %s, Model: %s, API Level: %d].",
                            Build.MANUFACTURER,
                            Build.MODEL,
                            Build.VERSION.SDK_INT
                        )
                    )
                } else {
                    Logger2.logWarning(
                        "FlashAvailability",
                        String.format(
                            "Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, API Level: %d].\nFlash is not available.",
                            Build.MANUFACTURER,
                            Build.MODEL,
                            Build.VERSION.SDK_INT
                        ),
                        exception
                    )
                }
                false
            }
            // null here means get returned nothing for the key; the catch branch yields false, so
            // a caught exception never adds this message.
            if (available == null) {
                Logger2.logInfo(
                    "FlashAvailability",
                    "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available."
                )
            }
            return available ?: false
        }

        // Lazily picks the vendor versioning, falling back to the default when it is missing.
        @JvmStatic
        fun isVersionAtLeast(requiredVersion: VersionNumber):Boolean {
            // Resolved once: a NoClassDefFoundError while constructing VendorVersioning means its
            // class cannot be loaded, so DefaultVersioning is cached instead and later calls skip
            // the attempt.
            val providedVersion=(instance ?: synchronized(ParcelReader::class.java) {
                instance
                    ?: run {
                        try {
                            VendorVersioning()
                        } catch (e: NoClassDefFoundError) {
                            Logger2.logDebug("ExtenderVersion","No versioning extender found. Falling back to default.")
                            DefaultVersioning()
                        }.also { instance = it }

                    }
            }
                    ).version
            // Major decides unless equal, then minor. Example: provided 2.0 against required 1.9
            // passes, 1.1 against 1.2 fails, and 1.2 against 1.2 passes because a comparison of 0
            // counts as at least.
            val comparison = if (providedVersion.major == requiredVersion.major) providedVersion.minor.compareTo(requiredVersion.minor)
                else providedVersion.major.compareTo(requiredVersion.major)
            return comparison>=0
        }

        /**
         * null always gives false. In strict mode the string is split on dots and every piece must
         * pass HostLabels.isValid; otherwise the whole string is checked as one label.
         */
        @JvmStatic
        fun isValidVersion(version: String?, isStrictMode: Boolean): Boolean {

             return if(isStrictMode){
                 version?.split('.')?.let{varArray ->
                     varArray.all{ HostLabels.isValid(it) }
                 } ?: false

            } else{
                version?.let{ HostLabels.isValid(it) } ?:false

        }
        }

        /**
         * Created on first access around a Handler for the main looper and cached in
         * SdkUtils.cachedInstance, with the same double-checked locking as the other cached
         * instances.
         */
        @JvmStatic
        val mainExecutor: MainExecutor
                get() = SdkUtils.cachedInstance?: synchronized(SdkUtils::class.java) {
                SdkUtils.cachedInstance ?: MainExecutor(Handler(Looper.getMainLooper())).also { SdkUtils.cachedInstance = it }
        }

        // Returns null when the URL is null or cannot be parsed.
        @JvmStatic
        fun parseEndpoint(url: String?): EndpointInfo? {
            var endpoint: EndpointInfo? = null
            if (url != null) {
                // Any exception while parsing or building the URL returns null rather than
                // propagating.
                val uri: ParsedUrl = try {
                    val parseStep = UrlParseStep(0, url, UrlDecoding.DEFAULT)
                    val builder = UrlBuilder()
                    parseStep.invoke(builder)
                    builder.build()
                } catch (e: Exception) {
                    return endpoint
                }
                val host = uri.host
                val hostAndPort = buildString {
                    append(HostFormat.format(host))
                    // The port is written only when it differs from the scheme's default: port
                    // 8443 on a scheme whose default is 443 appends ":8443", while the default
                    // port leaves only the formatted host.
                    if (uri.port != uri.scheme.defaultPort) {
                        append(":" + uri.port)
                    }
                }
                val path = uri.path
                // The path is kept as given and also in a form that ends in a slash: "/api" gives
                // "/api/", and "/api/" stays unchanged.
                val pathWithSlash = if (path.endsWith("/")) path else "$path/"
                // The last argument records whether the parsed host is an IP address rather than a
                // name.
                endpoint = EndpointInfo(
                    uri.scheme.name,
                    hostAndPort,
                    path,
                    pathWithSlash,
                    (host is IpAddressHost)
                )
            }
            return endpoint
        }
    }
}
