/*
 * Lets the user choose media to upload at a given location: it shows a back-camera preview, takes
 * a photo into the shared image collection, picks an image or video from the gallery, or moves to
 * a separate video-capture screen. Latitude and longitude arrive as fragment arguments and are
 * forwarded with every navigation. A photo or a picked item fills savedURI, videoURI and
 * mediaType, which navigateToUploadScreen packs into the upload screen's bundle. The camera binds
 * asynchronously after onViewCreated, and imageCapture stays null until that binding runs, so a
 * photo tap before then does nothing.
 */
package net.dorlarix.gvideo.upload

import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import androidx.activity.result.PickVisualMediaRequest
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import net.dorlarix.gvideo.R
import net.dorlarix.gvideo.databinding.FragmentFileSelectBinding
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel
import net.dorlarix.gvideo.utils.hasCameraPermission
import net.dorlarix.gvideo.utils.saveToGallery

class FileSelectFragment : Fragment() {

    private var _binding: FragmentFileSelectBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Set only by bindPreview; takePhoto skips the capture while this is null.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Stays 0.0 when no arguments or no such key were passed.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * URI string of the image handed to upload; for a picked video it holds the thumbnail's URI,
     * or is empty when no thumbnail was made.
     */
    var savedURI = ""
    /**
     * Set only when a video is picked from the gallery.
     */
    var videoURI = ""
    /**
     * Uses the activity's ViewModelStore, so this GeoViewModel instance is shared with other
     * fragments of the same activity.
     */
    private val geoViewModel: GeoViewModel by createViewModelLazy(
        GeoViewModel::class,
        { requireActivity().viewModelStore }, { requireActivity().defaultViewModelCreationExtras }
    ) { requireActivity().defaultViewModelProviderFactory }
    /**
     * "Image" or "Video" once media is chosen, empty before that.
     */
    var mediaType = ""
    /**
     * Registered during initialization, as the Activity Result API requires before the fragment is
     * created; a cancelled picker delivers a null URI.
     */
    val photoSelection = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()) { uri: Uri? -> handlePhotoSelection(this, uri) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFileSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Tied to viewLifecycleOwner so the callback goes away with the view; it clears both
            // fetch flags before popping, as backOnClick does.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        geoViewModel.setDataFetch(false)
                        geoViewModel.setCurrentLocationFetch(false)
                        NavHostFragment.findNavController(this@FileSelectFragment).popBackStack()
                    }
                })
            // If any of these steps throws, the error is logged and the steps after it are
            // skipped.
            getBundleData()
            startCamera()
            setOnClickListener()
        } catch (e: Exception) {
            Log.e("FileSelectFragment", e.message.toString(), e)
        }
    }

    /**
     * Builds a fresh preview and ImageCapture use case each time and binds them to the back lens.
     */
    private fun bindPreview(cameraProvider : ProcessCameraProvider) {
        // The provider can be ready after the view is gone, and then there is nothing to bind.
        if (_binding == null) return
        val preview : Preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.cameraView.surfaceProvider)
        imageCapture = ImageCapture.Builder().build()
        val cameraSelector : CameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        // Clears any earlier binding, so a repeated call starts from no bound use cases.
        cameraProvider.unbindAll()
        // Bound to the fragment's own lifecycle, not the view's, so the camera follows the
        // fragment.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
    }


    /**
     * Queries every column and reads DISPLAY_NAME from the first row; a null cursor gives null,
     * and a missing column makes getColumnIndexOrThrow throw.
     */
    private fun getActualImageNameFromMediaStore(uri: Uri): String? {
        val projection = null // Get all columns
        val cursor: Cursor? =
            requireActivity().contentResolver.query(uri, projection, null, null, null)
        var displayName: String? = null
        val nameColumnIndex = cursor?.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
        cursor?.moveToFirst()
        if (nameColumnIndex != null) {
            displayName = cursor?.getString(nameColumnIndex)
        }
        cursor?.close()
        return displayName
    }

    /**
     * requireArguments throws when no arguments were set; that is logged and both coordinates keep
     * 0.0.
     */
    private fun getBundleData() {
        try {
            latitude = requireArguments().getDouble("latitude")
            longitude = requireArguments().getDouble("longitude")
        } catch (e: Exception) {
            Log.e("FileSelectFragment", e.message.toString(), e)
        }
    }

    /**
     * Grabs one frame, stores it with saveToGallery and returns that call's URI; no frame or any
     * exception gives null, and the retriever is released on every path.
     */
    fun getVideoThumbnailUri(videoUri: Uri?): Uri? {
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        try {
            // Initialize MediaMetadataRetriever
            mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(requireContext(), videoUri)

            // Extract a representative frame of the video as its thumbnail
            val thumbnail = mediaMetadataRetriever.frameAtTime
            if (thumbnail != null) {
               return saveToGallery(thumbnail, requireContext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaMetadataRetriever?.release()
        }
        return null
    }

    /**
     * Called from asynchronous capture and picker callbacks, so isAdded keeps navigation from
     * running on a detached fragment.
     */
    private fun navigateToUploadScreen() {
        try {
            val bundle = Bundle()
            bundle.putString("saved_uri", savedURI)
            bundle.putDouble("latitude", latitude)
            bundle.putDouble("longitude", longitude)
            bundle.putString("mediaType", mediaType)
            bundle.putString("video_uri", videoURI)
            if (isAdded) NavHostFragment.findNavController(this@FileSelectFragment)
                .navigate(R.id.action_file_select_to_upload_screen, bundle)
        } catch (e: Exception) {
            Log.e("FileSelectFragment", e.message.toString(), e)
        }
    }

    /**
     * Only the coordinates go to the video-capture screen.
     */
    private fun navigateToVideoCapture() {
        try {
            val bundle = Bundle()
            bundle.putDouble("latitude", latitude)
            bundle.putDouble("longitude", longitude)
            if (isAdded) NavHostFragment.findNavController(this@FileSelectFragment)
                .navigate(R.id.action_file_select_to_video_capture, bundle)
        } catch (e: Exception) {
            Log.e("FileSelectFragment", e.message.toString(), e)
        }
    }

    private fun setOnClickListener() {
        try {
            // Each listener passes this fragment to a companion handler.
            binding.btnBack.setOnClickListener { backOnClick(this, it) }
            binding.imageViewCamera.setOnClickListener { takePhotoOnClick(this, it) }
            binding.imageViewVideo.setOnClickListener { videoCaptureOnClick(this, it) }
            binding.imageViewGallery.setOnClickListener{ galleryOnClick(this, it) }
        } catch (e: Exception) {
            Log.e("FileSelectFragment", e.message.toString(), e)
        }
    }

    /**
     * The provider arrives as a future; its listener runs on the main thread once it completes and
     * binds the preview, which returns early if the view is already gone.
     */
    private fun startCamera() {
        val cameraProviderFuture : ListenableFuture<ProcessCameraProvider> =
            ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener(
            { bindCameraProvider(cameraProviderFuture, this) },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun takePhoto() {
        try {
            // Names the file after the current time in the FILENAME pattern; Locale.US keeps the
            // digits ASCII whatever the device locale.
            val name = SimpleDateFormat(
                FILENAME,
                Locale.US
            ).format(System.currentTimeMillis())
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, PHOTO_TYPE)
            // RELATIVE_PATH exists only from API 29, hence the check above P; older versions store
            // the image in the collection's default place.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                val appName = resources.getString(R.string.app_name)
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/$appName")
            }
            val outputOptions: ImageCapture.OutputFileOptions = ImageCapture.OutputFileOptions.Builder(
                requireContext().contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            ).build()
            // A local copy lets the null check smart-cast the mutable field.
            val imageCapture: ImageCapture? = imageCapture
            if (imageCapture != null) {
                imageCapture.takePicture(
                    outputOptions,
                    ContextCompat.getMainExecutor(requireContext()),
                    object : ImageCapture.OnImageSavedCallback {
                        // Start, progress and postview callbacks are left empty; only save and
                        // error are acted on.
                        override fun onCaptureStarted() {
                        }

                        override fun onCaptureProcessProgressed(progress: Int) {
                        }

                        override fun onPostviewBitmapAvailable(bitmap: Bitmap) {
                        }


                        override fun onError(exc: ImageCaptureException) {
                            // A failed capture is only logged, and the user stays on this screen.
                            Log.e(TAG, "Photo capture failed: " + exc.message, exc)
                        }

                        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                            val msg = "Photo capture succeeded: " + output.savedUri
                            // savedUri is the MediaStore entry created from contentValues.
                            savedURI = output.savedUri.toString()
                            mediaType = "Image"
                            Log.d(TAG, msg)
                            navigateToUploadScreen()
                        }
                    })
            }
        } catch (e: Exception) {
            Log.e("FileSelectFragment", e.message.toString(), e)
        }
    }



    companion object {
        private const val TAG = "CameraXPicture"
        private const val FILENAME = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val PHOTO_TYPE = "image/jpeg"

        /**
         * Opens the picker only when camera permission is held, otherwise the tap does nothing; a
         * default PickVisualMediaRequest allows both images and videos.
         */
        @JvmStatic
        fun galleryOnClick(fragment: FileSelectFragment, view: View) {
            if (fragment.requireContext().hasCameraPermission()) {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.photoSelection.launch(
                        PickVisualMediaRequest()
                    )
                }
            }
        }

        @JvmStatic
        fun backOnClick(fragment: FileSelectFragment, view: View) {
            fragment.geoViewModel.setDataFetch(false)
            fragment.geoViewModel.setCurrentLocationFetch(false)
            NavHostFragment.findNavController(fragment).popBackStack()
        }

        @JvmStatic
        fun takePhotoOnClick(fragment: FileSelectFragment, view: View) {
            fragment.takePhoto()
        }

        @JvmStatic
        fun videoCaptureOnClick(fragment: FileSelectFragment, view: View) {
            fragment.navigateToVideoCapture()
        }

        /**
         * The listener runs only after the future completes, so get() returns at once here, or
         * rethrows if the provider failed.
         */
        @JvmStatic
        private fun bindCameraProvider(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>, fragment: FileSelectFragment) {
            fragment.bindPreview(cameraProviderFuture.get())
        }

        /**
         * A null URI does nothing. An image sets savedURI; a video sets videoURI and puts its
         * thumbnail, or an empty string, in savedURI. Any other or unknown type leaves the fields
         * as they were and still navigates.
         */
        @JvmStatic
        private fun handlePhotoSelection(fragment: FileSelectFragment, uri: Uri?) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                try {
                    uri?.let {
                        val mimeType = fragment.requireContext().contentResolver.getType(it)
                        // Check if the selected file is an image
                        if (mimeType?.startsWith("image/") == true) {
                            fragment.savedURI = uri.toString()
                            fragment.mediaType = "Image"
                        } else if (mimeType?.startsWith("video/") == true) {
                            fragment.videoURI = uri.toString()
                            // Runs on the lifecycle scope, which dispatches on the main thread, so
                            // the frame extraction and save happen there.
                            val thumbnailUri = fragment.getVideoThumbnailUri(uri)
                            fragment.savedURI = thumbnailUri?.toString() ?: ""
                            fragment.mediaType = "Video"
                        }
                        fragment.navigateToUploadScreen()

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
