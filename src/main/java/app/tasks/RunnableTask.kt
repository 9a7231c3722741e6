/*
 * Packs one deferred action into a Runnable. The kind code picks a branch, and target plus up to
 * three arguments are cast to the types that branch needs. Branches send a request and report the
 * outcome to a completer, release a preview surface, start billing calls through a reflective
 * proxy, release an audio track, run an app-event prediction model, or forward camera capture
 * events to a held callback. A wrong argument type for the kind fails with ClassCastException only
 * when run() executes, not at construction.
 */
package app.tasks

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioTrack
import android.os.Handler
import android.view.Surface
import audio.Pool
import billing.BillingWrapper
import billing.BillingWrapperV2
import billing.ProxyHandler
import billing.ReflectUtil
import billing.SkuParams
import callbacks.ReleaseTask
import camera.CallbackHolder
import capture.RequestForwarder
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import configure.RequestRelay
import crash.CrashGuard
import environment.Environment2
import futures.Completer
import futures.SurfaceCallback
import app.sdk.util.Logger2
import media.PlaybackCallback
import model.ModelRunner
import model.ModelType
import org.json.JSONObject
import prediction.PredictionHelper
import prediction.PredictionUtils
import prediction.ResultStore
import preview.TextureViewImpl
import results.ResultCallback
import sink.ReleaseListener
import utility.StringUtils
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.Executor

/**
 * Runs one of several deferred actions, picked by [kind], on the given objects.
 */
class RunnableTask(
        @JvmField val target: Any?,
        @JvmField val arg1: Any?,
        @JvmField val arg2: Any?,
        @JvmField val arg3: Any?,
        @JvmField val kind: Int
) : Runnable {

    /**
     * Each call runs one branch. Any kind other than 0 to 10 falls to the capture-failed branch.
     */
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // Kind 0 connects the target client, passing the callback from arg1, the executor from
            // arg2 and the listener from arg3.
            0 -> {
                val h = arg1 as ResultCallback
                val skuDetailsListener = arg3 as TakePhotoCallback
                (target as BillingClient).connect(h, arg2 as Executor, skuDetailsListener)
            }
            // Kind 1 sends the params and map through the forwarder's delegate. A RuntimeException
            // goes to the completer instead of propagating, while other Throwables escape run().
            1 -> {
                val c = arg1 as RequestParams
                val ah = arg2 as Map<*, *>
                val h = arg3 as Completer
                val forwarder = target as RequestForwarder
                try {
                    forwarder.delegate.sendRequest(c, ah)
                    // The completer is completed only after sendRequest returns normally.
                    h.complete(null)
                } catch (e: RuntimeException) {
                    h.fail(e)
                }
            }
            // Kind 2 follows the same steps as kind 1, but through the relay's delegate.
            2 -> {
                val c = arg1 as RequestParams
                val ah = arg2 as Map<*, *>
                val h = arg3 as Completer
                val relay = target as RequestRelay
                try {
                    relay.delegate.sendRequest(c, ah)
                    h.complete(null)
                } catch (e: RuntimeException) {
                    h.fail(e)
                }
            }
            3 -> {
                val client = target as AWSS3StoragePlugin
                // Kind 3 calls the plugin's static c with the plugin, the string and the two
                // consumers.
                AWSS3StoragePlugin.c(client, arg1 as String, arg2 as Consumer<String>, arg3 as Consumer<String>)
            }
            4 -> {
                val surfaceCallback = arg2 as SurfaceCallback?
                val textureCallback = arg3 as SurfaceTextureCallback?
                val view = target as TextureViewImpl
                // Kind 4 cancels and clears any pending listener before releasing the surface.
                Logger2.debug("TextureViewImpl", "Safe to release surface.")
                val listener = view.mListener
                if (listener != null) {
                    listener.cancel()
                    view.mListener = null
                }
                (arg1 as Surface).release()
                // The stored callbacks are cleared only if they are the very objects passed in, so
                // a newer callback set meanwhile stays in place.
                if (view.mSurfaceListener === surfaceCallback) {
                    view.mSurfaceListener = null
                }
                if (view.mSurfaceTextureListener === textureCallback) {
                    view.mSurfaceTextureListener = null
                }
            }
            5 -> {
                val billingManager = target as BillingWrapper
                val runnable = arg1 as Runnable?
                val complete = arg2 as SkuParams
                val orderObj = arg3 as ArrayList<Any>
                // Kind 5 does nothing once CrashGuard tracks the wrapper class. Otherwise it
                // builds a dynamic proxy of the wrapper's interface, handled in mode 0 with the
                // runnable. It then builds params and reflectively invokes the wrapper's method
                // with those params and the proxy. Any Throwable is reported against the class.
                if (!CrashGuard.isTracked(BillingWrapper::class.java)) {
                    try {
                        val obj = billingManager.proxyInterface
                        val callback = Proxy.newProxyInstance(
                            obj.classLoader, arrayOf(obj), ProxyHandler(billingManager, runnable, 0))
                        val builder = billingManager.builder
                        val params = builder.build(complete, orderObj)
                        var instance: Any? = null
                        // The instance stays null if the wrapper is tracked or reading it throws,
                        // and the invoke then receives a null instance.
                        if (!CrashGuard.isTracked(billingManager)) {
                            try {
                                instance = billingManager.instance
                            } catch (e: Throwable) {
                                CrashGuard.report(billingManager, e)
                            }
                        }
                        ReflectUtil.invoke(
                            billingManager.billingClass,
                            instance,
                            billingManager.method,
                            params,
                            callback
                        )
                    } catch (e: Throwable) {
                        CrashGuard.report(BillingWrapper::class.java, e)
                    }
                }
            }
            // Kind 6 mirrors kind 5 with three differences: the runnable is wrapped in an array,
            // the handler uses mode 1, and params come from createParams.
            6 -> {
                val obj = target as BillingWrapperV2
                val runnable = arg1 as Runnable
                val params = arg2 as SkuParams
                val orderObj = arg3 as ArrayList<Any>
                if (!CrashGuard.isTracked(BillingWrapperV2::class.java)) {
                    try {
                        val localObject = obj.proxyInterface
                        val callback = Proxy.newProxyInstance(
                            localObject.classLoader, arrayOf(localObject), ProxyHandler(obj, arrayOf<Any>(runnable), 1))
                        // This return exits run() entirely, so a null from createParams skips the
                        // invoke.
                        val param = obj.createParams(params, orderObj) ?: return
                        var instance: Any? = null
                        if (!CrashGuard.isTracked(obj)) {
                            try {
                                instance = obj.instance
                            } catch (e: Throwable) {
                                CrashGuard.report(obj, e)
                            }
                        }
                        ReflectUtil.invoke(
                            obj.billingClass,
                            instance,
                            obj.method,
                            param,
                            callback
                        )
                    } catch (e: Throwable) {
                        CrashGuard.report(BillingWrapperV2::class.java, e)
                    }
                }
            }
            7 -> {
                val track = target as AudioTrack
                val callback = arg1 as PlaybackCallback?
                val handler = arg2 as Handler
                val releaseListener = arg3 as ReleaseListener?
                try {
                    // The finally block below runs the callback post and pool bookkeeping even if
                    // flush or release throws.
                    track.flush()
                    track.release()
                } finally {
                    // The post is skipped when there is no callback or the handler's looper thread
                    // has died.
                    if (callback != null && handler.looper.thread.isAlive) {
                        handler.post(ReleaseTask(29, callback, releaseListener))
                    }
                    synchronized(Pool.lock) {
                        // The counter is decremented under Pool.lock. With two pending releases,
                        // the first run leaves 1 and nothing happens. The second reaches 0, shuts
                        // the executor down and clears it.
                        if (--Pool.pendingReleases == 0) {
                            Pool.releaseExecutor.shutdown()
                            Pool.releaseExecutor = null
                        }
                    }
                }
            }
            8 -> {
                val json = target as JSONObject?
                val buttonText = arg1 as String
                val helper = arg2 as PredictionHelper
                val key = arg3 as String?
                if (!CrashGuard.isTracked(PredictionHelper::class.java)) {
                    // The inner catch swallows every Exception, so this outer catch only reports
                    // Throwables that are not Exceptions, such as Errors.
                    try {
                        try {
                            // Kind 8 skips the model entirely when no features can be extracted
                            // from the JSON.
                            val defaultLocale = StringUtils.textFor(Environment2.current()).lowercase(Locale.getDefault())
                            val features = PredictionUtils.extractFeatures(json, defaultLocale)
                            val str = PredictionUtils.buildText(buttonText, helper.eventName, defaultLocale)
                            if (features != null) {
                                val predictions = ModelRunner.predict(
                                    ModelType.MTML_APP_EVENT_PREDICTION, arrayOf(features), arrayOf(str))
                                if (predictions != null) {
                                    // One input is sent, so the first label is its prediction. An
                                    // empty result would throw here and be swallowed by the inner
                                    // catch.
                                    val label = predictions[0]
                                    ResultStore.save(key, label)
                                    // The label is stored under the key in every case, but it is
                                    // recorded only when it is not "other".
                                    if ("other" != label) {
                                        PredictionUtils.record(label, buttonText, features)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // a failed prediction is skipped
                        }
                    } catch (e: Throwable) {
                        CrashGuard.report(PredictionHelper::class.java, e)
                    }
                }
            }
            // Kinds 9 and 10, and every other kind, cast the holder's callback to CaptureCallback
            // and forward completed, progressed or failed capture events with the session, request
            // and result or failure.
            9 -> ((target as CallbackHolder).callback as CameraCaptureSession.CaptureCallback).onCaptureCompleted(
                arg1 as CameraCaptureSession, arg2 as CaptureRequest, arg3 as TotalCaptureResult)
            10 -> ((target as CallbackHolder).callback as CameraCaptureSession.CaptureCallback).onCaptureProgressed(
                arg1 as CameraCaptureSession, arg2 as CaptureRequest, arg3 as CaptureResult)
            else -> ((target as CallbackHolder).callback as CameraCaptureSession.CaptureCallback).onCaptureFailed(
                arg1 as CameraCaptureSession, arg2 as CaptureRequest, arg3 as CaptureFailure)
        }
    }
}
