/*
 * Lets one Callable type run several unrelated tasks, chosen by an integer mode: call() casts
 * payload to the type that mode expects and runs the matching branch. Mode 0 runs a Runnable, mode
 * 4 renders a weakly held view to a Base64 JPEG, and mode 3 checks a worker's thread and then
 * throws. Any mode outside 0 to 7 refreshes a SessionClient under its lock. A payload whose type
 * does not match its mode fails with ClassCastException.
 */
package common

import measurement.Checks
import measurement.MeasurementInput
import measurement.ServiceBridge
import measurement.ServiceRequest
import measurement.Worker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.Base64
import android.view.View

import ads.AdRuntime
import ads.AdTask

import com.google.android.gms.internal.ads.I4_2
import com.google.android.gms.internal.ads.J4_2
import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.internal.measurement.H1_2

import links.UriHandler
import links.UriHandlerProvider

import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

import session.SessionClient
import signals.ViewSignalsSource
import webkit.JsReplyProxyAdapter

class TaskCallable(
    @JvmField val payload: Any,
    @JvmField val mode: Int
) : Callable<Any?> {
    /**
     * The view is held through a WeakReference so that a queued task does not keep it alive.
     */
    constructor(view: View) : this(WeakReference(view), 4)
    /**
     * Only the bridge is kept. The request and the name are discarded.
     */
    constructor(bridge: ServiceBridge, request: ServiceRequest, name: String) : this(bridge, 3)
    override fun call(): Any? = when (mode) {
        0 -> {
            (payload as Runnable).run()
            null
        }
        1 -> JsReplyProxyAdapter().apply { boundary = payload as JsReplyProxyBoundaryInterface }
        2 -> H1_2((payload as MeasurementInput).value)
        3 -> {
            payload as ServiceBridge
            payload.host.checkReady()
            val worker: Worker = payload.host.worker
            Checks.requireInitialized(worker)
            worker.assertOnThread()
            // Even when every check before it passes, mode 3 ends by throwing, so it never returns
            // a value.
            throw IllegalStateException("Unexpected call on client side")
        }
        4 -> {
            val view: View? = (payload as WeakReference<*>).get() as View?
            if (view == null || view.getWidth() == 0 || view.getHeight() == 0) "" else {
                val bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                view.draw(canvas)
                val outputStream = ByteArrayOutputStream()
                // A quality of 10 out of 100 gives small, coarse output. The flag 2 in the next
                // call is Base64.NO_WRAP, which keeps the result on one line.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, outputStream)
                Base64.encodeToString(outputStream.toByteArray(), 2)
            }
        }
        5 -> {
            payload as AdTask
            J4_2(I4_2.u(payload.context, B1_2(payload.settings.identifier)))
        }
        6 -> {
            val provider: UriHandlerProvider = UriHandler.provider
            val handler: UriHandler = AdRuntime.current.uriHandler
            UriHandler.resolve(payload as Uri)
        }
        7 -> (payload as ViewSignalsSource).getViewSignals()
        else -> {
            payload as SessionClient
            // The refresh runs while holding the client's own monitor. Only a client with a
            // connection is refreshed, and an expired one is reset and its retryCount set back to
            // 0. The branch always returns null.
            synchronized(payload) {
                if (payload.connection != null) {
                    payload.refresh()
                    if (payload.isExpired()) {
                        payload.reset()
                        payload.retryCount = 0
                    }
                }
                null
            }
        }
    }
}
