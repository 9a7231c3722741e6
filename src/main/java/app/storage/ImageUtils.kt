package app.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.os.Build
import android.util.TypedValue
import androidx.camera.core.ImageProcessingUtil
import attribution.AttributionContext
import codec.EncodeError
import codec.EncodeException
import com.google.android.gms.internal.measurement.S1_2
import devicecontext.DisplayContextCompat
import exif.ExifBuilder
import exif.ExifContents
import exif.ExifIfdEnumeration
import exif.ExifJpegStream
import fontmeta.MetadataBox
import imaging.CameraImage
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import polymorphic.PolymorphicType
import refs.ClassRef
import registry.RegistryEntry
import serial.SerialStrategy
import serialization.PolymorphicSerializerBase
import serialization.SerializerErrors
import valuetypes.TypeRef
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Collections
import java.util.Objects
import kotlin.math.min

/**
 * Subclasses get exactly one of these callbacks per font request: a failure reason code, or the
 * resolved typeface.
 */
abstract class ImageUtils {
    abstract fun onFontRetrievalFailed(reason: Int)

    abstract fun onFontRetrieved(typeface: Typeface, fontResolvedSynchronously: Boolean)

    companion object {
        @JvmField
        var thread: Thread? = null

        @Throws(XmlPullParserException::class)
        fun resolveType(value: TypedValue, prev: TypeRef?, newType: TypeRef?, newVal: String, old: String): TypeRef? {
            // Once a type is recorded, a different one fails. Repeating the same type is accepted,
            // and a null prev simply takes newType.
            if (prev != null && prev != newType) {
                throw XmlPullParserException("Type is $newVal but found $old: ${value.data}")
            }
            return prev ?: newType
        }

        // Each entry holds a comma-separated list under "k" and a value under "v".
        fun loadRegistryEntries(json: JSONObject) {
            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // Keys whose value is not a JSON object are skipped.
                val entry = json.optJSONObject(key) ?: continue
                val k = entry.optString("k")
                val v = entry.optString("v")
                // optString gives "" for a missing "k", so entries without it are skipped too.
                if (k.length == 0) {
                    continue
                }
                val set = RegistryEntry.all()
                // The split does not trim, so "a, b" keeps the leading space in its second item.
                val list = k.split(",")
                // Every call adds to the shared RegistryEntry.all() set, so loading twice adds the
                // entries again.
                set.add(RegistryEntry(key, v, list))
            }
        }

        // When nothing is registered, the requested name, which may be null, is passed to
        // throwNotRegistered.
        fun findSerializer(module: PolymorphicSerializerBase, classRef: ClassRef, name: String?): SerialStrategy = module.getPolymorphic(classRef, name) ?: SerializerErrors.throwNotRegistered(name, module.baseClass)

        fun findSerializerForValue(module: PolymorphicSerializerBase, type: PolymorphicType, value: Any): SerialStrategy {
            val serializer = module.getPolymorphicForValue(type, value)
            if (serializer == null) {
                val valueClass = value::class
                val baseClass = module.baseClass
                // Anonymous classes have no simpleName, so the error falls back to the class's
                // toString.
                SerializerErrors.throwNotRegistered(valueClass.simpleName ?: valueClass.toString(), baseClass)
            }
            return serializer
        }

        // Returns the application context, carrying over the device id and attribution tag of the given context.
        fun applicationContextFor(context: Context): Context {
            var applicationContext = context.applicationContext
            val sdk = Build.VERSION.SDK_INT
            // The device id is applied first, so the attribution context below wraps the device
            // context and keeps both.
            if (sdk >= 34) {
                val deviceId = DisplayContextCompat.getDeviceId(context)
                if (deviceId != DisplayContextCompat.getDeviceId(applicationContext)) {
                    applicationContext = DisplayContextCompat.createDeviceContext(applicationContext, deviceId)
                }
            }
            if (sdk >= 30) {
                val attributionTag = AttributionContext.getAttributionTag(context)
                // Objects.equals treats two null tags as equal, so a null tag on both sides
                // creates no new context.
                if (!Objects.equals(attributionTag, AttributionContext.getAttributionTag(applicationContext))) {
                    applicationContext = AttributionContext.createAttributionContext(applicationContext, attributionTag)
                }
            }
            return applicationContext
        }

        @Throws(EncodeException::class)
        fun yuvToJpeg(image: CameraImage, rect: Rect?, quality: Int, rotation: Int): ByteArray {
            // Only format 35 is accepted here. Any other format throws before any buffer is read.
            if (image.getFormat() != 35) {
                throw IllegalArgumentException("Incorrect image format of the input image proxy: " + image.getFormat())
            }
            val yuvPlanes = image.getPlanes()
            val yPlane = yuvPlanes[0]
            val uPlane = yuvPlanes[1]
            val vPlane = yuvPlanes[2]
            val yBuffer = yPlane.getBuffer()
            val uBuffer = uPlane.getBuffer()
            val vBuffer = vPlane.getBuffer()
            // Rewinding makes each copy start at the plane's first byte, even if the buffers were
            // read before.
            yBuffer.rewind()
            uBuffer.rewind()
            vBuffer.rewind()
            val ySize = yBuffer.remaining()
            // The actual pixel data for YUV comes in 3 planes, with V & U (Cr & Cb in the YCbCr
            // color space) subsampled by a factor of 2 in both dimensions. The data may be
            // interleaved in a semi-planar or fully planar format. For example, YYYYYYYY UUUU VVVV
            // represents a fully-planar YUV 420 888 format where all of the yBuffer plane comes, then
            // the uBuffer plane, then the vBuffer plane. Alternatively, a semi-planar format could
            // have YYYYYYYY UV UV where the Y plane is sequential, but then the CbCr pixels are
            // interleaved in the buffer. Thus, instead of memcpy'ing out the entire uBuffer or
            // vBuffer directly, we need to know how many pixels were skipped in-between each step so
            // to sample every other value from the buffers.
            //
            // We use YuvImage#compressToJpeg, which expects the "NV21" semi-planar format.
            // NV21 also subsamples CbCr by a factor of two, but arranges the
            // data as a Y plane followed by an interleaved CrCb plane. In other words YYYYYYYY VU
            // VU.
            //
            // To handle generic YUV420_888 input, we copy the entire yBuffer plane (making use of
            // rowStride), and then pick every other U & V pixel using the pixelStride, putting it in
            // the correct alternating interleaved order.
            val nv21 = ByteArray(ySize + image.getWidth() * image.getHeight() / 2)
            var nv21Pos = 0
            // Copy the entire yBuffer plane, which has rows of length rowStride.
            for (row in 0 until image.getHeight()) {
                yBuffer[nv21, nv21Pos, image.getWidth()]
                nv21Pos += image.getWidth()
                // Skip padding at the end of a row if it's present
                val skipOffset: Int = yBuffer.position() - image.getWidth()
                // Capped at ySize because the last row may carry no padding, and moving position
                // past the limit would throw.
                yBuffer.position(min(ySize, skipOffset + yPlane.getRowStride()))
            }
            // Height & width of uBuffer & vBuffer planes.
            val uvHeight = image.getHeight() / 2
            val uvWidth = image.getWidth() / 2
            // Get the row & pixel stride values for the U & V plane buffers.
            val vRowStride = vPlane.getRowStride()
            val uRowStride = uPlane.getRowStride()
            val vPixelStride = vPlane.getPixelStride()
            val uPixelStride = uPlane.getPixelStride()
            // Temporary buffers for holding one row of data.
            val vRow = ByteArray(vRowStride)
            val uRow = ByteArray(uRowStride)
            // Copy the U & V values to the buffer in the NV21 interleaving.
            for (row in 0 until uvHeight) {
                // The last U/V row can be shorter than rowStride, so only what remains is read.
                vBuffer[vRow, 0, min(vRowStride, vBuffer.remaining())]
                uBuffer[uRow, 0, min(uRowStride, uBuffer.remaining())]
                var vIdx = 0
                var uIdx = 0
                for (col in 0 until uvWidth) {
                    nv21[nv21Pos++] = vRow[vIdx] // V plane comes first
                    nv21[nv21Pos++] = uRow[uIdx] // U plane comes second
                    vIdx += vPixelStride
                    uIdx += uPixelStride
                }
            }
            val yuvImage = YuvImage(nv21, ImageFormat.NV21, image.getWidth(), image.getHeight(), null)
            val out = ByteArrayOutputStream()
            // The three DEFAULT_* values are read here but never used below.
            val withExclusionOptions = ExifJpegStream.DEFAULT_OPTIONS
            val withExclusion = ExifContents.DEFAULT_IFDS
            val defaultTagsOfIfds = ExifBuilder.DEFAULT_TAGS
            val imageType = ByteOrder.BIG_ENDIAN
            val exifBuilder = ExifBuilder(imageType)
            val value = 1.toString()
            val ifdType = exifBuilder.ifdType
            // These base entries are written before populateExif and setRotation, so anything
            // those calls set comes after them.
            exifBuilder.addEntry("Orientation", value.toString(), ifdType)
            exifBuilder.addEntry("XResolution", "72/1", ifdType)
            exifBuilder.addEntry("YResolution", "72/1", ifdType)
            exifBuilder.addEntry("ResolutionUnit", 2.toString(), ifdType)
            exifBuilder.addEntry("YCbCrPositioning", 1.toString(), ifdType)
            exifBuilder.addEntry("Make", Build.MANUFACTURER, ifdType)
            exifBuilder.addEntry("Model", Build.MODEL, ifdType)
            image.getImageInfo()?.populateExif(exifBuilder)
            exifBuilder.setRotation(rotation)
            exifBuilder.addEntry("ImageWidth", image.getWidth().toString(), ifdType)
            exifBuilder.addEntry("ImageLength", image.getHeight().toString(), ifdType)
            val ifdDataList = Collections.list(ExifIfdEnumeration(exifBuilder))
            // Defaults are added only when this IFD already holds entries, so an empty one stays
            // empty. A null map here throws.
            if (!(ifdDataList[1] as Map<*, *>?)!!.isEmpty()) {
                exifBuilder.addDefaultEntry("ExposureProgram", 0.toString(), ifdDataList)
                exifBuilder.addDefaultEntry("ExifVersion", "0230", ifdDataList)
                exifBuilder.addDefaultEntry("ComponentsConfiguration", "1,2,3,0", ifdDataList)
                exifBuilder.addDefaultEntry("MeteringMode", 0.toString(), ifdDataList)
                exifBuilder.addDefaultEntry("LightSource", 0.toString(), ifdDataList)
                exifBuilder.addDefaultEntry("FlashpixVersion", "0100", ifdDataList)
                exifBuilder.addDefaultEntry("FocalPlaneResolutionUnit", 2.toString(), ifdDataList)
                exifBuilder.addDefaultEntry("FileSource", 3.toString(), ifdDataList)
                exifBuilder.addDefaultEntry("SceneType", 1.toString(), ifdDataList)
                exifBuilder.addDefaultEntry("CustomRendered", 0.toString(), ifdDataList)
                exifBuilder.addDefaultEntry("SceneCaptureType", 0.toString(), ifdDataList)
                exifBuilder.addDefaultEntry("Contrast", 0.toString(), ifdDataList)
                exifBuilder.addDefaultEntry("Saturation", 0.toString(), ifdDataList)
                exifBuilder.addDefaultEntry("Sharpness", 0.toString(), ifdDataList)
            }
            // The same rule applies to the third IFD: defaults only when it already has entries.
            if (!(ifdDataList[2] as Map<*, *>?)!!.isEmpty()) {
                exifBuilder.addDefaultEntry("GPSVersionID", "2300", ifdDataList)
                exifBuilder.addDefaultEntry("GPSSpeedRef", "K", ifdDataList)
                exifBuilder.addDefaultEntry("GPSTrackRef", "T", ifdDataList)
                exifBuilder.addDefaultEntry("GPSImgDirectionRef", "T", ifdDataList)
                exifBuilder.addDefaultEntry("GPSDestBearingRef", "T", ifdDataList)
                exifBuilder.addDefaultEntry("GPSDestDistanceRef", "K", ifdDataList)
            }
            val byteOrder = exifBuilder.byteOrder
            val exifData = ExifContents(byteOrder, ifdDataList)
            // The JPEG written by compressToJpeg goes through this stream together with exifData
            // before reaching out.
            val withExclusionOut: ExifJpegStream = ExifJpegStream(out, exifData)
            // A null rect compresses the full frame.
            val rectToCompress = rect ?: Rect(0, 0, image.getWidth(), image.getHeight())
            if (!yuvImage.compressToJpeg(rectToCompress, quality, withExclusionOut)) {
                val failureType = EncodeError.ENCODE_FAILED
                throw EncodeException("YuvImage failed to encode jpeg.")
            }
            return out.toByteArray()
        }

        fun toBitmap(image: CameraImage): Bitmap {
            when (image.getFormat()) {
                ImageFormat.JPEG, 4101 -> {
                    if (!isJpegFormat(image.getFormat())) {
                        throw IllegalArgumentException(
                            "Incorrect image format of the input image proxy: "
                                    + image.getFormat()
                        )
                    }
                    val imageProxy: CameraImage = image
                    val buffer2 = imageProxy.getPlanes()[0].getBuffer()
                    // capacity is used rather than remaining, and the rewind below makes the copy
                    // cover the whole buffer whatever its position.
                    val numberOfBytes: Int = buffer2.capacity()
                    val jpegByteArray = ByteArray(numberOfBytes)
                    buffer2.rewind()
                    buffer2[jpegByteArray]
                    return BitmapFactory.decodeByteArray(jpegByteArray, 0, jpegByteArray.size, null)
                        ?: throw UnsupportedOperationException("Decode jpeg byte array failed")
                }
                35 -> {
                    return ImageProcessingUtil.b(image)
                }
                PixelFormat.RGBA_8888 -> {
                    val argbBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)
                    val rgbaBuffer = image.getPlanes()[0].getBuffer()
                    rgbaBuffer.rewind()
                    ImageProcessingUtil.e(argbBitmap, image.getPlanes()[0].getBuffer(), image.getPlanes()[0].getRowStride())
                    return argbBitmap
                }
                else -> {
                    throw IllegalArgumentException(
                        ("Incorrect image format of the input image proxy: " + image.getFormat()
                                + ", only ImageFormat.YUV_420_888 and PixelFormat.RGBA_8888 are supported")
                    )
                }
            }
        }

        /**
         * Checks whether the given format is JPEG or JPEG_R.
         */
        fun isJpegFormat(format: Int): Boolean {
            return format == ImageFormat.JPEG || format == 4101
        }

        fun escapeBytes(input: S1_2): String {
            // The builder is sized to the input length. Escapes only make the result longer, so it
            // grows as needed.
            val builder: StringBuilder = StringBuilder(input.d())
            val length: Int = input.d()
            for (i in 0 until length) {
                val byteString: Int = input.a(i).toInt()
                when (byteString) {
                    '"'.code -> builder.append("\\\"")
                    '\''.code -> builder.append("\\\'")
                    '\\'.code -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    '\b'.code -> builder.append("\\b")
                    12 -> builder.append("\\f")
                    '\n'.code -> builder.append("\\n")
                    '\r'.code -> builder.append("\\r")
                    '\t'.code -> builder.append("\\t")
                    11 -> builder.append("\\v")
                    else -> if (byteString >= 32 && byteString <= 126) {
                            builder.append(byteString.toChar())
                        } else {
                            // Octal escape of the byte
                            builder.append('\\')
                            // The masks use only the low eight bits. Byte 200 gives digits 3, 1,
                            // 0, which is "\310".
                            builder.append((48 + (byteString ushr 6 and 3)).toChar())
                            builder.append((48 + (byteString ushr 3 and 7)).toChar())
                            builder.append((48 + (byteString and 7)).toChar())
                        }
                }
            }
            return builder.toString()
        }

        fun parseMetadataBox(buffer: MappedByteBuffer): MetadataBox {
            // Working on a duplicate leaves the caller's position and byte order untouched, while
            // the content is shared.
            val dup = buffer.duplicate()

            // The table directory is big-endian.
            dup.order(ByteOrder.BIG_ENDIAN)
            dup.position(dup.position() + 4)
            // The count is read unsigned, and more than 100 records is rejected as unreadable.
            val boxCount = dup.short.toInt() and 65535
            if (boxCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            dup.position(dup.position() + 6)
            var pitmOffset = -1L
            // Each directory record is 16 bytes: type, 4 skipped, unsigned offset, 4 skipped. The
            // first record with the matching type wins.
            for (i in 0 until boxCount) {
                val type = dup.int
                dup.position(dup.position() + 4)
                val boxOffset = dup.int.toLong() and 0xffffffffL
                dup.position(dup.position() + 4)
                if (1835365473 == type) {
                    pitmOffset = boxOffset
                    break
                }
            }
            if (pitmOffset != -1L) {
                // The record offset is absolute, so this moves position to exactly pitmOffset.
                val offset: Int = (pitmOffset - dup.position()).toInt()
                dup.position(dup.position() + offset)
                dup.position(dup.position() + 12)
                // Each entry below is 12 bytes: type, offset relative to pitmOffset, and size.
                val entryCount = dup.int.toLong() and 0xffffffffL
                for (i in 0 until entryCount) {
                    val type = dup.int
                    val entryOffset = dup.int.toLong() and 0xffffffffL
                    dup.int // Skip size
                    // Only the two metadata entry types are read.
                    if (1164798569 != type && 1701669481 != type) {
                        continue
                    }
                    dup.position((entryOffset + pitmOffset).toInt())

                    // Metadata blob is Little-Endian.
                    val metadataBox = MetadataBox()
                    dup.order(ByteOrder.LITTLE_ENDIAN)
                    // Absolute reads like this one leave position unchanged.
                    val metadataOffset = dup.getInt(dup.position())
                    val valuesStart = dup.position() + metadataOffset
                    metadataBox.buffer = dup
                    metadataBox.valuesStart = valuesStart
                    // For example, if the entry sits at 1000 and its first int is 8, valuesStart
                    // is 1008. If the int at 1008 is 24, ifdOffset is 984.
                    metadataBox.ifdOffset = valuesStart - dup.getInt(valuesStart)
                    // getShort is signed, so counts above 32767 come out negative.
                    metadataBox.count = metadataBox.buffer.getShort(metadataBox.ifdOffset).toInt()
                    return metadataBox
                }
            }
            // Reached when no directory record matches or no entry has either wanted type.
            throw IOException("Cannot read metadata.")
        }
    }
}
