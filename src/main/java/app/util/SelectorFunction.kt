/*
 * Maps an argument to a derived value, with the kind alone picking the branch and no stored state.
 * The branches unwrap contexts, find view parents and tags, and read fields or build element
 * lists. Several kinds give the same result, and a null result tells the caller that no match was
 * found.
 */
package app.util

import Ma.z
import Ya.a_2
import ab.c0_2
import bb.m_2
import bb.p_2
import cb.A_2
import i6.u_2
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import o2.n_2
import o2.y_2
import q2.h_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import java.lang.ref.WeakReference

/**
 * Single-argument function whose behaviour is chosen by [kind].
 */
class SelectorFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> { (arg == null) }
        1 -> {
            kotlin.collections.c_2.K(arg, null)
            // Kind 1 never returns normally: after calling K, it always throws.
            throw NullPointerException()
        }
        2 -> { (arg as CoroutineContext.Element) as? z }
        // The result of u_2.U comes first. Wa.d_2 is used only when c0_2.c accepts the class, and
        // otherwise the result is null.
        3 -> { (u_2.U(arg as KClass<*>) ?: if (c0_2.c(arg)) Wa.d_2(arg) else null) }
        // Kind 4 passes a non-null result through Xa.a_2.a, and null stays null.
        4 -> { (u_2.U(arg as KClass<*>) ?: if (c0_2.c(arg)) Wa.d_2(arg) else null)?.let { Xa.a_2.a(it) } }
        5 -> {
            with(arg as a_2) {
                // The five elements are added in this fixed order, each with its own Ka.a_2 code
                // from 1 to 5.
                a_2.a(this, "JsonPrimitive", p_2(Ka.a_2(1)))
                a_2.a(this, "JsonNull", p_2(Ka.a_2(2)))
                a_2.a(this, "JsonLiteral", p_2(Ka.a_2(3)))
                a_2.a(this, "JsonObject", p_2(Ka.a_2(4)))
                a_2.a(this, "JsonArray", p_2(Ka.a_2(5)))
            }
        }
        6 -> {
            (arg as Map.Entry<*, *>).let { entry ->
                val key = entry.key as String
                val value = entry.value as m_2
                StringBuilder().apply {
                    // The key is written through A_2.a, then a colon and the value's string form
                    // follow.
                    A_2.a(this, key)
                    append(':').append(value)
                }.toString()
            }
        }
        // Kinds 7, 8 and 10 all step one level down to the base context. A Context that is not a
        // wrapper gives null, so applying the step again and again stops there.
        7 -> { (arg as Context).let { it -> (it as? ContextWrapper)?.baseContext } }
        8 -> { (arg as Context).let { it -> (it as? ContextWrapper)?.baseContext } }
        9 -> { n_2() }
        10 -> { (arg as Context).let { it -> (it as? ContextWrapper)?.baseContext } }
        11 -> { (arg as Context) as? Activity }
        12 -> { (arg as y_2).M }
        13 -> { (arg as y_2).let { it -> (it as? o2.z)?.let { it.m(it.Z.L) } } }
        // This is null when the parent is not a View, for example at the root of the hierarchy.
        14 -> { (arg as View).parent as? View }
        // The tag may hold the object directly or through a WeakReference. A cleared reference or
        // any other tag gives null.
        15 -> { (arg as View).getTag(2131427999).let { when (it) { is o2.m_2 -> it; is WeakReference<*> -> it.get() as o2.m_2?; else -> null } } }
        16 -> { (arg as Pair<*, *>).first as String? }
        17 -> { h_2.a_2() }
        18 -> { r2.b_2(androidx.lifecycle.c0_2.b(arg as Y0.c_2)) }
        // Kinds 19 and 20 are the same: they return M only when its Z.L equals the argument's L.L.
        19 -> { arg as y_2; arg.M.let { it -> if (it != null && it.Z.L == arg.L.L) it else null } }
        20 -> { arg as y_2; arg.M.let { it -> if (it != null && it.Z.L == arg.L.L) it else null } }
        else -> { (arg as y_2).L.L }
    }
}
