/*
 * Binds the back camera to a preview and a video recorder, starts recording as soon as the camera
 * is bound, and sends the finished clip to the upload screen. Control runs onViewCreated, then
 * startCamera, then the provider future's listener, then bindPreview, then captureVideo, which
 * writes an MP4 through MediaStore and reports events to captureListener. Each event updates the
 * timer text through captureLiveStatus. A successful Finalize saves a thumbnail frame, stores both
 * URIs and navigates with the coordinates read by getBundleData. The record button ends the
 * recording by closing currentRecording.
 */
package net.dorlarix.gvideo.upload

import android.annotation.SuppressLint
import android.content.ContentValues
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import net.dorlarix.gvideo.R
import net.dorlarix.gvideo.databinding.FragmentVideoCaptureBinding
import net.dorlarix.gvideo.utils.saveToGallery

class VideoCaptureFragment : Fragment() {
    private var _binding: FragmentVideoCaptureBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    companion object {
        private const val TAG = "CameraXPicture"
        const val DEFAULT_QUALITY_IDX = 0
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        /**
         * Pattern given to SimpleDateFormat in captureVideo; with milliseconds in it, two
         * recordings started in the same second still get distinct display names.
         */
        private const val FILENAME = "yyyy-MM-dd-HH-mm-ss-SSS"
    }

    private lateinit var videoCapture: VideoCapture<Recorder>
    /**
     * Null when nothing is recording. stopCaptureVideo clears it, and so does a Finalize that
     * reports an error.
     */
    private var currentRecording: Recording? = null
    private val captureLiveStatus: MutableLiveData<String> = MutableLiveData()
    /**
     * Empty until a Finalize without error sets both fields; navigateToUploadScreen puts them in
     * the bundle.
     */
    var savedURI: String=""
    var videoURI: String=""
    /**
     * Stay 0.0 unless getBundleData reads them from the arguments.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    /**
     * Runs on the main executor passed to start(). Start does nothing here, and every event,
     * Finalize included, falls through to showTimer.
     */
    private val captureListener = Consumer<VideoRecordEvent> { event ->
        when(event) {
            is VideoRecordEvent.Start -> {
            }
            is VideoRecordEvent.Finalize -> {
                if (!event.hasError()) {
                    // The coroutine uses the view lifecycle scope's main dispatcher, so frame
                    // extraction and saving run on the main thread before navigation.
                    viewLifecycleOwner.lifecycleScope.launch {
                       val uri =  event.outputResults.outputUri
                        // The thumbnail is saved before navigating, so both URIs are set when the
                        // bundle is built. If no frame can be read, savedURI is left empty.
                        savedURI = getVideoThumbnailUri(uri)?.toString() ?: ""
                        videoURI = uri.toString()
                        navigateToUploadScreen()
                    }

                } else {
                    // Drops the failed recording so a later stopCaptureVideo has nothing left to
                    // close.
                    currentRecording?.close()
                    currentRecording = null
                    Log.e(TAG, "Video capture ends with error: ${event.error}")
                }
            }
        }
        showTimer(event)
    }

    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        val preview: Preview = Preview.Builder()
            .build()
        preview.setSurfaceProvider(binding.cameraView.surfaceProvider)
        //Resolution
        val qualities = listOf(
            Quality.SD,
            Quality.HD,
            Quality.FHD,
            Quality.UHD
        )
        // fromOrderedList picks the first listed quality the camera supports, so SD is preferred;
        // the fallback strategy applies only when none of the four is supported.
        val recorder = Recorder.Builder()
            .setQualitySelector(QualitySelector.fromOrderedList(qualities, FallbackStrategy.lowerQualityOrHigherThan(Quality.SD)))
            .build()

        videoCapture = VideoCapture.withOutput(recorder)
        val cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        // Clears earlier use cases so a repeated bind replaces them instead of adding to them.
        cameraProvider.unbindAll()
        // Tied to the fragment's lifecycle, not the view's lifecycle.
        cameraProvider.bindToLifecycle(this,cameraSelector,preview,videoCapture)
        // Recording starts right after binding, with no user action.
        captureVideo()
    }

    /**
     * The lint permission check is suppressed; withAudioEnabled needs RECORD_AUDIO already
     * granted, and this method does not check it.
     */
    @SuppressLint("MissingPermission")
    private fun captureVideo() {
        try {
            val name: String = SimpleDateFormat(FILENAME, Locale.US)
                .format(System.currentTimeMillis())

            val contentValues: ContentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                // RELATIVE_PATH is only available from API 29, so older versions leave the folder
                // out.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/CameraX-Video")
                }
            }

            val mediaStoreOutputOptions = MediaStoreOutputOptions
                .Builder(requireContext().contentResolver,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                .setContentValues(contentValues)
                .build()

            // Any exception, such as requireContext failing when detached, is logged and leaves
            // currentRecording unchanged.
            currentRecording = videoCapture.output
                .prepareRecording(requireContext(), mediaStoreOutputOptions)
                .withAudioEnabled()
                .start(ContextCompat.getMainExecutor(requireContext()), captureListener)
        }catch (e: Exception){
            Log.e("VideoCaptureFragment", e.message.toString(), e)
        }
    }
    /**
     * getDouble returns 0.0 for a missing key. Missing arguments make requireArguments throw,
     * which is logged and leaves both coordinates at 0.0.
     */
    private fun getBundleData() {
        try {
            latitude = requireArguments().getDouble("latitude")
            longitude = requireArguments().getDouble("longitude")
        } catch (e: Exception) {
            Log.e("VideoCaptureFragment", e.message.toString(), e)
        }
    }
    /**
     * Returns the gallery URI of a representative frame, or null when no frame is read or anything
     * throws. The retriever is released on every path.
     */
    fun getVideoThumbnailUri(videoUri: Uri): Uri? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(requireContext(), videoUri)
            val bitmap = retriever.frameAtTime
            bitmap?.let {
               it.saveToGallery(requireContext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            retriever.release()
        }
    }
    /**
     * The bundle keys must match what the upload destination reads. When the fragment is no longer
     * added, navigation is skipped without any message.
     */
    internal fun navigateToUploadScreen(){
        try {
            val bundle = Bundle().apply {
                putString("saved_uri", savedURI)
                putDouble("latitude", latitude)
                putDouble("longitude",longitude)
                putString("mediaType", "Video")
                putString("video_uri", videoURI)
            }
            if (isAdded) { // Check if the fragment is still attached
                // Navigate to the upload screen
                findNavController().navigate(R.id.action_video_capture_to_upload_screen,bundle)
            }
        }catch (e: Exception){
            Log.e("VideoCaptureFragment", e.message.toString(), e)
        }
  }
    private fun setOnClickListener() {
        try {
             // Closing the recording makes CameraX send Finalize, and that event triggers the
             // thumbnail and navigation.
             binding.ivRecordStop.setOnClickListener {
                        stopCaptureVideo()
                }
            binding.btnBack.setOnClickListener {
                findNavController().popBackStack()

            }
        }catch (e: Exception){
            Log.e("VideoCaptureFragment", e.message.toString(), e)
        }
    }

    /**
     * Called for every recorder event, since each event carries its recording stats.
     */
    private fun showTimer(event: VideoRecordEvent) {
        try {
            val recordingStats = event.recordingStats
            // Whole seconds, e.g. 125,000,000,000 ns gives 125 s, shown as "02:05".
            val durationInSeconds = TimeUnit.NANOSECONDS.toSeconds(recordingStats.recordedDurationNanos)
            val minutes = durationInSeconds / 60
            val seconds = durationInSeconds % 60

            // Format and display the time
            val timeStampString = String.format("%02d:%02d", minutes, seconds)
            // setValue must run on the main thread; events arrive on the main executor given to
            // start().
            captureLiveStatus.value = timeStampString

        }catch (e: Exception){
            Log.e("VideoCaptureFragment", e.message.toString(), e)
        }
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // get() returns without blocking because the listener runs only after the future
        // completes. An exception thrown here is not caught.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            bindPreview(cameraProvider)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * A second call finds currentRecording null and does nothing.
     */
    fun stopCaptureVideo() {
        try {
            val recording = currentRecording
            if (recording != null) {
                recording.close()
                currentRecording = null
            }
        } catch (e: Exception) {
            Log.e("VideoCaptureFragment", e.message.toString(), e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentVideoCaptureBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view:View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Registered with viewLifecycleOwner, so the callback is removed when the view is
            // destroyed.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            })
            // Binding finishes asynchronously, so getBundleData, which runs synchronously on the
            // next line, sets the coordinates before any Finalize can navigate.
            startCamera()
            getBundleData()
            setOnClickListener()
                // The timer text updates through a post to the TextView, once for each recorder
                // event.
                captureLiveStatus.observe(viewLifecycleOwner) { status ->
                        val tvTimer = binding.tvTimer
                        tvTimer.post {
                            tvTimer.text = status
                        }

                }
            }catch (e: Exception){
                Log.e("VideoCaptureFragment", e.message.toString(), e)
            }
    }
}
