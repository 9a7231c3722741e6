/*
 * Holds eight untyped slots whose meaning depends on the constructor and method in use. The same
 * fields serve as a settings-and-mapper transform holder, as the pending-task and
 * delegate-creation state of a map fragment, as inputs for a signal map and as the arguments of a
 * web view load. Each method casts the slots to the types it expects, so it only works on an
 * instance set up with matching objects. A mismatched slot fails at its first cast.
 */
@file:Suppress("UNCHECKED_CAST")

package app.network.trace

import adconfig.AdSettings
import adsruntime.AdsRuntime
import android.app.Activity
import android.content.Context
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.RemoteException
import availability.ServicesUnavailableException
import callbacks.DelegateListener
import com.google.android.gms.internal.ads.Ce
import com.google.android.gms.internal.ads.Cm
import com.google.android.gms.internal.ads.Ee
import com.google.android.gms.internal.ads.Hd
import com.google.android.gms.internal.ads.J4_2
import com.google.android.gms.internal.ads.N4_2
import com.google.android.gms.internal.ads.Qs
import com.google.android.gms.internal.ads.S4_2
import com.google.android.gms.internal.ads.Sk
import com.google.android.gms.internal.ads.Vs
import com.google.android.gms.internal.ads.c5_2
import com.google.android.gms.internal.ads.h4_2
import com.google.android.gms.internal.ads.j6_2
import com.google.android.gms.internal.ads.kw
import com.google.android.gms.internal.ads.n6_2
import com.google.android.gms.internal.ads.ze
import com.google.android.gms.internal.ads.zq
import com.google.android.gms.maps.SupportMapFragment
import com.google.common.util.concurrent.C_2
import common.Maybe
import config.HolderLambda
import config.InitState
import config.Settings
import config.Transforms
import errors.RemoteRuntimeException
import handler.EventHandler
import lambda.ValueLambda
import layout.SizeSpec
import lifecycle.ActivityWrapper
import lifecycle.Task
import maps.MapDelegate
import mapsapi.MapReadyCallback
import mapsapi.MapsSetup
import signals.SignalSource
import state.StateEntry
import timing.TimingStats
import util.CreatorLookup
import versioning.VersionInfo
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import kotlin.jvm.internal.Lambda

class ViewLoaderHolder : kw {
    var delegate: Any? = null
    var savedState: Any? = null
    var pendingTasks: Any? = null
    var fragment: Any? = null
    var activeListener: Any? = null
    var activity: Any? = null
    var listener: Any? = null
    var pendingCallbacks: Any? = null

    /**
     * Stores all eight slots as given. Note that listener is the fourth parameter, ahead of
     * fragment, unlike the field order.
     */
    constructor(
        delegate: Any?,
        savedState: Any?,
        pendingTasks: Any?,
        listener: Any?,
        fragment: Any?,
        activeListener: Any?,
        activity: Any?,
        pendingCallbacks: Any?,
    ) {
        this.delegate = delegate
        this.savedState = savedState
        this.pendingTasks = pendingTasks
        this.listener = listener
        this.fragment = fragment
        this.activeListener = activeListener
        this.activity = activity
        this.pendingCallbacks = pendingCallbacks
    }

    /**
     * Sets up the transform holder: delegate and fragment both keep the settings, savedState keeps
     * the mapper, pendingTasks starts as Transforms.INITIAL, and the state starts at
     * NOT_INITIALIZED with a HolderLambda in activity.
     */
    constructor(settings: Settings, mapper: Function1<*, *>) {
        val initial = Transforms.INITIAL
        delegate = settings
        savedState = mapper
        pendingTasks = initial
        fragment = settings
        activeListener = InitState.NOT_INITIALIZED
        activity = HolderLambda(this, 1)
    }

    /**
     * Leaves every slot null; startTask then creates pendingTasks when first needed.
     */
    constructor()

    /**
     * Advances the state and installs the value. A null value resets fragment to the settings and
     * uses a HolderLambda. A non-null value is wrapped in a ValueLambda and passed through the
     * mapper held in savedState.
     */
    fun update(value: Any?) {
        val state = activeListener as InitState
        // Example: a holder built from settings starts NOT_INITIALIZED, so the first update yields
        // INITIALIZED and every later one yields EXPLICIT_INSTANCE.
        val nextState: InitState = when (state) {
            InitState.NOT_INITIALIZED -> InitState.INITIALIZED
            else -> InitState.EXPLICIT_INSTANCE
        }
        activeListener = nextState
        pendingCallbacks = value
        val lambda: Lambda<*>
        if (value == null) {
            fragment = delegate as Settings
            lambda = HolderLambda(this, 0)
        } else {
            lambda = ValueLambda(value, 8)
        }
        activity = lambda
        var mapper: Function1<*, *>? = null
        if (value != null) {
            // The mapper may return null, in which case listener falls back to Transforms.NONE; it
            // is not invoked for a null value.
            mapper = (savedState as Function1<Any?, Any?>).invoke(value) as Function1<*, *>?
        }
        listener = mapper ?: Transforms.NONE
    }

    fun setEntry(entry: StateEntry) {
        pendingCallbacks = entry
    }

    fun setHandler(handler: EventHandler) {
        activity = handler
    }

    /**
     * Pops tasks from the end while the last one's currentState() is at least state, and stops at
     * the first lower one; earlier tasks are not examined. Example: states [1, 3, 4] with state 3
     * leave [1]. pendingTasks must already be a LinkedList.
     */
    fun trimTasks(state: Int) {
        while (!(pendingTasks as LinkedList<*>).isEmpty() &&
            ((pendingTasks as LinkedList<*>).last as Task).currentState() >= state
        ) {
            (pendingTasks as LinkedList<*>).removeLast()
        }
    }

    /**
     * With a delegate present, the task runs at once and nothing is queued. Otherwise the task is
     * queued and any saved-instance bundle is merged into savedState: the first is cloned, and
     * later ones are added with putAll, so newer keys overwrite older ones.
     */
    fun startTask(savedInstanceState: Bundle?, task: Task) {
        if (delegate != null) {
            task.run()
            return
        }
        if (pendingTasks == null) {
            pendingTasks = LinkedList<Task>()
        }
        (pendingTasks as LinkedList<Task>).add(task)
        if (savedInstanceState != null) {
            val current = savedState as Bundle?
            if (current == null) {
                savedState = savedInstanceState.clone() as Bundle
            } else {
                current.putAll(savedInstanceState)
            }
        }
        // Promotes listener to activeListener before createDelegate, which proceeds only when it
        // is non-null.
        activeListener = listener as DelegateListener?
        createDelegate()
    }

    /**
     * Does nothing unless an activity and a listener are set and no delegate exists yet. Otherwise
     * MapsSetup is initialized, the creator for the activity builds a fragment delegate, the
     * listener is notified with a MapDelegate, each queued callback is added to delegate, and the
     * list is cleared.
     */
    fun createDelegate() {
        val currentActivity = activity as Activity?
        if (currentActivity != null && activeListener != null && delegate == null) {
            try {
                val initialized = MapsSetup.initialized
                // Locking on MapsSetup's class serializes initialization across threads.
                synchronized(MapsSetup::class.java) {
                    MapsSetup.initialize(currentActivity)
                }
                val creator = CreatorLookup.forActivity(activity as Activity)
                val hostActivity = activity as Activity
                // A null fragment delegate ends the call here, leaving the listener unnotified and
                // the callbacks still queued.
                val fragmentDelegate = creator.newFragmentDelegate(ActivityWrapper(hostActivity)) ?: return
                (activeListener as DelegateListener).onCreated(MapDelegate(fragment as SupportMapFragment, fragmentDelegate))
                val callbacks = pendingCallbacks as ArrayList<MapReadyCallback>
                for (callback in callbacks) {
                    (delegate as MapDelegate).addCallback(callback)
                }
                callbacks.clear()
                return
            } catch (e: RemoteException) {
                throw RemoteRuntimeException(e)
            } catch (e: ServicesUnavailableException) {
                return
            }
        }
    }

    /**
     * Builds a string-keyed map from the holder's slots. The keys set before the timing check are
     * always present. The timing, network and video keys appear only when activity holds
     * TimingStats, and nt and the video keys also need fragment and activeListener respectively.
     */
    fun collectSignals(): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        val info = delegate as Qs
        val source = (savedState as SignalSource).optional as Maybe
        // Used unchanged when the optional taken from savedState is empty.
        var signalInfo: h4_2 = Vs.a
        if (source.isPresent()) {
            signalInfo = source.get() as h4_2
        }
        map["v"] = info.a
        map["gms"] = info.c
        map["int"] = signalInfo.p0()
        map["attts"] = signalInfo.o0().y()
        map["att"] = signalInfo.o0().A()
        map["attkid"] = signalInfo.o0().B()
        map["up"] = (listener as S4_2).a
        // A new Throwable is stored under t, capturing the stack of this call.
        map["t"] = Throwable()
        val stats = activity as TimingStats?
        if (stats != null) {
            map["tcq"] = stats.tcq
            map["tpq"] = stats.tpq
            map["tcv"] = stats.tcv
            map["tpv"] = stats.tpv
            map["tchv"] = stats.tchv
            map["tphv"] = stats.tphv
            map["tcc"] = stats.tcc
            map["tpc"] = stats.tpc
            val network = fragment as N4_2?
            if (network != null) {
                // Transport checked in order: 4 -> 2, 1 -> 1, 0 -> 0, otherwise -1
                val type = synchronized(N4_2::class.java) {
                    // The capabilities are read under a lock on N4_2's class, and null yields -1.
                    // Example: capabilities with both transport 1 and transport 0 give 1, since 1
                    // is tested first.
                    val capabilities = network.L as NetworkCapabilities?
                    if (capabilities != null) {
                        if (capabilities.hasTransport(4)) {
                            2L
                        } else if ((network.L as NetworkCapabilities).hasTransport(1)) {
                            1L
                        } else if ((network.L as NetworkCapabilities).hasTransport(0)) {
                            0L
                        } else {
                            -1L
                        }
                    } else {
                        -1L
                    }
                }
                map["nt"] = type
            }
            val video = activeListener as c5_2?
            if (video != null) {
                // vs is b - a when d is set and -1 otherwise; for example, a = 100 and b = 250
                // give 150.
                map["vs"] = if (video.d) video.b - video.a else -1L
                // c is reported and then reset to -1, so a second call with no new count reports
                // -1.
                val count = video.c
                video.c = -1L
                map["vf"] = count
            }
        }
        return map
    }

    /**
     * Creates a web view through Hd.b with an all-zero SizeSpec, passing the holder's slots as
     * context, settings, version info, reporter and signals. It then attaches a Ce built on the
     * returned future, starts loading the URL string in pendingCallbacks and returns the future.
     * This needs the eight-argument constructor with those types, and the method is declared to
     * throw Ee.
     */
    @Throws(Ee::class)
    override fun zza_5(): C_2 {
        val webViewFactory = AdsRuntime.INSTANCE.webViewFactory
        val sizeSpec = SizeSpec(0, 0, 0)
        val adOptions = n6_2()
        val context = delegate as Context
        val adSettings = pendingTasks as AdSettings
        val versionInfo = listener as VersionInfo
        val reporter = activeListener as zq
        val signals = activity as Sk
        val webView: ze = Hd.b(
            sizeSpec, versionInfo, context, savedState as J4_2, null, adOptions, null, signals,
            fragment as Cm, null, null, reporter, adSettings, "", false, false,
        )
        val future = j6_2(webView)
        // The Ce wraps the same future that is returned, and it is set on the view before loadUrl
        // starts.
        webView.r().Z = Ce(future, 0)
        webView.loadUrl(pendingCallbacks as String)
        return future
    }
}
