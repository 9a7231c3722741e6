/*
 * Packs a deferred action into a Runnable as an integer code plus two untyped objects. run casts
 * target and argument to the types that code expects and acts on them. The actions cover several
 * areas: pushing values to observers, capture-result callbacks, GL surface setup for single and
 * dual texture processors, swapping a player's video surface, recorder source-state changes,
 * executor forwarding and quality notifications. Capture codes 7 and 9 chain into codes 13 and 11
 * by posting a new DispatchRunnable onto the picture request's own executor. A target or argument
 * that does not match its code fails the cast when run executes, not when the object is built.
 */
package app.tasks

import actions.ImageDelivery
import actions.SurfaceRequestListener
import adapters.RendererHolder
import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size
import android.view.Surface
import androidx.camera.core.impl.J0_2
import androidx.camera.core.impl.K0_2
import androidx.camera.core.impl.k0_2
import app.sdk.util.Logger2
import app.sdk.util.StateChecks
import bridge.EventListenerImpl
import bridge.RendererBase
import bridge.VideoEventDispatcher
import capture.CaptureListener
import capture.CaptureQueue
import capture.CaptureTracker
import capture.PictureRequest
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.ads.JD
import common.PublishedValue
import display.VideoSurfaceOwner
import effects.OutputSurface
import effects.ProcessorSurface
import effects.QueuedRequest
import effects.SurfaceReleaseCallback
import effects.TextureProcessor
import executors.TaskExecutor
import functional.ValueConsumer
import futures.ResultFuture
import futures.ResultSetter
import glutil.GlChecks
import handlers.OutputListener
import media.VideoDimensions
import overlay.DualSurfaceReleaseCallback
import overlay.DualTextureProcessor
import playback.QualityLevel
import playback.QualityNotifier
import player.AnalyticsEvent
import player.PlayerListener
import player.VideoSizeEvent
import recording.EncoderSurfaceHost
import recording.RecordingEvent
import recording.RecordingSession
import recording.SessionCallback
import recording.SourceState
import recording.VideoOutputStage
import recording.VideoRecorder
import source.PeriodId
import threads.ThreadChecks
import timing.TimeUtil
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/** Runs one of several deferred actions, chosen by [flag], on [target] with [argument]. */
class DispatchRunnable(@JvmField val flag: Int, @JvmField val target: Any?, @JvmField val argument: Any?) :
    Runnable {
    override fun run() {
        // Codes 0 through 28 each have a branch. Any other value, including a negative one, falls
        // to the final branch, which treats target as a QualityNotifier.
        when (flag) {
        // Codes 0 and 1 differ only in how target is cast. Both pass it to the same method on
        // argument.
        0 -> {val value = target as PublishedValue
            val observable = argument as k0_2<Any?>
            observable.f(value)
        }
        1 -> {val update = target as StateUpdate
            val observable = argument as k0_2<Any?>
            observable.f(update)
        }
        // Code 2 hands the surface request straight to the handler on whichever thread runs this
        // Runnable.
        2 -> (target as SurfaceRequestHandler).onSurfaceRequested(argument as SurfaceProviderRequest)
        3 -> {
            ((target as RendererHolder).owner as RendererBase).eventListener as EventListenerImpl
        }
        4 -> {
            val dispatcher = target as VideoEventDispatcher
            val level = TimeUtil.level
            val player = dispatcher.listener.player
            val size = argument as VideoDimensions
            // The new size is stored on the player before event 25 is sent, so listeners that read
            // player.videoSize while handling the event see the new value.
            player.videoSize = size
            player.listeners.sendEvent(25, VideoSizeEvent(size))
        }
        5 -> {
            val dispatcher = target as VideoEventDispatcher
            val lock = argument as JD
            synchronized(lock) {

            }
            val listener = dispatcher.listener
            val level = TimeUtil.level
            val collector = listener.player.analyticsCollector
            // The event time comes from the collector's reading period, so the analytics event
            // sent with code 1020 is stamped against that period and carries the argument.
            val eventTime = collector.eventTimeFor(collector.periodTracker.readingPeriod as PeriodId)
            collector.send(eventTime, 1020, AnalyticsEvent(6, eventTime, lock))
        }
        6 -> {
            // Codes 6 through 9 start the same way: they require the main thread and check whether
            // the tracker was aborted. Code 6 closes an image that arrives after an abort instead
            // of delivering it.
            val listener = target as CaptureListener
            val tracker = listener.tracker
            ThreadChecks.checkMainThread()
            val image = argument as CapturedImage
            if (tracker.aborted) {
                image.close()
            } else {
                // The capture-completion future must already be done; the final result may only
                // follow onImageCaptured. markResultDelivered is called before the hand-off, and
                // delivery runs on the request's executor rather than on the main thread.
                StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", tracker.captureCompletion.future.isDone)
                tracker.markResultDelivered()
                val request = tracker.request
                request.executor.execute(ImageDelivery(request, image))
            }
        }
        7 -> {
            val listener = target as CaptureListener
            val tracker = listener.tracker
            ThreadChecks.checkMainThread()
            if(tracker.aborted) return
            StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", tracker.captureCompletion.future.isDone)
            tracker.markResultDelivered()
            val request = tracker.request
            val output = argument as SavedOutput
            // The saved output is not delivered here. It is posted as code 13 onto the request's
            // executor, which calls onImageSaved there.
            request.executor.execute(DispatchRunnable(13,request,output))
        }
        8 -> {
            val listener = target as CaptureListener
            val tracker = listener.tracker
            ThreadChecks.checkMainThread()
            if(tracker.aborted) return
            val request = tracker.request
            val bitmap = argument as Bitmap
            // A postview bitmap skips the completion check and markResultDelivered, so it is not
            // counted as the tracker's final result. It is posted as code 12.
            request.executor.execute(DispatchRunnable(12,request,bitmap))
        }
        9 -> {
            val listener = target as CaptureListener
            val tracker = listener.tracker
            ThreadChecks.checkMainThread()
            if(tracker.aborted) return
            StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", tracker.captureCompletion.future.isDone)
            tracker.markResultDelivered()
            val failure = argument as CaptureFailure
            ThreadChecks.checkMainThread()
            val request = tracker.request
            // A failure counts as the final result, just as a saved output does, and is posted as
            // code 11 for onError.
            request.executor.execute(DispatchRunnable(11, request, failure))
        }
        10 -> {
            val queue = target as CaptureQueue
            val pending = queue.pendingRequests
            // The tracker is removed from the queue's pending collection; nothing else about the
            // queue changes.
            pending.remove(argument as CaptureTracker)
        }
        11 -> {
            val request = target as PictureRequest
            val callback = request.callback
            // Codes 11, 12 and 13 react differently to a missing callback. Code 11 throws
            // IllegalStateException, code 12 silently skips the postview, and code 13 fails in
            // requireNonNull with a NullPointerException.
            if( callback == null) {
                throw IllegalStateException("One and only one callback is allowed.")
            }
            callback.onError(argument as CaptureFailure)
        }
        12 -> {
            val request = target as PictureRequest
            val callback = request.callback
            callback?.onPostviewBitmapAvailable(argument as Bitmap)
        }
        13 -> {
            val request = target as PictureRequest
            val callback = request.callback
            Objects.requireNonNull(callback)
            val output = argument as SavedOutput
            Objects.requireNonNull(output)
            callback.onImageSaved(output)
        }
        14 -> {
            val owner = target as VideoSurfaceOwner
            val oldTexture = owner.surfaceTexture
            val oldSurface = owner.surface
            val texture = argument as SurfaceTexture
            // The new texture and surface are stored on the owner before the listeners are told.
            // The old pair is released only after every player has switched, so no player is left
            // holding a released surface. The CopyOnWriteArrayList is iterated over a snapshot, so
            // listeners added during the loop are not visited.
            val surface = Surface(texture)
            owner.surfaceTexture = texture
            owner.surface = surface
            for (listener in owner.listeners as CopyOnWriteArrayList<PlayerListener>) {
                listener.player.setVideoSurface(surface)
            }
            if(oldTexture != null) {
                oldTexture.release()
            }
            if(oldSurface != null) {
                oldSurface.release()
            }
        }
        15 -> {
            val setter = target as ResultSetter<Any?>
            // The setter is completed with null first, and only then is the argument future
            // cancelled with interruption allowed.
            setter.set(null)
            val future = argument as ResultFuture<*>
            future.cancel(true)
        }
        16 -> {
            val processor = target as TextureProcessor
            val queued = processor.queuedRequests
            queued.add(argument as QueuedRequest)
        }
        17 -> {
            val processor = target as TextureProcessor
            val executor = processor.glExecutor
            val output = argument as OutputSurface
            // The output's surface is obtained on the GL executor with an OutputListener tied to
            // this processor. It is registered with the renderer and recorded in outputSurfaces
            // under the same OutputSurface key, so later lookups by that output find it.
            val surface = output.getSurface(executor, OutputListener(1, processor, output))
            val renderer = processor.renderer
            renderer.registerOutputSurface(surface)
            val outputs = processor.outputSurfaces
            outputs[output] = surface
        }
        18 -> {
            val processor = target as TextureProcessor
            // inputCount is increased before the renderer checks. The checks require an
            // initialized renderer and the renderer's GL thread as the current thread.
            processor.inputCount++
            val renderer = processor.renderer
            GlChecks.checkInitialized(renderer.initialized as AtomicBoolean, true)
            GlChecks.checkGlThread(renderer.glThread as Thread)
            val textureId = renderer.textureId
            val surfaceTexture = SurfaceTexture(textureId)
            val request = argument as SurfaceProviderRequest
            val size: Size = request.resolution
            // The buffer size is set from the request's resolution before the Surface is created.
            // For example, a 1920x1080 request gives the texture 1920x1080 buffers.
            surfaceTexture.setDefaultBufferSize(size.width, size.height)
            val surface = Surface(surfaceTexture)
            val listener = SurfaceRequestListener(5, processor, request)
            val executor = processor.glExecutor
            // The request listener is added before provideSurface, and frame-available callbacks
            // are posted through glHandler, so they reach the processor on its GL handler.
            request.addListener(executor, listener)
            request.provideSurface(surface, executor, SurfaceReleaseCallback(processor, request, surfaceTexture, surface))
            surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler)
        }
        19 -> {
            val output = target as OutputSurface
            val consumerRef = argument as AtomicReference<*>
            val consumer = consumerRef.get() as ValueConsumer<OutputEvent>
            consumer.accept(OutputEvent(output))
        }
        20 -> {
            val processor = target as DualTextureProcessor
            processor.inputCount++
            val request = argument as SurfaceProviderRequest
            val renderer = processor.renderer
            GlChecks.checkInitialized(renderer.initialized as AtomicBoolean, true)
            GlChecks.checkGlThread(renderer.glThread as Thread)
            val primary = request.primary
            // primary selects which of the renderer's two texture ids backs this input. Otherwise
            // the setup matches code 18.
            val textureId = if (primary) renderer.primaryTextureId else renderer.secondaryTextureId
            val surfaceTexture = SurfaceTexture(textureId)
            val size: Size = request.resolution
            surfaceTexture.setDefaultBufferSize(size.width, size.height)
            val surface = Surface(surfaceTexture)
            val callback = DualSurfaceReleaseCallback(processor, surfaceTexture, surface)
            request.provideSurface(surface, processor.glExecutor, callback)
            // Both textures are stored, but only the secondary texture gets a frame-available
            // listener. Frames on the primary input therefore do not call the processor back
            // directly.
            if (primary) {
                processor.primaryTexture = surfaceTexture
            } else {
                processor.secondaryTexture = surfaceTexture
                surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler)
            }
        }
        21 -> {
            val processor = target as DualTextureProcessor
            val executor = processor.glExecutor
            val output = argument as OutputSurface
            // Code 21 is the same registration as code 17, done for the dual processor and with
            // OutputListener code 2.
            val surface = output.getSurface(executor, OutputListener(2, processor, output))
            processor.renderer.registerOutputSurface(surface)
            processor.outputSurfaces[output] = surface
        }
        22 -> {
            val serviceFlag = JobInfoSchedulerService.H
            (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
        }
        23 -> {
            val recorder = target as VideoRecorder
            val previous = recorder.videoSourceState
            val state = argument as SourceState
            // The new state is stored before it is compared with the previous one. A repeat of the
            // same state only logs.
            recorder.videoSourceState = state
            if (previous != state) {
                Logger2.debug("Recorder", "Video source has transitioned to state: " + state)
                if (state == SourceState.INACTIVE) {
                    // With no active recording, a pending source timeout is cancelled at most
                    // once, guarded by its cancelled flag, and then cleared before streaming is
                    // turned off. With an active recording, pendingStop is set and the running
                    // session, if any, is finalized with code 4.
                    if (recorder.activeRecording == null) {
                        val timeout = recorder.sourceTimeout
                        if (timeout != null) {
                            if (!timeout.cancelled) {
                                timeout.cancelled = true
                                val future: Future<*>? = timeout.timeoutFuture as ScheduledFuture<*>?
                                if (future != null) {
                                    future.cancel(false)
                                    timeout.timeoutFuture = null
                                }
                            }
                            recorder.sourceTimeout = null
                        }
                        recorder.setStreaming(false)
                    } else {
                        recorder.pendingStop = true
                        val session = recorder.runningSession
                        if (session != null) {
                            recorder.finalizeRecording(session, 4, null)
                        }
                    }
                } else if (state == SourceState.ACTIVE_NON_STREAMING) {
                    val startFuture = recorder.sourceStartFuture
                    // The encoder is signalled only when a start future exists and cancel(false)
                    // succeeds. A future that has already completed or been cancelled returns
                    // false, so no signal is sent.
                    if (startFuture != null && startFuture.cancel(false)) {
                        val encoder = recorder.videoEncoder
                        if (encoder != null) {
                            VideoRecorder.signalEncoder(encoder)
                        }
                    }
                }
            } else {
                Logger2.debug("Recorder", "Video source transitions to the same state: " + state)
            }
        }
        24 -> {
            val runnable = argument as Runnable
            (target as TaskExecutor).execute(runnable)
        }
        25 -> (target as RecordingSession).eventListener.accept(argument as RecordingEvent)
        26 -> {
            val stage = target as VideoOutputStage
            val surface = stage.deferredSurface
            // Identity comparison (===) resets the pipeline only when the argument is the very
            // surface the stage still holds. A notification about an older or different surface is
            // ignored.
            if ((argument as ProcessorSurface) === surface) {
                stage.resetPipeline()
            }
        }
        27 -> {
            val callback = target as SessionCallback
            val builder: J0_2 = argument as K0_2
            (builder.b.f as ArrayList<Any?>).remove(callback)
            // The callback is removed from both collections held by the argument, so neither one
            // keeps a reference to it.
            builder.e.remove(callback)
        }
        28 -> {
            val wrapper = (target as EncoderSurfaceHost).encoderWrapper
            val surface = argument as Surface
            // Code 28 points the wrapped encoder at the given input surface.
            wrapper.encoder.setInputSurface(surface)
        }
        else -> {
            val notifier = target as QualityNotifier
            val quality = argument as QualityLevel
            val player = notifier.player
            val listeners = player.listeners
            // Every listener receives the player's instance and the same quality value, in list
            // order.
            for (listener in listeners) {
                listener.onPlaybackQualityChange(player.instance, quality)
            }
        }
        }
    }

}
