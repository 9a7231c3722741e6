/*
 * Carries a mode number and up to three untyped payload objects, and when run casts them to the
 * types that mode expects and performs one deferred action. These actions range from callback
 * delivery and event scheduling to codec, surface, audio and camera bookkeeping. The constructors
 * differ only in which kind they fix and whether a scheduling callback is kept, and run reads the
 * fields without changing them. No cast is checked at construction, so pairing a kind with the
 * wrong objects shows up only as a ClassCastException inside run, on whatever thread executes it.
 * Some branches catch and report their own errors, while others let exceptions escape run.
 */
package app.tasks

import B.q0_2

import X3.G0_2

import X7.i0_2
import X7.l0_2

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.os.Build
import android.util.ArrayMap
import android.util.Size
import android.view.AttachedSurfaceControl
import android.view.Surface
import android.view.SurfaceView
import android.window.SurfaceSyncGroup

import androidx.camera.core.impl.J0_2
import androidx.camera.core.impl.K0_2
import androidx.camera.core.impl.W0_2
import androidx.camera.core.impl.n0_2
import androidx.camera.core.impl.t0_2
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk

import com.amplifyframework.hub.AWSHubPlugin
import com.amplifyframework.hub.HubChannel
import com.amplifyframework.hub.HubEvent
import com.amplifyframework.storage.TransferState
import com.amplifyframework.storage.s3.transfer.TransferListener
import com.amplifyframework.storage.s3.transfer.TransferRecord
import com.amplifyframework.storage.s3.transfer.TransferStatusUpdater
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.gms.internal.ads.pE
import com.google.android.gms.internal.measurement.X1_2

import java.io.IOException
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Logger

import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred tasks, chosen by [kind], on the objects captured at construction.
 */
class DispatchTask : Runnable {
    /**
     * Selects the branch of run: values 0 to 28 each have their own branch, and any other value
     * falls to the final branch.
     */
    @JvmField
    val kind: Int
    /**
     * The three payload slots have meaning only together with kind, and run casts them unchecked.
     */
    @JvmField
    val target: Any?
    @JvmField
    val data: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val callback: TransportScheduleCallback?

    constructor(scheduler: L6.a_2?, event: G6.i_2?, callback: TransportScheduleCallback?, eventInternal: G6.h_2?) {
        // This form always yields kind 4.
        this.kind = 4
        this.target = scheduler
        this.data = event
        this.extra = eventInternal
        this.callback = callback
    }

    /**
     * General form: the callback stays null, so a kind 4 task built this way schedules without
     * reporting its outcome.
     */
    constructor(target: Any?, data: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.data = data
        this.extra = extra
        this.callback = null
    }

    /**
     * This form always yields kind 14, which builds a b0.g_2 from message and throwable and passes
     * it to n on target.
     */
    constructor(target: b0.l_2?, kind: Int, message: String?, throwable: Throwable?) {
        this.kind = 14
        this.target = target
        this.data = message
        this.extra = throwable
        this.callback = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // When call.L.h() is true the stored response is dropped, and the handler gets m with
            // an IOException("Canceled") instead of p.
            0 -> {
                val call = (target as A5.c_2).M as n_2<Any?>
                if (call.L.h()) {
                    (data as h_2<Any?>).m(call, IOException("Canceled"))
                } else {
                    (data as h_2<Any?>).p(call, extra as S_2<Any?>)
                }
            }
            // Forwards the stored throwable, which may be null, to the handler's m with the same
            // call.
            1 -> {
                val call = (target as A5.c_2).M as n_2<Any?>
                (data as h_2<Any?>).m(call, extra as Throwable?)
            }
            // Exactly one of the two runnables runs: data when target.x0 is true, otherwise extra.
            2 -> {
                if ((target as L.g_2).x0) {
                    (data as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
            }
            // Passes the stored pair of strings straight to v on J7.e_2.
            3 -> {
                (target as J7.e_2).v(data as L.n_2, extra as Map.Entry<String, String>)
            }
            // An unregistered backend name is logged as a warning and nothing is persisted. Any
            // exception from lookup, transform or H is logged and never rethrown. The callback
            // hears each outcome.
            4 -> {
                val g = data as G6.i_2
                val backendName = g.a
                val event = extra as G6.h_2
                val outer = target as L6.a_2

                val logger: Logger = L6.a_2.f
                try {
                    // A null result from outer.c.a is the unregistered case described above.
                    val transportInternal: H6.i_2? = outer.c.a(backendName)
                    if (transportInternal == null) {
                        val error = "Transport backend '$backendName' is not registered"
                        logger.warning(error)
                        callback?.onSchedule(IllegalArgumentException(error))
                    } else {
                        // The backend transforms the event before anything is persisted, so H
                        // receives the transformed event, not the original.
                        val transformed: G6.h_2 = (transportInternal as E6.c_2).a(event)
                        val repository = outer.e
                        // L.d_2 bundles the scheduler, the original event g and the transformed
                        // event. The callback gets null only after H returns without throwing.
                        val l = L.d_2(outer, g, transformed, 1)
                        val persistence = repository as N6.h_2
                        persistence.H(l)
                        callback?.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback?.onSchedule(e)
                }
            }
            // Same choice as kind 2, keyed on M.e_2.Y: data runs when it is true, otherwise extra.
            5 -> {
                if ((target as M.e_2).Y) {
                    (data as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
            }
            // A null from X1_2.f becomes a RuntimeException that the catch below handles like any
            // other failure. The metadata object receives it through k, and the executor is shut
            // down.
            6 -> {
                val e = target as C5.h_2
                val emojiMetadata = data as d1.d_2
                val executor = extra as ThreadPoolExecutor
                try {
                    val fontRequestEmojiCompatConfig = X1_2.f(e.L)
                        ?: throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )
                    val loader = fontRequestEmojiCompatConfig.b as P0.r_2
                    // The loader's Y is assigned while holding loader.Q, before the load request
                    // is handed to b.
                    synchronized(loader.Q) {
                        loader.Y = executor
                    }
                    (fontRequestEmojiCompatConfig.b as P0.j).b(P0.m_2(emojiMetadata, executor))
                } catch (e: Throwable) {
                    emojiMetadata.k(e)
                    executor.shutdown()
                }
            }
            // An existing w is ended with d() only when its a() is false. Then the new request and
            // range replace w and x, and h runs with them and true.
            7 -> {
                val outer = target as U.G_2
                if (outer.w != null && !outer.w.a()) {
                    outer.w.d()
                }
                outer.w = data as q0_2?
                outer.x = extra as W0_2?
                outer.h(outer.w, outer.x, true)
            }
            8 -> {
                val e = target as U.E_2
                val surfaceRequest = data as q0_2
                // Ignore rule: a request whose a() is already true is skipped. Otherwise the
                // current session's state ordinal decides: 0, 2 and 4 never skip, and 1 or 3 skip
                // only if that session holds this very request object. Any other ordinal throws.
                val serviced = surfaceRequest.a()
                val outer = e.g as U.G_2
                var ignored = serviced
                if (!serviced) {
                    // A session already configured for this same request is left alone.
                    val encoderSession = outer.Z_3
                    when (encoderSession.i.ordinal) {
                        0, 2, 4 -> {
                        }
                        1, 3 -> ignored = encoderSession.f === surfaceRequest
                        else -> throw IllegalStateException(
                            "State ${encoderSession.i} is not handled"
                        )
                    }
                }
                if (ignored) {
                    X3.y_2.m(
                        "Recorder",
                        "Ignore the SurfaceRequest $surfaceRequest " +
                                "isServiced: ${surfaceRequest.a()} " +
                                "VideoEncoderSession: ${outer.Z_3} has been " +
                                "configured with a persistent in-progress recording."
                    )
                    // When ignored, outer.Z_3 keeps its current session and no new session is
                    // built.
                    return
                }

                // Each non-ignored request gets a fresh session built from outer.e, outer.d and
                // outer.c.
                val newEncoderSession = U.W_2(outer.e, outer.d, outer.c)

                val qualitySetting = U.G_2.l(outer.B) as U.d_2
                val sourceTimebase = outer.s
                val encoderSessionFuture: com.google.common.util.concurrent.C_2<*> =
                    if (newEncoderSession.i.ordinal != 0) {
                        val exception = IllegalStateException(
                            "configure() shouldn't be called in ${newEncoderSession.i}"
                        )
                        G.n_2(exception, 1)
                    } else {
                        // State and request are set on the session before its futures are created
                        // below.
                        newEncoderSession.i = U.V_2.INITIALIZING
                        newEncoderSession.f = surfaceRequest
                        X3.y_2.b("VideoEncoderSession", "Create VideoEncoderSession: $newEncoderSession")
                        newEncoderSession.j = Y5.j.i(U.T_2(newEncoderSession, 0))
                        newEncoderSession.l = Y5.j.i(U.T_2(newEncoderSession, 1))

                        val requestedRange = extra as W0_2

                        val sessionFuture = Y5.j.i(
                            U.U_2(
                                newEncoderSession,
                                surfaceRequest,
                                requestedRange,
                                sourceTimebase,
                                qualitySetting
                            )
                        )
                        // Passes sessionFuture, an A.g_2 for the new session and the session's b
                        // executor to G.l_2.a. The branch's future is then G.l_2.f(sessionFuture).
                        G.l_2.a(
                            sessionFuture,
                            A.g_2(newEncoderSession, 29),
                            newEncoderSession.b
                        )

                        G.l_2.f(sessionFuture)
                    }

                // The new session is stored whichever branch produced the future, including the
                // wrong-state one.
                outer.Z_3 = newEncoderSession

                // Passes the future, an L5.k_2 holding this E_2 and the new session, and outer.d
                // to G.l_2.a.
                G.l_2.a(
                    encoderSessionFuture,
                    L5.k_2(23, e, newEncoderSession),
                    outer.d
                )
            }
            // G0_2.h gets the main-thread message and k6.d_2.i(). The flag is set before the
            // removal, and ArrayList.remove drops only the first equal element and does nothing if
            // the element is absent.
            9 -> {
                G0_2.h(
                    "Surface update cancellation should only occur on main thread.",
                    k6.d_2.i()
                )
                (target as AtomicBoolean).set(true)
                val removed = extra as U.N_2
                val sessionConfig: J0_2 = data as K0_2
                (sessionConfig.b.f as ArrayList<Any?>).remove(removed)
                sessionConfig.e.remove(removed)
            }
            // Stores data and extra only at state ordinal 0. Ordinals 1 and 2 throw
            // AssertionError, and any other ordinal leaves both fields unchanged.
            10 -> {
                val outer = target as X.d_2
                when (outer.g.ordinal) {
                    0 -> {
                        outer.j_2 = data as F.i_2?
                        outer.k = extra as L5.k_2?
                    }
                    1, 2 -> throw AssertionError(
                        "The audio recording callback must be registered before the " +
                                "audio source is started."
                    )
                }
            }
            // G0_2.h gets !stream.d.get() with the message. stream.a() then runs before the new
            // callback and executor are stored.
            11 -> {
                val stream = (target as X.n_2).g
                val callback = data as U.w_2
                val executor = extra as F.i_2
                G0_2.h(
                    "AudioStream can not be started when setCallback.",
                    !stream.d.get()
                )
                stream.a()
                stream.h = callback
                stream.i = executor
                // On API 29 and up, a stored k is first passed to Y.a_2.e, and k is created only
                // if it is still null. Because an existing k is not cleared, the same object is
                // passed again to Y.a_2.d with the new executor. Below API 29, callback and
                // executor are only stored.
                if (Build.VERSION.SDK_INT >= 29) {
                    val previous = stream.k
                    if (previous != null) {
                        Y.a_2.e(stream.a, previous)
                    }
                    if (stream.k == null) {
                        stream.k = X.h_2(stream)
                    }
                    Y.a_2.d(stream.a, executor, stream.k)
                }
            }
            // The URL is "javascript:" + name + "(" + arguments + ")", with the arguments joined
            // by e0 using ",". Argument strings are inserted unchanged, and a null name becomes
            // the text null.
            12 -> {
                (target as aa.g_2).loadUrl(
                    "javascript:" + (data as String?) + "(" +
                            ta.f_2.e0(extra as ArrayList<String?>, ",", null, null, null, 62) +
                            ")"
                )
            }

            // A null data skips j. Otherwise j on l0_2.L receives data before f receives extra.
            13 -> {
                val outer = (target as l0_2).L as androidx.lifecycle.J_2<Any?>
                val previous = data as n0_2?
                if (previous != null) {
                    outer.j(previous)
                }
                outer.f(extra as n0_2?)
            }
            // The message and throwable are wrapped together in one b0.g_2 before n on target
            // receives it.
            14 -> {
                val error = b0.g_2(data as String?, extra as Throwable?)
                (target as b0.l_2).n(error)
            }

            // The buffer list is only checked for emptiness, and the drain runnable always runs,
            // whatever the state.
            15 -> {
                val e = target as b0.y_2
                val remainingInputBuffers = data as ArrayList<*>
                val drainCompleter = extra as Runnable
                // In ERROR state the codec is neither flushed nor stopped, but the state handling
                // below still runs.
                if (e.t != b0.t_2.ERROR) {
                    if (!remainingInputBuffers.isEmpty()) {
                        X3.y_2.b(
                            e.a,
                            "encoded data and input buffers are returned"
                        )
                    }

                    if (e.f is b0.x_2 &&
                        !e.B &&
                        Z.a_2.a.c(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null
                    ) {
                        // Surface input: flush instead of stop unless the quirk is present.
                        e.e.flush()
                        // A set A later skips h(), so the flushed path does not repeat that step.
                        e.A = true
                    } else {
                        e.e.stop()
                    }

                }
                // The drain runnable runs before e.t is read, so originState reflects the state
                // after it returns.
                drainCompleter.run()
                val originState: b0.t_2 = e.t
                // PENDING_RELEASE goes to f(). Every other state runs h() unless A is set, then
                // moves to CONFIGURED.
                if (originState == b0.t_2.PENDING_RELEASE) {
                    e.f()
                } else {
                    if (!e.A) {
                        e.h()
                    }
                    e.i(b0.t_2.CONFIGURED)
                    // Restart the codec if a start was pending while stopping.
                    if (originState == b0.t_2.PENDING_START ||
                        originState == b0.t_2.PENDING_START_PAUSED
                    ) {
                        e.k()
                        if (originState == b0.t_2.PENDING_START_PAUSED) {
                            e.e()
                        }
                    }
                }
            }
            // The observer is put into H before the current L is posted, so it is already
            // registered when its first delivery runs on the executor.
            16 -> {
                val e = target as b0.s_2
                val listeners = e.H
                val observer = data as t0_2
                val executor = extra as Executor
                listeners.put(observer, executor)
                val state = e.L
                executor.execute(W9.h_2(26, observer, state))
            }

            // Nothing is posted in ERROR state. A RejectedExecutionException from the executor is
            // logged through X3.y_2.d and not rethrown.
            17 -> {
                val executor = data as Executor
                val callback = extra as b0.l_2
                val e = target as b0.w_2
                val e2 = e.k
                if (e2.t != b0.t_2.ERROR) {
                    try {
                        executor.execute(b0.u_2(callback, 1))
                    } catch (rejectedExecutionException: RejectedExecutionException) {
                        X3.y_2.d(
                            e2.a,
                            "Unable to post to the supplied executor.",
                            rejectedExecutionException
                        )
                    }
                }
            }
            // Forwards channel and event to the static AWSHubPlugin.a with the plugin.
            18 -> {
                AWSHubPlugin.a(target as AWSHubPlugin, data as HubChannel, extra as HubEvent)
            }
            // Forwards record, listener and state to the static TransferStatusUpdater.b.
            19 -> {
                TransferStatusUpdater.b(
                    target as TransferRecord,
                    data as TransferListener,
                    extra as TransferState
                )
            }
            // The finally completes the source with null even when handleIntent throws, and that
            // exception still leaves run.
            20 -> {
                val result = data as Intent
                val taskCompletionSource = extra as b8.l_2
                val service = target as com.google.firebase.messaging.f_2
                try {
                    service.handleIntent(result)
                } finally {
                    taskCompletionSource.b(null)
                }
            }
            // e.f.a() always runs first. With Z set, the flag is cleared, the request gets d() and
            // its j_2 gets b(null), and nothing is stored.
            21 -> {
                val e = target as e0.m_2
                e.f.a()
                val surfaceRequest = data as q0_2
                if (e.f.Z) {
                    e.f.Z = false
                    surfaceRequest.d()
                    surfaceRequest.j_2.b(null)
                    return
                }
                // Request, extra and resolution are saved and Y is reset. If b() is false the
                // holder gets a fixed size equal to the request resolution, so a 1280x720 request
                // sets 1280x720.
                e.f.L = surfaceRequest
                e.f.Q = extra as L.d_2?
                val mResolution: Size = surfaceRequest.b
                e.f.H = mResolution
                e.f.Y = false

                if (!e.f.b()) {
                    X3.y_2.b("SurfaceViewImpl", "Wait for new Surface creation.")
                    e.f.v0.e.getHolder().setFixedSize(
                        mResolution.width, mResolution.height
                    )
                }
            }
            22 -> {
                val ref = target as Ref.ObjectRef<*>
                val s = data as i6.s_2
                val context = extra as Context
                // Skipped while the class is flagged as crashing; failures are reported, not thrown.
                if (!v6.a_2.b(i6.f_2::class.java)) {
                    // Calls a on the g_2 held in ref.element with t_2.SUBS and an e_2 built from s
                    // and context.
                    try {
                        (ref.element as i6.g_2).a(
                            i6.t_2.SUBS,
                            i6.e_2(s, context, 1)
                        )
                    } catch (th: Throwable) {
                        v6.a_2.a(i6.f_2::class.java, th)
                    }
                }
            }
            23 -> {
                val e = target as i6.k_2
                val productType = data as i6.t_2
                val runnable = extra as Runnable
                // Nothing runs while v6.a_2.b reports the class as flagged. Any throwable is
                // passed to v6.a_2.a, not thrown.
                if (!v6.a_2.b(i6.k_2::class.java)) {
                    try {
                        val listenerClass = e.f
                        // A dynamic proxy implementing e.f routes its calls to a T_2 holding e,
                        // productType and runnable.
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf<Class<*>>(listenerClass),
                            T_2(e, productType, runnable)
                        )
                        val clientClass = e.b
                        val queryMethod = e.j
                        var client: Any? = null
                        // client stays null when e is flagged or reading e.a throws, and M is
                        // still called with that null.
                        if (!v6.a_2.b(e)) {
                            try {
                                client = e.a
                            } catch (th: Throwable) {
                                v6.a_2.a(e, th)
                            }
                        }
                        i6.u_2.M(
                            clientClass, client, queryMethod, productType.type, listener
                        )
                    } catch (th: Throwable) {
                        v6.a_2.a(i6.k_2::class.java, th)
                    }
                }
            }
            24 -> {
                val e = target as i6.l_2
                val productType = data as i6.t_2
                val runnable = extra as Runnable
                // Same pattern as kind 23, but the proxy handler is an i6.j built from productType
                // and runnable, and M also receives a params object.
                if (!v6.a_2.b(i6.l_2::class.java)) {
                    try {
                        val listenerClass = e.o
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf<Class<*>>(listenerClass),
                            i6.j(
                                e,
                                arrayOf<Any>(productType, runnable),
                                1
                            )
                        )
                        val clientClass = e.b
                        val queryMethod = e.q
                        var client: Any? = null
                        if (!v6.a_2.b(e)) {
                            try {
                                client = e.a
                            } catch (th: Throwable) {
                                v6.a_2.a(e, th)
                            }
                        }
                        val paramsClass = e.k
                        var params: Any? = null
                        if (!v6.a_2.b(e)) {
                            try {
                                // Builds the query parameters for this product type.
                                params = i6.u_2.M(
                                    paramsClass,
                                    i6.u_2.M(
                                        paramsClass,
                                        i6.u_2.M(e.i, null, e.r),
                                        e.t,
                                        productType.type
                                    ),
                                    e.s
                                )
                            } catch (th: Throwable) {
                                v6.a_2.a(e, th)
                            }
                        }
                        i6.u_2.M(
                            clientClass, client, queryMethod, params, listener
                        )
                    } catch (th2: Throwable) {
                        v6.a_2.a(i6.l_2::class.java, th2)
                    }
                }
            }
            25 -> {
                val owner = target as pE
                val mediaPeriods = (data as E8.T_2).n()
                val collector = owner.j as k1.c_2
                val player = collector.Z
                val tracker = collector.Q
                // b is replaced on every run. e and f change only for a non-empty list, so an
                // empty list keeps the previous e and f.
                tracker.b = E8.Y_2.p(mediaPeriods)
                if (!mediaPeriods.isEmpty()) {
                    tracker.e = mediaPeriods[0] as v1.C_2
                    tracker.f = extra as v1.C_2
                }
                // d is computed only while null, from the player, b, e and a. q then receives
                // player.f0().
                if (tracker.d == null) {
                    tracker.d = c7.o_2.h(
                        player,
                        tracker.b as E8.Y_2?,
                        tracker.e as v1.C_2?,
                        tracker.a as c1.P_2?
                    )
                }
                tracker.q(player.f0())
            }
            26 -> {
                val e = target as i0_2
                val surfaceControl: AttachedSurfaceControl? =
                    (data as SurfaceView).getRootSurfaceControl()
                // Nothing happens when the SurfaceView has no root surface control. Otherwise a
                // new group is stored in e.L, the control is added, extra runs, and n2.B_2.g
                // receives the control.
                if (surfaceControl != null) {
                    val group: SurfaceSyncGroup = g6.a_2.m()
                    e.L = group
                    f1.a_2.j(
                        group.add(
                            surfaceControl,
                            B1.n_2(17)
                        )
                    )
                    (extra as androidx.camera.core.impl.N_2).run()
                    n2.B_2.g(
                        surfaceControl,
                        androidx.activity.q_2.f()
                    )
                }
            }
            // The callback goes into z.b and is mapped to the executor in z.c. Adding it again
            // keeps one set entry and replaces its executor.
            27 -> {
                val e = target as u.i_2
                val callback = extra as androidx.camera.core.impl.o_2
                (e.z.b as HashSet<Any?>).add(callback)
                (e.z.c as ArrayMap<Any?, Any?>).put(callback, data as Executor)
            }
            28 -> {
                val e = target as u.K_2
                X3.y_2.b(
                    "Camera2CapturePipeline",
                    "ScreenFlashTask#preCapture: invoking applyScreenFlashUi"
                )
                val screenFlashStartTimeMillis = System.currentTimeMillis()
                // The deadline is start plus 3 s, so a start of 1,000,000 ms gives 1,003,000 ms.
                val screenFlashUiCompletionTimeMillis = TimeUnit.SECONDS.toMillis(3) +
                        screenFlashStartTimeMillis

                // The reference's current value, which may be null, is passed with the deadline,
                // and extra is completed with null right after e.d.a returns.
                val screenFlashUi = (data as AtomicReference<*>).get() as H.i_2?
                e.d.a(
                    screenFlashUiCompletionTimeMillis,
                    screenFlashUi
                )

                (extra as m0.h_2<Void?>).b(null)
            }
            else -> {
                (target as v.f_2).a.onSurfacePrepared(
                    data as CameraCaptureSession,
                    extra as Surface
                )
            }
        }
    }
}
