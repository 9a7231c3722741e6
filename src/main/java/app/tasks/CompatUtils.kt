/*
 * Static helpers, exposed to Java through @JvmStatic, for small conversions and API-level
 * bridging: reading delivery details from an XML struct, pairing a value with its serializer,
 * mapping strings and indices to values, reading colors and pull distances across SDK versions,
 * filtering header names, writing Bundle entries, and combining surface futures under a timeout.
 * The helpers share no state; each reads only its receiver and arguments, so they can be called in
 * any order and from either language.
 */
package app.tasks

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.widget.EdgeEffect
import androidx.camera.core.impl.c0_2
import async.FutureUtils
import async.TimeoutTask
import auth.CodeDeliveryDetails
import auth.DeliveryMediumTypes
import builders.DeliveryDetailsBuilder
import callbacks.FutureBridge
import common.ObjectDescriptor
import decoding.StructReader
import edge.EdgeEffectApi21
import edge.EdgeEffectApi31
import effects.SurfaceListTask
import executors.SerialExecutor
import executors.TaskExecutor
import futures.ResultFuture
import payer.OtherPayer
import payer.PayerOption
import payer.RequesterOption
import serde.DeferredValue
import serde.FieldDescriptor
import serde.FieldKind
import serde.FieldTrait
import serde.StructWriter
import values.DeliveryMediumParser
import xml.ElementName
import xml.XmlSource

object CompatUtils {

    @JvmStatic
    fun XmlSource.parseAttributes(): CodeDeliveryDetails {
        val builder = DeliveryDetailsBuilder(25, false)
        val stringKind = FieldKind.STRING
        val attributeNameField = FieldDescriptor(stringKind, setOf<FieldTrait>(ElementName("AttributeName")), 0)
        val enumKind = FieldKind.ENUM
        val deliveryMediumField = FieldDescriptor(enumKind, setOf<FieldTrait>(ElementName("DeliveryMedium")), 0)
        val destinationField = FieldDescriptor(stringKind, setOf<FieldTrait>(ElementName("Destination")), 0)
        // The three descriptors are registered on one ObjectDescriptor, so the reader can map the
        // AttributeName, DeliveryMedium and Destination elements to the field indices compared in
        // the loop below.
        val descriptor = ObjectDescriptor(14)
        descriptor.addField(attributeNameField)
        descriptor.addField(deliveryMediumField)
        descriptor.addField(destinationField)
        val cursor = StructReader.beginStruct(descriptor, this)
        // Reads until nextFieldIndex returns null. An index that matches none of the three fields
        // has its value skipped, so unknown elements do not end the read. A repeated element
        // overwrites the earlier value, because each branch only assigns to the builder.
        while (true) {
            when (cursor.nextFieldIndex()) {
                attributeNameField.index -> builder.attributeName = cursor.readString()
                deliveryMediumField.index -> {
                    val value = cursor.readString()
                    val knownValues = DeliveryMediumTypes.known
                    // The raw text goes through DeliveryMediumParser.fromValue, so
                    // builder.deliveryMedium holds the parsed value rather than the string that
                    // was read.
                    builder.deliveryMedium = DeliveryMediumParser.fromValue(value)
                }
                destinationField.index -> builder.destination = cursor.readString()
                // This is the only exit from the loop. The result is built from whatever fields
                // were seen, so an element missing from the input leaves that builder field
                // untouched.
                null -> return CodeDeliveryDetails(builder)
                else -> cursor.skipValue()
            }
        }
    }

    @JvmStatic
    fun StructWriter.serializeField(field: FieldDescriptor?, value: Any?, serializeFn: (Any?, Any?) -> Unit) {
        // The value and serializeFn are wrapped in one DeferredValue, so writeField receives the
        // serializer together with the value it applies to.
        this.writeField(field, DeferredValue(value, serializeFn))
    }

    @JvmStatic
    fun payerFromValue(str: String): PayerOption {
        // The comparison is exact and case-sensitive. Only "requester" yields the shared
        // RequesterOption.instance; "Requester", an empty string or any other text is wrapped in a
        // new OtherPayer.
        return if (str == "requester") RequesterOption.instance else OtherPayer(str)
    }

    @JvmStatic
    fun Drawable.asColorStateList(): ColorStateList? {
        // A ColorDrawable becomes a single-color list. On SDK 29 and later, a
        // ColorStateListDrawable returns its own list. Every other drawable, including a
        // ColorStateListDrawable below 29, gives null.
        return when (this) {
            is ColorDrawable -> ColorStateList.valueOf(this.color)
            else -> {
                // ColorStateListDrawable exists only from API 29, so the type check stays behind
                // the version check.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (this is ColorStateListDrawable) {
                        return this.colorStateList
                    }
                }
                null
            }
        }
    }
    @JvmStatic
    fun EdgeEffect.distance(): Float {
        // Pull distance is readable only from API 31; earlier versions always report 0f.
        return if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectApi31.getDistance(this)
        } else 0f
    }

    /** Maps a zero-based index to its one-based value, falling back to 1. */
    @JvmStatic
    fun valueFromIndex(index: Int): Int {
        // Example: index 2 matches value 3 (3 - 1 == 2) and returns 3. Index 6 or -1 matches
        // nothing and returns 1, the same result as index 0.
        val values = intArrayOf(1, 2, 3, 4, 5, 6)
        for (value in values) {
            if (value - 1 == index) {
                return value
            }
        }
        return 1
    }

    @JvmStatic
    fun EdgeEffect.onPullDistance(deltaDistance: Float, displacement: Float): Float {
        // On API 31 and later, the platform reports how much of the pull it consumed. Below that,
        // onPull is applied and deltaDistance is returned unchanged, so callers treat the whole
        // delta as consumed.
        return if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectApi31.onPullDistance(this, deltaDistance, displacement)
        } else {
            EdgeEffectApi21.onPull(this, deltaDistance, displacement)
            deltaDistance
        }
    }
    @JvmStatic
    fun String.isEndToEndHeader(): Boolean {
        // Names are compared ignoring case, so "keep-alive" and "te" both return false. Any name
        // outside these eight, such as "Content-Type", returns true.
        return !this.equals("Connection", true)
                && !this.equals("Keep-Alive", true)
                && !this.equals("Proxy-Authenticate", true)
                && !this.equals("Proxy-Authorization", true)
                && !this.equals("TE", true)
                && !this.equals("Trailers", true)
                && !this.equals("Transfer-Encoding", true)
                && !this.equals("Upgrade", true)
    }
    @JvmStatic
    fun putNullString(key: String, bundle: Bundle) {
        // An explicit null is stored, so the key is present in the Bundle with a null string
        // value.
        bundle.putString(key, null)
    }
    @JvmStatic
    fun Bundle.putBundleValue(key: String, value: Bundle) {
        putBundle(key, value)
    }
    @JvmStatic
    fun Bundle.putStringList(key: String?, value: List<String?>) {
        val arrayList: ArrayList<String?>
        // putStringArrayList takes an ArrayList. An ArrayList argument is handed over as the same
        // instance; any other List is copied into a new ArrayList first.
        if (value is ArrayList) {
            arrayList = value
        } else {
            arrayList = ArrayList(value)
        }
        putStringArrayList(key, arrayList)
    }
    @JvmStatic
    fun Drawable.setTintColor(color: Int) {
        setTint(color)
    }

    @JvmStatic
    fun List<c0_2>.submitCaptures(
        executor: TaskExecutor,
        scheduler: SerialExecutor
    ): ResultFuture<*> {
        val surfaceFutures = ArrayList<Any?>()
        for (deferredSurface in this) {
            surfaceFutures.add(FutureUtils.nonCancelling(deferredSurface.c()))
        }
        // All element futures are combined into one list future. TimeoutTask bounds that combined
        // future using scheduler, and SurfaceListTask then runs on executor with the timed future
        // and this original list.
        val combined = FutureUtils.allAsList(surfaceFutures)
        val timed = FutureBridge.create(TimeoutTask(combined, scheduler, 5000L, 1))
        return FutureBridge.create(SurfaceListTask(timed, executor, this, 7))
    }

}
