/*
 * Puts several unrelated callbacks behind one class, with the constructor's type code choosing the
 * branch inside accept, f and g, while e and o ignore it. accept either shuts down an executor or
 * reads a field, and f acts only when passed true: it installs an uncaught-exception handler,
 * batches report files for posting, or starts a fixed-delay task. g returns a new container, e
 * builds a u9.b_2 from a registry lookup and a lazily created shared registrar, and o hands window
 * insets to MainActivity. The instance holds only the type code; the f branches read and write
 * static fields held in other classes.
 */
package net.dorlarix.gvideo

import I0.A0_2
import I0.u_2
import X5.J_2
import X5.T_2
import X5.z
import a9.s_2
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import b0.C_2
import c1.F_2
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import q6.K_2
import q6.M_2
import q6.r_2
import v1.X_2

/** Several callback implementations; [type] selects which behaviour runs. */
class TypedCallback(val type: Int) : u_2, q6.o_2, a9.f_2<Any>, f1.d_2<Any>, x9.o_2<Any> {

    /**
     * decodeBitmap wraps both an F_2 failure and an IOException from the decode in r1.d_2. The F_2
     * case adds both sizes to the message, so a 10-byte array decoded with length 20 reports
     * data.length = 10, input length = 20.
     */
    companion object {
        @JvmStatic
        fun decodeBitmap(length: Int, data: ByteArray): Bitmap = try {
            nb.l_2.d(length, data)
        } catch (e: F_2) {
            throw r1.d_2(
                String.format(
                    "Could not decode image data with BitmapFactory. (data.length = %s, input length = %s)",
                    data.size,
                    length
                ), e
            )
        } catch (e: IOException) {
            throw r1.d_2(e)
        }
    }

    /**
     * Type 11 only reads the class of field b on an X_2. Every other code treats the argument as
     * an ExecutorService and shuts it down, so a mismatched argument throws ClassCastException.
     */
    override fun accept(o: Any) {
        when (type) {
            11 -> (o as X_2).b.javaClass
            else -> (o as ExecutorService).shutdown()
        }
    }

    override fun e(registry: C.l_2): Any {
        val provider = registry.e(s_2.a(u9.a_2::class.java))
        // Double-checked locking: the unlocked read skips the lock once M is set. The second read
        // inside the lock stops two threads that both saw null from each creating and storing an
        // instance.
        var registrar = u9.c_2.M
        if (registrar == null) {
            synchronized(u9.c_2::class.java) {
                registrar = u9.c_2.M
                if (registrar == null) {
                    registrar = u9.c_2(0)
                    u9.c_2.M = registrar
                }
            }
        }
        return u9.b_2(provider, registrar)
    }

    /**
     * For every type code, passing false does nothing.
     */
    override fun f(enabled: Boolean) {
        when (type) {
            3 -> {
                if (enabled) {
                    // Locking on u6.a_2.b makes the check of c and the handler install one step. A
                    // second enable only logs a warning and does not wrap the handler again.
                    synchronized(u6.a_2.b) {
                        if (T_2.c()) {
                            C_2.s()
                        }
                        if (u6.a_2.c != null) {
                            Log.w("u6.a", "Already enabled!")
                        } else {
                            // The current default handler is captured before it is replaced and is
                            // given to the new u6.a_2, which then becomes the process-wide
                            // default.
                            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val crashHandler = u6.a_2(defaultHandler)
                            u6.a_2.c = crashHandler
                            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
                        }
                    }
                    // The report upload below runs only when this CrashShield check passes.
                    // T7.d_2.a_3 and v6.a_2.b are set true whenever the check passes, even if no
                    // files are found.
                    if (q6.u_2.b(r_2.CrashShield)) {
                        T7.d_2.a_3 = true
                        if (T_2.c() && !M_2.x()) {
                            val reportDir = X3.b_2.k()
                            val files: Array<File> = if (reportDir == null) {
                                emptyArray()
                            } else {
                                // listFiles returns null on an I/O error or a non-directory path.
                                // That case falls back to an empty array, the same as a missing
                                // directory.
                                reportDir.listFiles(K_2(3)) ?: emptyArray()
                            }
                            val requests = buildList {
                                for (reportFile in files) {
                                    val report = U8.b_2.p(reportFile)
                                    // Only reports whose a() is true become requests. A
                                    // JSONException while building params drops just that report
                                    // and moves on to the next file.
                                    if (report.a()) {
                                        val params = JSONObject()
                                        try {
                                            params.put("crash_shield", report.toString())
                                            add(
                                                P0.c_2.p(
                                                    null,
                                                    String.format("%s/instruments", z.b()),
                                                    params,
                                                    X5.e_2(report, 1)
                                                )
                                            )
                                        } catch (e: JSONException) {
                                        }
                                    }
                                }
                            }
                            // Nothing is batched when no report qualifies. Otherwise the batch
                            // goes to q6.h_2.k before it runs on the executor from z.c().
                            if (requests.isNotEmpty()) {
                                val batch = X5.K_2(requests)
                                q6.h_2.k(batch)
                                J_2(batch).executeOnExecutor(z.c())
                            }
                        }
                        v6.a_2.b = true
                    }
                    q6.u_2.b(r_2.ThreadCheck)
                }
            }
            4 -> {
                if (enabled) {
                    if (T_2.c() && !M_2.x()) {
                        val reportDir = X3.b_2.k()
                        val files: Array<File>
                        if (reportDir == null) {
                            files = emptyArray()
                        } else {
                            files = reportDir.listFiles(K_2(4))
                        }
                        val reports = ArrayList<w6.a_2>()
                        for (reportFile in files) {
                            val report = w6.a_2()
                            val name = reportFile.name
                            report.a = name
                            // optLong falls back to 0, so a file whose data loads never fails for
                            // a missing timestamp. The error_message fallback is null, so a file
                            // without a message fails the b check below and is skipped.
                            val data = X3.b_2.n(name)
                            if (data != null) {
                                report.c = data.optLong("timestamp", 0L)
                                report.b = data.optString("error_message", null)
                            }
                            if (report.b != null && report.c != null) {
                                reports.add(report)
                            }
                        }
                        ta.c_2.R(reports, F0.b_2(12))
                        val array = JSONArray()
                        var i = 0
                        // At most 1000 reports are sent.
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        // The array holds at most 1000 reports, but the X5.e_2 passed alongside is
                        // built over the whole list.
                        X3.b_2.p("error_reports", array, X5.e_2(reports, 2))
                    }
                }
            }
            else -> {
                if (enabled) {
                    // The class lock, the v6.a_2.b check and getAndSet on t6.c_2.a together let
                    // this body run at most once. Only the first caller sees false from getAndSet,
                    // and later calls find the flag already true.
                    synchronized(t6.c_2::class.java) {
                        if (!v6.a_2.b(t6.c_2::class.java)) {
                            try {
                                if (!t6.c_2.a.getAndSet(true)) {
                                    if (T_2.c()) {
                                        t6.c_2.a()
                                    }
                                    if (!v6.a_2.b(t6.a_2::class.java)) {
                                        try {
                                            // Runs t6.a_2.d immediately, then 500 ms after each
                                            // run ends. If scheduling throws, for example on an
                                            // executor that was shut down, the error goes to
                                            // v6.a_2.a instead of propagating.
                                            t6.a_2.b.scheduleWithFixedDelay(t6.a_2.d, 0L, 500L, TimeUnit.MILLISECONDS)
                                        } catch (e: Throwable) {
                                            v6.a_2.a(t6.a_2::class.java, e)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                v6.a_2.a(t6.c_2::class.java, e)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Code 12 builds an x9.n_2 with true, codes 13 to 19 give empty standard maps, lists and sets,
     * and any other code gives an ArrayDeque. Every call returns a new object.
     */
    override fun g(): Any {
        return when (type) {
            12 -> x9.n_2<Any?, Any?>(true)
            13 -> LinkedHashMap<Any?, Any?>()
            14 -> TreeMap<Any?, Any?>()
            15 -> ConcurrentHashMap<Any, Any>()
            16 -> ConcurrentSkipListMap<Any?, Any?>()
            17 -> ArrayList<Any?>()
            18 -> LinkedHashSet<Any?>()
            19 -> TreeSet<Any?>()
            else -> ArrayDeque<Any>()
        }
    }

    /**
     * Ignores the type code and returns whatever MainActivity.applyInsets produces for this view.
     */
    override fun o(view: View, insets: A0_2): A0_2 {
        return MainActivity.applyInsets(view, insets)
    }
}
