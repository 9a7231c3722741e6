/*
 * Dispatches one adapter object over many callback interfaces, picking the branch in each method
 * by the kind set at construction and casting target to whatever that branch expects. Camera
 * branches hand a Completer to the camera component held in target and return a label string.
 * Player and metrics branches deliver target to a listener, and location and file branches forward
 * results to fragment handlers. onDownloaded parses a downloaded weights file into tensors,
 * renames them, builds a WeightModel and then runs, or first downloads, a rule file for each
 * queued task. A kind paired with a target of another type fails with ClassCastException at the
 * cast.
 */
package app.callback

import analytics.AnalyticsEvent
import analytics.MetricsListener
import android.net.Uri
import androidx.camera.core.impl.T_2
import androidx.camera.core.impl.k0_2
import androidx.camera.core.impl.l0_2
import camera2.CameraControl
import camera2.CaptureCallbackAdapter
import camera2.CaptureStep
import camera2.MeteringControl
import camera2.PostCaptureTask
import camera2.PreCaptureTask
import camera2.ResultWaiter
import camera2.ZslControl
import captions.CaptionReader
import codec.CodecInfo
import codec.CodecScorer
import codec.CodecUtil
import com.google.android.gms.internal.ads.JD
import com.google.common.util.concurrent.C_2
import concurrent.Completer
import concurrent.FutureResolver
import container.TimedPayloadConsumer
import core.StringHelpers
import coroutines.CompletionNotifier
import coroutines.DeferredValue
import crash.CrashGuard
import download.DownloadCallback
import download.FileDownloadTask
import extractor.CaptionUtil
import extractor.TrackSink
import factory.ObjectFactory
import functions.FunctionAdapter
import futures.AsyncTransform
import futures.ImmediateFuture
import futures.TimeoutResolver
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets
import lambdas.CallbackLambda
import location.LocationResultHandler
import logging.CameraLogger
import media.Format
import media.MediaDetails
import media.PlaybackState
import media.PlayerError
import media.PlayerListener
import model.ModelStore
import model.ModelTask
import model.Tensor
import model.WeightModel
import net.dorlarix.gvideo.DeviceLocationFragment
import net.dorlarix.gvideo.LocationPermissionFragment
import net.dorlarix.gvideo.LocationSearchCallback
import net.dorlarix.gvideo.LocationSearchFragment
import net.dorlarix.gvideo.MapFragment
import net.dorlarix.gvideo.MapFragmentFunction
import net.dorlarix.gvideo.ResultPredicate
import net.dorlarix.gvideo.upload.FileSelectFragment
import org.json.JSONObject
import reflection.ReflectionHelper
import result.ResultCallback
import runnables.EventRunnable
import source.LoadEventInfo
import source.MediaLoadData
import support.FutureAdapter
import tasks.SuccessListener
import text.CueBatch
import util.ListenerEvent
import util.ParsableBytes

// Shared implementation of several callback interfaces: kind selects the behaviour
// and target holds the object the callback works on.
class CallbackAdapter : ListenerEvent, TimedPayloadConsumer, DownloadCallback, SuccessListener, ResultCallback,
    CodecScorer, FutureResolver, AsyncTransform, k0_2, ObjectFactory {
    /**
     * Set by the constructor; attachCompleter, onResult, invoke and onSuccess branch on it, and a
     * kind none of their branches names falls to that method's else branch, while the other
     * methods ignore it.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped so the one field can carry a camera control, a format, a task list, a constructor or
     * a fragment callback, depending on the method and kind.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int, source: Any?, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Passes completer to the component in target and returns a label string naming the operation;
     * kinds 18 and 25 post the work to the component's executor instead of running it on the
     * calling thread.
     */
    override fun attachCompleter(completer: Completer): Any? {
        return when (kind) {
            18 -> {
                val control = target as CameraControl
                val runnable = EventRunnable(8, control, completer)
                control.executor.execute(runnable)
                "updateSessionConfigAsync"
            }
            20 -> {
                val task = target as PreCaptureTask
                task.owner.meteringControl.triggerPrecapture(completer)
                // Marked only after triggerPrecapture has been handed the completer, so the state
                // reflects a trigger that was issued.
                task.state.triggered = true
                "AePreCapture"
            }
            21 -> {
                (target as PostCaptureTask).control.captureControl.complete()
                // Resolved at once with null after the capture control completes, so this future
                // does not wait on any camera result.
                completer.set(null)
                "invokePostCaptureFuture"
            }
            22 -> {
                val callback = CaptureCallbackAdapter(completer, 0)
                (target as T_2).b(callback)
                "submitStillCapture"
            }
            // Only stores the completer on the waiter; this branch does not resolve it.
            24 -> {
                (target as ResultWaiter).completer = completer
                "waitFor3AResult"
            }
            25 -> {
                val control = target as MeteringControl
                val runnable = EventRunnable(15, control, completer)
                control.executor.execute(runnable)
                "triggerAePrecapture"
            }
            else -> {
                // Any other kind treats target as a DeferredValue and registers FunctionAdapter
                // kind 8, which holds both the completer and the job, as its completion handler.
                val job: CompletionNotifier = target as DeferredValue
                job.onCompletion(FunctionAdapter(8, completer, job))
                "Deferred.asListenableFuture"
            }
        }
    }

    /**
     * Kind 12 delivers a permission map to the location permission fragment; every other kind
     * treats target as a FileSelectFragment and result as a Uri.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            12 -> LocationPermissionFragment.onPermissionsResult(
                target as LocationPermissionFragment,
                result as Map<String, Boolean>?
            )
            else -> FileSelectFragment.onFileSelected(target as FileSelectFragment, result as Uri?)
        }
    }

    /**
     * Maps the outcome of an earlier step to the next future: true starts waiting for a matching
     * capture result, while false or null goes straight to ImmediateFuture.FALLBACK.
     */
    override fun apply(input: Any?): C_2 {
        val triggered = input as Boolean?
        val step = target as CaptureStep
        val future: C_2
        if (triggered == true) {
            val timeoutNanos = step.timeoutNanos
            val check = ResultPredicate(6)
            // Example: a step timeout of 1_500_000_000 ns becomes 1500 ms for TimeoutResolver.
            val toMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
            val waiter = ResultWaiter(check)
            val control = step.control
            control.addResultListener(waiter)
            val runnable = EventRunnable(14, control, waiter)
            val waiterFuture = waiter.future
            // When the waiter's future finishes, EventRunnable kind 14 runs on the control's
            // executor with the control and the waiter.
            waiterFuture.delegate.addListener(runnable, control.executor)
            // TimeoutResolver bounds the wait by toMillis using step.scheduler, and FutureAdapter
            // returns that as the C_2.
            future = FutureAdapter.futureOf(TimeoutResolver(waiterFuture, step.scheduler, toMillis, 0))
        } else {
            future = ImmediateFuture.FALLBACK
        }
        return future
    }

    /**
     * Returns 1 only when the codec's MIME type equals the format's sample MIME type or
     * CodecUtil's alternative for it, and the codec both supports and matches the format; any
     * failing check gives 0.
     */
    override fun score(candidate: Any?): Int {
        val codecInfo = candidate as CodecInfo
        val format = target as Format
        val sampleMimeType = format.sampleMimeType
        val mimeType = codecInfo.mimeType
        val mimeMatches = mimeType == sampleMimeType || mimeType == CodecUtil.alternativeMimeType(format)
        return if (!mimeMatches || !codecInfo.supportsFormat(format, false) || !codecInfo.matchesFormat(format)) 0 else 1
    }

    /**
     * Runs three stages that can each end with null: parse the file into tensors, rename the keys,
     * build a WeightModel. Only a built model reaches the task loop, so a failure at any stage
     * leaves every task unrun.
     */
    override fun onDownloaded(file: File) {
        val tasks = target as ArrayList<*>
        val keyRenames = WeightModel.keyRenames
        // File layout: 4-byte little-endian header length, a JSON header mapping tensor
        // names to their shapes, then the float data of the tensors in sorted name order.
        var weights: HashMap<String, Tensor>? = null
        if (!CrashGuard.isBlocked(ModelStore::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                // available() sizes the buffer, so the whole file is read in one readFully.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // Files shorter than four bytes cannot hold the length prefix and leave weights
                // null.
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val headerLength = header.int
                    // Example: a header length of 20 puts the first tensor's data at offset 24.
                    var offset = headerLength + 4
                    // The file must hold the whole JSON header before the header is parsed.
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, headerLength, Charsets.b))
                        val names = json.names()
                        val length = names.length()
                        val keys = arrayOfNulls<String>(length)
                        for (i in 0 until length) {
                            keys[i] = names.getString(i)
                        }
                        if (length > 1) {
                            // Sorting ties the data order to the names' sorted order instead of
                            // the order JSONObject.names() reports them.
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, Tensor>()
                        var complete = true
                        for (i in 0 until length) {
                            val key = keys[i] ?: continue
                            val shapeArray = json.getJSONArray(key)
                            val rank = shapeArray.length()
                            val shape = IntArray(rank)
                            var count = 1
                            for (j in 0 until rank) {
                                shape[j] = shapeArray.getInt(j)
                                // The element count is the product of the dimensions; shape [2, 3]
                                // gives 6 floats.
                                count *= shape[j]
                            }
                            // Each float takes four bytes, so [2, 3] needs 24 bytes; starting from
                            // offset 24, the next tensor begins at 48.
                            val byteCount = count * 4
                            val end = offset + byteCount
                            // A tensor running past the end of the file marks the parse incomplete
                            // and discards every tensor already read.
                            if (end > available) {
                                complete = false
                                break
                            }
                            val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                            dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = Tensor(shape)
                            // Copies count floats, decoded little-endian, into the tensor's own
                            // array.
                            dataBuffer.asFloatBuffer().get(tensor.data, 0, count)
                            parsed[key] = tensor
                            offset = end
                        }
                        if (complete) {
                            weights = parsed
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (e: Throwable) {
                // Throwables that are not Exceptions go to CrashGuard under ModelStore; plain
                // Exceptions are caught silently and leave weights null.
                CrashGuard.handle(ModelStore::class.java, e)
            }
        }
        var renamed: HashMap<String, Tensor>? = null
        if (weights != null) {
            val result = HashMap<String, Tensor>()
            val renames: Map<*, *>?
            if (!CrashGuard.isBlocked(WeightModel::class.java)) {
                // The rename table is read under CrashGuard for WeightModel; a blocked or failing
                // read yields null.
                renames = try {
                    WeightModel.keyRenames
                } catch (e: Throwable) {
                    CrashGuard.handle(WeightModel::class.java, e)
                    null
                }
            } else {
                renames = null
            }
            var complete = true
            for ((name, tensor) in weights) {
                val key: String
                // Names missing from the rename table keep their own name. A table the crash guard
                // left unread drops the whole result.
                if (renames == null) {
                    complete = false
                    break
                } else if (renames.containsKey(name)) {
                    // A key mapped to a null value also drops the whole result.
                    val mapped = renames[name] as String?
                    if (mapped == null) {
                        complete = false
                        break
                    }
                    key = mapped
                } else {
                    key = name
                }
                result[key] = tensor
            }
            if (complete) {
                renamed = result
            }
        }
        val model: WeightModel?
        if (renamed != null) {
            model = try {
                // An Exception from the constructor yields no model, so no task runs.
                WeightModel(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            model = null
        }
        if (model != null) {
            for (item in tasks) {
                val task = item as ModelTask
                val builder = StringBuilder().append(task.name).append('_')
                // The file name starts with the task name and an underscore, then
                // StringHelpers.appendTwo combines the version, "_rule" and this builder into the
                // final name.
                val fileName = StringHelpers.appendTwo(task.version, "_rule", builder)
                // Each task gets its own CallbackLambda kind 19 that carries the task and the
                // shared model.
                val callback = CallbackLambda(19, task, model)
                val ruleFile = File(ModelStore.directory(), fileName)
                val ruleUrl = task.ruleUrl
                // Downloads only when a URL exists and the file is absent; continue skips the
                // direct call, so the callback runs once, from the download.
                if (ruleUrl != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUrl, ruleFile, callback).execute()
                    continue
                }
                // Reached when the file already exists or no URL is set, in which case ruleFile
                // may not exist.
                callback.onDownloaded(ruleFile)
            }
        }
    }

    override fun consume(presentationTimeUs: Long, data: ParsableBytes) {
        // Casts the reader's outputs to an array of TrackSink and passes them to CaptionUtil
        // together with the timestamp and payload.
        CaptionUtil.consume(presentationTimeUs, data, (target as CaptionReader).outputs as Array<TrackSink>)
    }

    /**
     * Moves the latest image from reader into the ZSL image buffer; a null image is skipped, and
     * an IllegalStateException is logged instead of propagated.
     */
    override fun f(reader: l0_2) {
        val zslControl = target as ZslControl
        try {
            val image = reader.e()
            if (image != null) {
                zslControl.imageBuffer.enqueue(image)
            }
        } catch (e: IllegalStateException) {
            CameraLogger.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    /**
     * Calls the no-argument constructor in target and rethrows any reflection failure as a
     * RuntimeException that names the constructor.
     */
    override fun construct(): Any? {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e)
        } catch (e: InvocationTargetException) {
            // Uses the cause, so the exception thrown inside the constructor surfaces instead of
            // the reflection wrapper.
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            val accessor = ReflectionHelper.accessor
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    /**
     * Delivers target to the listener: kinds 0 to 3 call PlayerListener methods, while 5, 6 and
     * every unlisted kind update a MetricsListener.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> (listener as PlayerListener).onPlaybackState(target as PlaybackState?)
            1 -> (listener as PlayerListener).onCueBatch(target as CueBatch?)
            2 -> (listener as PlayerListener).onTracks((target as PlayerSession).playbackInfo.tracks)
            3 -> (listener as PlayerListener).onMediaDetails(target as MediaDetails?)
            5 -> (listener as MetricsListener).pendingError = target as PlayerError?
            6 -> {
                val metrics = listener as MetricsListener
                val droppedFrames = metrics.droppedFrames
                val counters = target as JD
                // Both totals accumulate across events instead of being overwritten.
                metrics.droppedFrames = droppedFrames + counters.h
                metrics.renderedFrames += counters.f
            }
            else -> {
                // Reached by kind 7 from the five-argument constructor, where target is the
                // MediaLoadData; any other unlisted kind must also carry a MediaLoadData.
                val metrics = listener as MetricsListener
                metrics.loadDataType = (target as MediaLoadData).dataType
            }
        }
    }

    /**
     * Forwards result to a static handler chosen by kind; kinds other than 11, 13 and 14 go to
     * MapFragment.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            11 -> DeviceLocationFragment.onLocationResult(target as LocationResultHandler, result)
            13 -> LocationSearchFragment.onSearchResult(target as LocationSearchCallback, result)
            14 -> LocationSearchFragment.onPlaceResult(target as LocationSearchCallback, result)
            else -> MapFragment.onMapResult(target as MapFragmentFunction, result)
        }
    }

    /**
     * Sets the same two fields as the three-argument constructor but takes target before kind.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(
        eventTime: AnalyticsEvent?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        // Fixed at kind 7 so that invoke's fallback branch copies the load data's type into the
        // metrics listener; only mediaLoadData is kept.
        kind = 7
        target = mediaLoadData
    }
}
