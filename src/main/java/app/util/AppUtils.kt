/*
 * Gathers stateless static helpers for several unrelated jobs: turning an AWS JSON error response
 * into a typed exception, assembling Camera2 capture requests, computing a Poly1305 tag, reading
 * an STS AssumedRoleUser XML element, building URL strings, and parsing banner ad sizes. The
 * object has no fields, so calls share no state and can run in any order. The camera path runs
 * createCaptureRequest or createTemplateRequest first, then applyCaptureIntent, then
 * applyCaptureOptions. computePoly1305 depends on readLeUnsignedInt and to8BitUnsignedInts for its
 * little-endian byte conversions. resolveAwsJsonError passes each mapped exception through
 * throwWithRequestInfo before throwing it.
 */
package app.util

import ads.BannerSize
import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.util.Range
import android.view.Surface
import androidx.camera.core.impl.U_2
import androidx.camera.core.impl.c0_2
import androidx.camera.core.impl.l_2
import androidx.camera.core.impl.v0_2
import app.bridge.ServiceDispatcher
import app.bridge.SdkHelpers
import app.sdk.util.ErrorDeserializer
import app.sdk.util.Logger2
import app.sdk.util.Preconditions
import app.tasks.Helpers
import app.time.parse.AppContexts
import attributes.putIfNotNull
import decoding.Deserializer
import decoding.ObjectDescriptorBuilder
import encoding.PercentEncoding
import entrypoints.ContextFixEntryPoint
import errors.ErrorDetails
import exceptions.BaseException
import execution.RequestContext
import faults.ErrorFactory
import http.LoadState
import metadata.ErrorMetadataKeys
import model.ServiceException
import model.StructBuilder
import protocol.AwsJsonErrorParser
import quirks.CaptureIntentQuirk
import serde.FieldDescriptor
import serde.FieldTrait
import serde.ObjectDescriptor
import serde.SerialKind
import streams.readAll
import sts.AssumedRoleUser
import url.ParameterEncoders
import url.UrlBuilder
import url.UserInfo
import xml.XmlNamespace
import xml.XmlSerialName
import java.io.EOFException
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import kotlin.math.min

object AppUtils {
    @JvmStatic
    fun parseKeyValue(value: String): UserInfo {
        // The limit of 2 splits only at the first colon, so "user:pa:ss" yields "user" and
        // "pa:ss". Both parts are then percent-decoded. Input without a colon gets an empty second
        // value.
        val tokens = value.split(":", limit = 2)
        return UserInfo(
            PercentEncoding.decode(tokens[0]),
            if (tokens.size > 1)
                PercentEncoding.decode(tokens[1])
            else
                ""
        )
    }

    @JvmStatic
    suspend fun resolveAwsJsonError(context: RequestContext, call: LoadState): Nothing {
        // The body is read fully into memory once, and the response is rebuilt from those bytes,
        // so the parser and the chosen deserializer both work from the same buffered content.
        val bytes = call.body.readAll()
        val response = SdkHelpers.withBody(call, bytes)
        val error =
                try {
                    AwsJsonErrorParser.parse(call.headers, bytes)
                } catch (ex: Exception) {
                    // A body that cannot be parsed as an error becomes a wrapped exception that
                    // carries the response, and no typed mapping is attempted.
                    throw Helpers.newWrappedException(
                            "Failed to parse response as 'awsJson1_1' error",
                            ex,
                            response,
                            null
                    )
                }
        // The parsed error code picks a deserializer by exact string match. Any code not listed,
        // including a differently cased one, falls back to a plain ServiceException that carries
        // only the parsed message.
        val exception: ServiceException =
                when (error.code) {
                    "NotAuthorizedException" ->
                            ErrorDeserializer(10).deserialize(context, response)
                    "ForbiddenException" ->
                            ErrorFactory(23).deserialize(context, response)
                    "UserNotFoundException" ->
                            ErrorDeserializer(29).deserialize(context, response)
                    "UserNotConfirmedException" ->
                            ErrorDeserializer(28).deserialize(context, response)
                    "InternalErrorException" -> ErrorFactory(29).deserialize(context, response)
                    "SoftwareTokenMFANotFoundException" ->
                            ErrorDeserializer(18).deserialize(context, response)
                    "TooManyRequestsException" ->
                            ErrorDeserializer(20).deserialize(context, response)
                    "EnableSoftwareTokenMFAException" ->
                            ErrorFactory(21).deserialize(context, response)
                    "InvalidParameterException" ->
                            ErrorDeserializer(2).deserialize(context, response)
                    "ResourceNotFoundException" ->
                            ErrorDeserializer(13).deserialize(context, response)
                    "CodeMismatchException" ->
                            ErrorFactory(15).deserialize(context, response)
                    "PasswordResetRequiredException" ->
                            ErrorDeserializer(11).deserialize(context, response)
                    "InvalidUserPoolConfigurationException" ->
                            ErrorDeserializer(6).deserialize(context, response)
                    else ->
                            ServiceException(error.message)
                }
        // This call only fills metadata and does not throw, so the explicit throw below is what
        // ends the function; Nothing means every path exits by an exception.
        throwWithRequestInfo(exception, response, error)
        throw exception
    }

    @JvmStatic
    fun throwWithRequestInfo(exception: BaseException, response: LoadState, details: ErrorDetails?) {
        // With null details the code and message entries are skipped. The request id is added only
        // when the response has that header.
        exception.errorMetadata.attributes.putIfNotNull(ErrorMetadataKeys.ERROR_CODE, details?.code)
        exception.errorMetadata.attributes.putIfNotNull(ErrorMetadataKeys.ERROR_MESSAGE, details?.message)
        exception.errorMetadata.attributes.putIfNotNull(
                ErrorMetadataKeys.REQUEST_ID,
                response.headers.get("x-amz-request-id")
        )
        // The response itself is always stored, even when no other metadata was available.
        exception.errorMetadata.attributes.set(ErrorMetadataKeys.PROTOCOL_RESPONSE, response)
    }

    @JvmStatic
    fun validateByteCount(contentLength: Long, bytesWritten: Long) {
        // Equal counts pass silently. For example, an expected 100 with 60 received reports a
        // possibly closed connection, while 100 with 120 received gets the shorter message.
        if (bytesWritten != contentLength) {
            if (contentLength > bytesWritten) {
                throw EOFException("Expected $contentLength bytes but received $bytesWritten bytes. The connection may have been closed prematurely.")
            } else {
                throw EOFException("Expected $contentLength bytes but received $bytesWritten bytes.")
            }
        }
    }

    @JvmStatic
    fun applyCaptureOptions(builder: CaptureRequest.Builder, config: v0_2) {
        // The config is turned into a holder whose options are iterated. Each option's key is cast
        // unchecked so it can be passed to the generic set call.
        val holders = ServiceDispatcher.create(config).createMetadataHolder()
        for (option in holders.d()) {
            try {
                builder.set(
                        option.c as CaptureRequest.Key<Any>,
                        holders.c(option)
                )
            } catch (illegalArgumentException: IllegalArgumentException) {
                Logger2.warn(
                        "Camera2CaptureRequestBuilder",
                        "CaptureRequest.Key is not supported: " +
                                option.c
                )
            }
        }
    }

    @JvmStatic
    fun applyCaptureIntent(builder: CaptureRequest.Builder, templateType: Int, quirk: CaptureIntentQuirk) {
        val captureIntent: Map<CaptureRequest.Key<Any>, Any>
        // Only template 3 with the preview quirk, or template 4 with the still-capture quirk,
        // overrides the capture intent. Every other combination leaves the template's own intent
        // untouched.
        if (templateType == 3 && quirk.previewIntentForRecord) {
            captureIntent = mapOf(
                    CaptureRequest.CONTROL_CAPTURE_INTENT as CaptureRequest.Key<Any> to
                            CameraMetadata.CONTROL_CAPTURE_INTENT_PREVIEW as Any
            )
        } else if (templateType == 4) {
            if (quirk.stillCaptureIntentForSnapshot) {
                captureIntent = mapOf(
                        CaptureRequest.CONTROL_CAPTURE_INTENT as CaptureRequest.Key<Any> to
                                CameraMetadata.CONTROL_CAPTURE_INTENT_STILL_CAPTURE as Any
                )
            } else {
                captureIntent = emptyMap()
            }
        } else {
            captureIntent = emptyMap()
        }

        for ((key, value) in captureIntent.entries) {
            builder.set(key, value)
        }
    }

    @JvmStatic
    @Throws(CameraAccessException::class)
    fun createCaptureRequest(
            config: U_2,
            device: CameraDevice?,
            configuredSurfaceMap: HashMap<c0_2, Surface>,
            isRecording: Boolean,
            quirk: CaptureIntentQuirk
    ): CaptureRequest? {
        // Without a device there is nothing to build from, so null is returned before the surfaces
        // are checked.
        if (device == null) {
            return null
        }
        val surfaces: MutableList<Surface?> = java.util.ArrayList<Surface?>()
        for (deferrableSurface in config.a) {
            val surface = configuredSurfaceMap[deferrableSurface]

            // Every surface in the config must already be in the map; a missing one throws
            // IllegalArgumentException instead of silently dropping a target.
            require(surface != null) { "DeferrableSurface not in configuredSurfaceMap" }
            surfaces.add(surface)
        }

        // A request with no targets cannot be submitted, so an empty surface list yields null.
        if (surfaces.isEmpty()) {
            return null
        }

        val templateType = config.c
        val inputReprocessable = config.h
        var builder: CaptureRequest.Builder
        // A reprocess request is built only for template 5 when the input's N() is a
        // TotalCaptureResult. For template 5 in any other case, the code uses the preview template
        // while recording and the still-capture template otherwise.
        if ((
                        templateType == 5 && inputReprocessable != null && inputReprocessable.N() is
                                TotalCaptureResult
                )
        ) {
            Logger2.debug("Camera2CaptureRequestBuilder", "createReprocessCaptureRequest")
            builder =
                    device.createReprocessCaptureRequest(
                            (inputReprocessable.N() as TotalCaptureResult)
                    )
        } else {
            Logger2.debug("Camera2CaptureRequestBuilder", "createCaptureRequest")
            builder = if (templateType == 5) {
                device.createCaptureRequest(
                        if (isRecording)
                            CameraDevice.TEMPLATE_PREVIEW
                        else
                            CameraDevice.TEMPLATE_STILL_CAPTURE
                )
            } else {
                device.createCaptureRequest(templateType)
            }
        }

        // The intent is applied right after the builder is created, so later options from the
        // config can still override it.
        applyCaptureIntent(builder, templateType, quirk)

        // The lookup starts from l_2.f and keeps it when the option is absent. requireNonNull then
        // rejects a stored null.
        var rangeObj: Any? = l_2.f
        val configBuilder = config.b
        try {
            rangeObj = configBuilder.c(U_2.k)
        } catch (e: IllegalArgumentException) {
            // Keeps the default range when the option is missing.
        }
        val range = rangeObj as Range<*>?
        Objects.requireNonNull(range)

        var targetRangeObj: Any? = l_2.f
        // The target FPS range is written only when the config holds a range other than l_2.f;
        // otherwise the template's default stays in place.
        if (range != l_2.f) {
            try {
                targetRangeObj = configBuilder.c(U_2.k)
            } catch (e: IllegalArgumentException) {
                // Keeps the default range when the option is missing.
            }
            val value = targetRangeObj as Range<Int>?
            Objects.requireNonNull(value)
            builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, value)
        }

        // A mode of 1 turns stabilization off; 2 enables preview or video stabilization.
        if (config.b() != 1 && config.c() != 1) {
            if (config.b() == 2) {
                builder.set(
                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                        CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_PREVIEW_STABILIZATION
                )
            } else if (config.c() == 2) {
                builder.set(
                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                        CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON
                )
            }
        } else {
            builder.set(
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                    CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF
            )
        }
        val sensorOrientation = U_2.i
        // The key is checked before the read because reading a missing option can throw
        // IllegalArgumentException.
        if (configBuilder.H.containsKey(sensorOrientation)) {
            builder.set(
                    CaptureRequest.JPEG_ORIENTATION,
                    configBuilder.c(sensorOrientation) as Int
            )
        }
        val jpegQuality = U_2.j
        // The stored Int is narrowed to a Byte because JPEG_QUALITY takes a Byte.
        if (configBuilder.H.containsKey(jpegQuality)) {
            builder.set(
                    CaptureRequest.JPEG_QUALITY,
                    (configBuilder.c(jpegQuality) as Int).toByte()
            )
        }
        // Generic options are applied after the specific settings above, so an option carrying the
        // same key replaces what was set earlier.
        applyCaptureOptions(builder, configBuilder)

        // Set the surface needs to be submitted to the camera
        for (surface in surfaces) {
            builder.addTarget(surface as Surface)
        }

        // The tag is taken from config.g, so it travels with the built request.
        builder.setTag(config.g)

        return builder.build()
    }

    @JvmStatic
    @Throws(CameraAccessException::class)
    fun createTemplateRequest(config: U_2, device: CameraDevice?, quirk: CaptureIntentQuirk): CaptureRequest? {
        if (device == null) {
            return null
        }
        val templateType = config.c
        Logger2.debug("Camera2CaptureRequestBuilder", "template type = $templateType")

        // Unlike createCaptureRequest, this path adds no surfaces and sets no FPS, stabilization
        // or JPEG values; it applies only the intent and the generic options.
        val builder = device.createCaptureRequest(templateType)

        applyCaptureIntent(builder, templateType, quirk)

        applyCaptureOptions(builder, config.b)

        return builder.build()
    }

    @JvmStatic
    fun checkNonNegative(name: String?, value: Long) {
        // Zero is allowed. For example, name "count" with value -3 fails with "count (-3) must be
        // >= 0".
        if (value < 0L) {
            throw IllegalArgumentException("$name ($value) must be >= 0")
        }
    }

    @JvmStatic
    fun checkRoundingUnnecessary(condition: Boolean) {
        // Callers pass whether the value was exact. False means rounding would lose information,
        // which is an error under UNNECESSARY.
        if (!condition) {
            throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        }
    }

    @JvmStatic
    fun computePoly1305(key: ByteArray, message: ByteArray): ByteArray {
        // A Poly1305 key must be 32 bytes: bytes 0 to 15 form r and bytes 16 to 31 form s.
        if (key.size != 32) {
            throw IllegalArgumentException("The key length in bytes must be 32.")
        }

        // These reads split r into five 26-bit limbs. Offsets 0, 3, 6, 9 and 12 with right shifts
        // of 0, 2, 4, 6 and 8 line each limb up at bit 26 times its index. The masks also clear
        // the bits the standard clamps in r.
        val x0 = readLeUnsignedInt(0, key) and 0x3ffffffL
        val x1 = (readLeUnsignedInt(3, key) shr 2) and 0x3ffff03L
        val x2 = (readLeUnsignedInt(6, key) shr 4) and 0x3ffc0ffL
        val x3 = (readLeUnsignedInt(9, key) shr 6) and 0x3f03fffL
        val x4 = (readLeUnsignedInt(12, key) shr 8) and 0x00fffffL

        // Because 2^130 is congruent to 5 mod 2^130 - 5, a product that spills past the top limb
        // wraps around to the low limbs times 5; these are precomputed for that wrap.
        val y1 = x1 * 5
        val y2 = x2 * 5
        val y3 = x3 * 5
        val y4 = x4 * 5

        var h0 = 0L
        var h1 = 0L
        var h2 = 0L
        var h3 = 0L
        var h4 = 0L

        // The chunk is 17 bytes so it can hold up to 16 message bytes plus the appended 0x01
        // marker byte.
        val currentChunk = ByteArray(17)
        var i = 0
        while (i < message.size) {
            val bytesToCopy = min(16, message.size - i)
            System.arraycopy(message, i, currentChunk, 0, bytesToCopy)
            // The marker goes right after the data. A final 5-byte block gets 0x01 at index 5 and
            // zeros through index 16, while a full block puts the marker at index 16, which is bit
            // 128.
            currentChunk[bytesToCopy] = 0x01
            if (bytesToCopy != 16) {
                Arrays.fill(currentChunk, bytesToCopy + 1, 17, 0.toByte())
            }
            h0 += readLeUnsignedInt(0, currentChunk) and 0x3ffffffL
            h1 += (readLeUnsignedInt(3, currentChunk) shr 2) and 0x3ffffffL
            h2 += (readLeUnsignedInt(6, currentChunk) shr 4) and 0x3ffffffL
            h3 += (readLeUnsignedInt(9, currentChunk) shr 6) and 0x3ffffffL
            // The last limb takes bits 104 to 127 from bytes 12 to 15, and byte 16 is shifted to
            // bit 24 of this limb, which is bit 128 of the number.
            h4 +=
                    ((readLeUnsignedInt(12, currentChunk) shr 8) and 0x3ffffffL) or
                            (currentChunk[16].toLong() shl 24)

            // Multiply by r, carrying each limb into the next.
            val d0 = h0 * x0 + h1 * y4 + h2 * y3 + h3 * y2 + h4 * y1
            val d1 = h0 * x1 + h1 * x0 + h2 * y4 + h3 * y3 + h4 * y2 + (d0 shr 26)
            val d2 = h0 * x2 + h1 * x1 + h2 * x0 + h3 * y4 + h4 * y3 + (d1 shr 26)
            val d3 = h0 * x3 + h1 * x2 + h2 * x1 + h3 * x0 + h4 * y4 + (d2 shr 26)
            val d4 = h0 * x4 + h1 * x3 + h2 * x2 + h3 * x1 + h4 * x0 + (d3 shr 26)

            h4 = d4 and 0x3ffffffL
            // The carry out of d4 lies above bit 130, so it is multiplied by 5 and folded into
            // limb 0. That limb's own carry goes into h1, which may stay slightly above 26 bits
            // until the final carry.
            val c = (d4 shr 26) * 5 + (d0 and 0x3ffffffL)
            h1 = (d1 and 0x3ffffffL) + (c shr 26)
            h2 = d2 and 0x3ffffffL
            h3 = d3 and 0x3ffffffL
            h0 = c and 0x3ffffffL
            // Stepping by 16 also ends the loop after a short final block. An empty message skips
            // the loop, so h stays 0 and the tag equals s.
            i += 16
        }

        // Fully carry h.
        val c1 = h2 + (h1 shr 26)
        h2 = c1 and 0x3ffffffL
        val c2 = h3 + (c1 shr 26)
        h3 = c2 and 0x3ffffffL
        val c3 = h4 + (c2 shr 26)
        h4 = c3 and 0x3ffffffL
        val c4 = (c3 shr 26) * 5 + h0
        h0 = c4 and 0x3ffffffL
        h1 = (h1 and 0x3ffffffL) + (c4 shr 26)

        // Compute h - p and keep it when it is not negative.
        val g0 = h0 + 5
        val g1 = h1 + (g0 shr 26)
        val g2 = h2 + (g1 shr 26)
        val g3 = h3 + (g2 shr 26)
        val g4 = h4 + (g3 shr 26) - (1L shl 26)
        // An arithmetic shift of g4 gives all ones when h - p went negative and zero otherwise.
        // The and/or below then chooses each limb from h or g without branching.
        val mask = g4 shr 63
        val cancel = mask.inv()
        h0 = h0 and mask or (g0 and 0x3ffffffL and cancel)
        h1 = h1 and mask or (g1 and 0x3ffffffL and cancel)
        h2 = h2 and mask or (g2 and 0x3ffffffL and cancel)
        h3 = h3 and mask or (g3 and 0x3ffffffL and cancel)
        h4 = g4 and cancel or (h4 and mask)

        // Add s and reduce to 128 bits.
        val c5 = readLeUnsignedInt(16, key) + ((h0 or (h1 shl 26)) and 0xffffffffL)
        val c6 = readLeUnsignedInt(20, key) + (((h1 shr 6) or (h2 shl 20)) and 0xffffffffL) + (c5 shr 32)
        val c7 = readLeUnsignedInt(24, key) + (((h2 shr 12) or (h3 shl 14)) and 0xffffffffL) + (c6 shr 32)
        // The final mask drops any carry past bit 128, so the addition of s is taken modulo 2^128.
        val c8 = (readLeUnsignedInt(28, key) + (((h4 shl 8) or (h3 shr 18)) and 0xffffffffL) + (c7 shr 32)) and
                0xffffffffL

        // The four words are written little-endian to form the 16-byte tag.
        val mac = ByteArray(16)
        to8BitUnsignedInts(mac, c5 and 0xffffffffL, 0)
        to8BitUnsignedInts(mac, c6 and 0xffffffffL, 4)
        to8BitUnsignedInts(mac, c7 and 0xffffffffL, 8)
        to8BitUnsignedInts(mac, c8, 12)
        return mac
    }

    @JvmStatic
    fun fetchAssumedRoleUser(tokenRequest: Deserializer): AssumedRoleUser {
        val builder = StructBuilder(18)
        val stringKind = SerialKind.STRING
        val arnField = FieldDescriptor(stringKind, arrayOf<FieldTrait>(XmlSerialName("Arn")).toSet(), 0)
        val assumedRoleIdField =
                FieldDescriptor(stringKind, arrayOf<FieldTrait>(XmlSerialName("AssumedRoleId")).toSet(), 0)
        val objectBuilder = ObjectDescriptorBuilder(14)
        val traits = objectBuilder.traits
        traits.add(XmlSerialName("AssumedRoleUser"))
        traits.add(XmlNamespace("https://sts.amazonaws.com/doc/2011-06-15/", 4))
        objectBuilder.field(arnField)
        objectBuilder.field(assumedRoleIdField)
        // The descriptor declares the AssumedRoleUser element with its namespace and the Arn and
        // AssumedRoleId fields. The iterator reports which declared field comes next.
        val iterator = tokenRequest.deserializeStruct(ObjectDescriptor(objectBuilder))
        while (true) {
            // Matched fields are read as strings into the builder, and any other field is skipped.
            // A field that never appears leaves that builder property unset.
            when (iterator.findMatchIndex()) {
                arnField.index -> {
                    builder.arn = iterator.readString()
                }
                assumedRoleIdField.index -> {
                    builder.assumedRoleId = iterator.readString()
                }
                // A null index means the element has no more fields, which is the only way this
                // loop ends.
                null -> return AssumedRoleUser(builder)
                else -> iterator.skipValue()
            }
        }
    }

    @JvmStatic
    fun buildUri(
            pathSegmentsValue: String,
            parameterValues: Set<*>?,
            fragmentValue: String?,
            hasTrailingSlash: Boolean,
            isForUrlString: Boolean,
    ): String {
        val builder = StringBuilder()
        // A blank path adds nothing. Otherwise any single leading slash is removed before encoding
        // and one slash is prepended, so "/docs" and "docs" both start with "/docs".
        if (!pathSegmentsValue.isBlank()) {
            val escaped = PercentEncoding.encode(
                    pathSegmentsValue.removePrefix("/"),
                    PercentEncoding.pathChars,
                    true
            )
            builder.append("/")
                    .append(escaped)
        }
        if (parameterValues?.isNotEmpty() == true ||
                        hasTrailingSlash
        ) {
            builder.append('?')
        }
        // The parameters go through the URL-string encoder when isForUrlString is set and the
        // default encoder otherwise; null parameters add nothing either way.
        if (isForUrlString) {
            if (parameterValues != null) {
                Preconditions.appendParameters(
                        parameterValues,
                        builder,
                        ParameterEncoders.FOR_URL_STRING
                )
            }
        } else if (parameterValues != null) {
            Preconditions.appendParameters(
                    parameterValues,
                    builder,
                    ParameterEncoders.DEFAULT
            )
        }
        // Null and blank fragments both leave out the '#' part.
        if (fragmentValue != null && !fragmentValue.isBlank()) {
            val escaped = PercentEncoding.encodeFragment(fragmentValue)
            builder.append('#')
                    .append(escaped)
        }
        val text = builder.toString()
        return text
    }

    @JvmStatic
    fun isDisableFragmentGetContextFix(context: Context): Boolean {
        // The flag set is read from the entry point bound to the application derived from the
        // given context.
        val flags =
                SdkHelpers.getEntryPoint(
                        AppContexts.getApplication(context.applicationContext),
                        ContextFixEntryPoint::class.java
                ).disableFragmentGetContextFix
        // Binding the flag more than once fails the state check, so at most one value is accepted.
        Preconditions.checkState(
                flags.size <= 1,
                "Cannot bind the flag @DisableFragmentGetContextFix more than once."
        )
        // No binding counts as true; otherwise the one bound value is returned.
        return if (flags.isEmpty()) true else flags.iterator().next()
    }

    @JvmStatic
    fun readLeUnsignedInt(offset: Int, bytes: ByteArray): Long {
        // Four bytes are combined little-endian into an unsigned value from 0 to 2^32 - 1. Masking
        // with 0xFF stops sign extension, so a byte of -1 contributes 255, and offset + 3 must be
        // inside the array.
        return ((bytes[offset + 0].toLong() and 0xFF) shl 0) or
                ((bytes[offset + 1].toLong() and 0xFF) shl 8) or
                ((bytes[offset + 2].toLong() and 0xFF) shl 16) or
                ((bytes[offset + 3].toLong() and 0xFF) shl 24)
    }

    @JvmStatic
    fun UrlBuilder.applyToParameters(function: (Any?) -> Unit) {
        // The function receives this builder's parameters directly, so it acts on that instance's
        // values.
        function(this.parameters)
    }

    @JvmStatic
    fun to8BitUnsignedInts(
            bytes: ByteArray,
            value: Long,
            off: Int
    ) {
        var toShift = value
        // Only the low 32 bits are written, least significant byte first; 0x11223344 at offset 0
        // becomes 44 33 22 11.
        for (i in 0 until 4) {
            bytes[off + i] = (toShift and 0xFFL).toByte()
            toShift = toShift shr 8
        }
    }

    @JvmStatic
    fun parseAdSizes(value: String): Array<BannerSize?> {
        // Commas with surrounding whitespace split the list, and trailing empty pieces are
        // dropped. So "" or "," leaves no parts and reaches the error after the loop.
        val parts = value.split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }
        val length = parts.size
        val sizes = arrayOfNulls<BannerSize>(length)
        for (i in parts.indices) {
            val size = parts[i].trim { it <= ' ' }
            // Only "WxH" shapes, with an optional FULL_WIDTH or AUTO_HEIGHT and either case of x,
            // take this branch. Anything else must be one of the named sizes below.
            if (size.matches("^(\\d+|FULL_WIDTH)\\s*[xX]\\s*(\\d+|AUTO_HEIGHT)$".toRegex())) {
                val dimensions = size.split("[xX]".toRegex()).dropLastWhile { it.isEmpty() }.toMutableList()
                dimensions[0] = dimensions[0].trim { it <= ' ' }
                dimensions[1] = dimensions[1].trim { it <= ' ' }
                val width: Int
                val height: Int
                try {
                    // FULL_WIDTH becomes -1 and AUTO_HEIGHT becomes -2, so "FULL_WIDTH x 250"
                    // gives width -1 and height 250. A number too large for Int raises
                    // NumberFormatException, which is reported as an attribute parse error.
                    width = if ("FULL_WIDTH" == dimensions[0]) -1 else dimensions[0].toInt()
                    height = if ("AUTO_HEIGHT" == dimensions[1]) -2 else dimensions[1].toInt()
                } catch (e: NumberFormatException) {
                    throw IllegalArgumentException("Could not parse XML attribute \"adSize\": $size")
                }
                sizes[i] = BannerSize(width, height)
            } else if ("BANNER" == size) {
                sizes[i] = BannerSize.BANNER
            } else if ("LARGE_BANNER" == size) {
                sizes[i] = BannerSize.LARGE_BANNER
            } else if ("FULL_BANNER" == size) {
                sizes[i] = BannerSize.FULL_BANNER
            } else if ("LEADERBOARD" == size) {
                sizes[i] = BannerSize.LEADERBOARD
            } else if ("MEDIUM_RECTANGLE" == size) {
                sizes[i] = BannerSize.MEDIUM_RECTANGLE
            } else if ("SMART_BANNER" == size) {
                sizes[i] = BannerSize.SMART_BANNER
            } else if ("WIDE_SKYSCRAPER" == size) {
                sizes[i] = BannerSize.WIDE_SKYSCRAPER
            } else if ("FLUID" == size) {
                sizes[i] = BannerSize.FLUID
            } else {
                // Any word that matches no known name, including an empty piece between two
                // commas, throws.
                if ("ICON" != size) {
                    throw IllegalArgumentException("Could not parse XML attribute \"adSize\": $size")
                }
                sizes[i] = BannerSize.ICON
            }
        }
        // This check comes after the loop because an input with no parts never enters it; the
        // whole original value is reported.
        if (length == 0) {
            throw IllegalArgumentException("Could not parse XML attribute \"adSize\": $value")
        }
        return sizes
    }
}
