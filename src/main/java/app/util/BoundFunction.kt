/*
 * Wraps many unrelated single-argument behaviours in one callable class: the integer kind, fixed
 * at construction, picks a branch, and that branch casts the stored value and the argument to the
 * types it needs. A kind paired with the wrong value or argument type fails with a
 * ClassCastException on the first call. Kinds 8 to 14 pass the argument to a handler on the stored
 * screen object. Kinds 16 and up turn collection and map elements into text.
 */
package app.util

import I0.l_2
import Ya.a_2
import Ya.g_2
import Ya.h_2
import Ya.k_2
import ab.a0_2
import ab.f0_2
import ab.r0_2
import ab.s0_2
import android.view.View
import com.google.android.gms.internal.measurement.X1_2
import kotlin.collections.AbstractMap
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.text.`MatcherMatchResult$groups$1`
import net.dorlarix.gvideo.DeviceLocationFragment
import net.dorlarix.gvideo.MainActivity
import net.dorlarix.gvideo.list.VideosListFragment
import net.dorlarix.gvideo.list.model.VideoListDto
import net.dorlarix.gvideo.notification.NotificationsList
import net.dorlarix.gvideo.notification.model.Data
import net.dorlarix.gvideo.settings.SettingsFragment
import net.dorlarix.gvideo.upload.VideoCaptureFragment
import net.dorlarix.gvideo.utils.invokeSafeClick

/**
 * Single-argument function bound to [value], whose behaviour is chosen by [kind].
 */
class BoundFunction(val value: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Kind 0 returns false for the first null argument while the shared flag is still false,
        // and sets the flag. Every other call returns true, so the args null, null give false,
        // true. A non-null argument never changes the flag.
        0 -> { run { val hasAnyValue = value as Ref.BooleanRef; val element = arg; if (!hasAnyValue.element && element == null) { hasAnyValue.element = true; false } else true } }
        1 -> { (value as `MatcherMatchResult$groups$1`).b(arg as Int) }
        2 -> {
            (value as Wa.d_2<Any>).let {
                with(arg as a_2) {
                    Xa.a_2.b(String.Companion)
                    val typeSerial0 = r0_2.b
                    // Kind 2 adds two elements to the argument builder, "type" and "value". The
                    // name of the second is built from it.a.c(), and it.b is then copied into the
                    // builder's b.
                    a_2.a(this, "type", typeSerial0)
                    a_2.a(this, "value", X1_2.e("kotlinx.serialization.Polymorphic<" + it.a.c() + ">", k_2.c, arrayOf<g_2>()))
                    b = it.b
                }
            }
        }
        // Kind 3 pairs f and g at the same index, giving "name: result", so the index must be
        // valid in both.
        3 -> { (value as h_2).let { (arg as Int).let { index -> "${it.f[index]}: ${it.g[index].a()}" } } }
        4 -> {
            with(arg as a_2) {
                b = (value as a0_2).b
            }
        }
        // Kind 5 follows the same pattern, but reads the second part through i(index).
        5 -> { (value as f0_2).let { (arg as Int).let { index -> "${it.e[index]}: ${it.i(index).a()}" } } }
        6 -> {
            (value as s0_2<Any, Any, Any>).let {
                with(arg as a_2) {
                    // Kind 6 adds three elements in a fixed order, each taking the descriptor of
                    // the matching component.
                    a_2.a(this, "first", it.a.descriptor)
                    a_2.a(this, "second", it.b.descriptor)
                    a_2.a(this, "third", it.c.descriptor)
                }
            }
        }
        7 -> {
            arg as KTypeProjection
            val variance = arg.component1()
            // A null variance marks a star projection. Otherwise the rendered type gets a prefix:
            // OUT with String gives "out String", and INVARIANT leaves it bare.
            if (variance == null) "*" else {
                var renderName = (arg.component2() as? TypeReference)?.d(true) ?: arg.component2().toString()
                when (variance) {
                    KVariance.INVARIANT -> renderName
                    KVariance.IN -> "in $renderName"
                    KVariance.OUT -> "out $renderName"
                }
            }
        }
        8 -> {
            // The argument of kind 8 is nullable, so a null result reaches the handler unchanged.
            DeviceLocationFragment.onLocationSettingsSuccess(value as DeviceLocationFragment, arg as R7.g_2?)
        }
        9 -> {
            MainActivity.onProgressStatusChanged(value as MainActivity, arg as Boolean)
        }
        10 -> {
            VideosListFragment.handleItemClick(value as VideosListFragment, arg as VideoListDto)
        }
        11 -> {
            NotificationsList.onNotificationClick(value as NotificationsList, arg as Data)
        }
        12 -> {
            SettingsFragment.onTimeRangeSelected(value as SettingsFragment, arg as Int)
        }
        13 -> {
            VideoCaptureFragment.updateTimerText(value as VideoCaptureFragment, arg as String)
        }
        14 -> {
            // Kind 14 hands both the stored click handler and the clicked View to invokeSafeClick.
            invokeSafeClick(value as Function1<View, Unit>, arg as View)
        }
        15 -> {
            val entry = arg as o2.h_2
            // Kind 15 always passes 1 as the first argument, together with the stored value and
            // the entry.
            l_2(1, value as q2.h_2, entry)
        }
        // Comparing by identity stops a collection that contains itself from printing itself
        // forever.
        16 -> { if (arg === value) "(this Collection)" else arg.toString() }
        else -> {
            // This branch catches every kind above 16 and any negative kind. It renders
            // "key=value", so {a=1} gives "a=1", and it puts "(this Map)" in place of a key or
            // value that is the map itself.
            val entry = arg as Map.Entry<*, *>
            val map = value as AbstractMap<*, *>
            StringBuilder().append(if (entry.key === map) "(this Map)" else entry.key.toString()).append('=').append(if (entry.value === map) "(this Map)" else entry.value.toString()).toString()
        }
    }
}
