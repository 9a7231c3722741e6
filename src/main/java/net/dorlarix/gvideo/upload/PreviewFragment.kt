/*
 * Shows a captured photo or video as a preview over a map and posts it for upload. When the view
 * is created, the map is requested asynchronously, the arguments are copied into fields and the
 * Post listener is set. On Post, images go straight to uploadPhoto, while videos are first
 * compressed by VideoCompressor and then sent with their thumbnail through uploadPhotoVideo. The
 * latitude and longitude fields are shared: the arguments seed them, and a one-shot device fix or
 * each camera idle overwrites them. Both upload paths read them when they run.
 */
package net.dorlarix.gvideo.upload

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.SaveLocation
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.dorlarix.gvideo.R
import net.dorlarix.gvideo.databinding.FragmentPreviewBinding
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel
import net.dorlarix.gvideo.upload.model.request.Hashtag
import net.dorlarix.gvideo.upload.model.request.UploadMediaReqDto
import net.dorlarix.gvideo.upload.model.request.Url
import net.dorlarix.gvideo.upload.model.request.Usertag
import net.dorlarix.gvideo.upload.viewmodel.UploadViewModel
import net.dorlarix.gvideo.utils.hasGPSPermission
import net.dorlarix.gvideo.utils.hasLocationPermission
import net.dorlarix.gvideo.utils.isNetworkAvailable
import net.dorlarix.gvideo.utils.showToast

/**
 * Acts as its own map, camera and location listener, so the camera target and any delivered fix
 * write straight into the latitude and longitude fields.
 */
@AndroidEntryPoint
class PreviewFragment :
    Hilt_PreviewFragment(),
        LocationListener, OnMapReadyCallback, GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveStartedListener {
    /**
     * Assigned only in onMapReady, so placeMarkerOnTop and onCameraIdle would throw if they ran
     * before the map was ready.
     */
    private lateinit var map: GoogleMap
    private var title: String = ""
    private var description: String = ""
    private var category: String = ""
    private var visibleDate: String = ""
    /**
     * Becomes 0 if the argument is missing, because getLong defaults to zero.
     */
    private var dateTimeStamp: Long = 0
    private var photoKey = ""
    private var videoKey = ""
    private var photoURI: Uri? = null
    private var videoURI: Uri? = null
    private var mediaType: String = ""
    /**
     * The last writer wins among the arguments, the location callback, onLocationChanged and
     * onCameraIdle. The value at the moment an upload path runs is what gets posted.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    @Inject
    lateinit var preference: SharedPreferences
    private lateinit var locationCallback: LocationCallback

    /**
     * Holds the video URI added in getBundleData. The whole list goes to the compressor, and
     * uris[0] is the fallback when compression reports no path.
     */
    private val uris: MutableList<Uri> = mutableListOf()
    /**
     * Stays null until getBundleData runs. onMapReady treats null as true.
     */
    private var customLocation: Boolean? = null

    /**
     * Copies navigation arguments into fields and fills the preview. Any throw, such as
     * requireArguments with no arguments, is logged, and the remaining fields keep their defaults.
     * Each getString(...).toString() turns a missing string into the text null rather than
     * throwing. The media type is read under the key mediaTYpe, exactly as spelled.
     */
    private fun getBundleData() {
        try {
            photoKey = requireArguments().getString("photo_key").toString()
            dateTimeStamp = requireArguments().getLong("dateTimeStamp")
            photoURI = Uri.parse(requireArguments().getString("saved_uri").toString())
            videoURI = Uri.parse(requireArguments().getString("video_uri").toString()).also {
                uris.add(it)
            }
            title = requireArguments().getString("title").toString()
            description = requireArguments().getString("description").toString()
            category = requireArguments().getString("category").toString()
            visibleDate = requireArguments().getString("date").toString()
            customLocation = requireArguments().getBoolean("customLocation")
            latitude = requireArguments().getDouble("latitude")
            longitude = requireArguments().getDouble("longitude")
            mediaType = requireArguments().getString("mediaTYpe").toString()
            // Sets the image marker first. Only the exact value Video switches it to the video
            // marker and also reads video_key.
            binding.marker.setBackgroundResource(R.drawable.geo_image_marker)
            if (mediaType == "Video") {
                videoKey = requireArguments().getString("video_key").toString()
                binding.marker.setBackgroundResource(R.drawable.geo_video_marker)
            }
            // Reached only when every read above succeeded.
            initialize()
        } catch (e: Exception) {
            Log.e("PreviewFragment", "Error: ${e.message}", e)
        }
    }

    /**
     * Activity-scoped, so these are the same instances that other fragments in the activity get.
     */
    private val viewModel: UploadViewModel by activityViewModels()
    private val geoViewModel: GeoViewModel by activityViewModels()
    private fun initialize() {
        binding.videoTitle.text = title
        binding.videoDate.text = visibleDate
        binding.videoDescription.text = description
        binding.videoThumbnail.setImageURI(photoURI)
    }

    /**
     * Clears both GeoViewModel fetch flags before leaving. The isAdded check keeps
     * findNavController from running once the fragment is detached, which can happen when this is
     * reached from a late compression callback.
     */
    private fun navigateToMapScreen() {
        try {
            geoViewModel.setDataFetch(false)
            geoViewModel.setCurrentLocationFetch(false)
            if (isAdded) {
                findNavController().navigate(R.id.mapFragment, null)
            }
        } catch (e: Exception) {
            Log.e("PreviewFragment", "Error: ${e.message}", e)
        }
    }

    /**
     * Centres the camera on the current coordinates at zoom 15, facing north with no tilt. It
     * moves the camera only and adds no map marker. With the defaults it centres on 0.0, 0.0.
     */
    private fun placeMarkerOnTop() {
        val poiPosition = LatLng(latitude, longitude)
        val zoom = 15F
        val cameraPosition =
            CameraPosition.Builder().target(poiPosition).zoom(zoom).bearing(0F).tilt(0F).build()
        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Uploads the photo when the media type is Image, the photo key is non-empty and the stream
     * opened. Otherwise it does nothing and gives no feedback. A null photoURI throws at the !!
     * and is logged.
     */
    private fun postFileImage() {
        try {

            // Positional arguments, so their order must match the UploadMediaReqDto constructor.
            // The hashtags, user tags and Url are fixed values, the coordinates appear twice, and
            // the user id is read from preferences, falling back to an empty string.
            val fileData = UploadMediaReqDto(
                "", latitude, longitude, "",
                listOf(
                    Hashtag("hashtag1"),
                    Hashtag("hashtag2")
                ), "", latitude, longitude, category, "3",
                description, title, mediaType, "", dateTimeStamp, "1", listOf(
                    Url("00:01:00", "", "Camera")
                ), preference.getString("UserId" , "").toString(), listOf(
                    Usertag("userTag1"),
                    Usertag("userTag2")
                )
            )
            val streamInput = requireContext().contentResolver.openInputStream(photoURI!!)

            if (mediaType == "Image") {
                if (streamInput != null && photoKey.isNotEmpty()) {
                    viewModel.uploadPhoto(
                        streamInput, photoKey,
                        fileData
                    )
                    // Navigation follows straight after the view-model call returns, without
                    // waiting for any upload result.
                    navigateToMapScreen()
                }
            }
        } catch (e: Exception) {
            Log.e("PreviewFragment", "Error: ${e.message}", e)
        }
    }

    /**
     * Runs on Dispatchers.Main because compression callbacks may arrive off the main thread while
     * this touches views. If the view is already destroyed, viewLifecycleOwner throws, and the
     * outer catch logs it.
     */
    private fun postFileVideo(compressedUri: Uri) {
        try {
            // The surrounding try only covers launching. Exceptions thrown inside the coroutine go
            // to its handler, which logs them the same way.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, e ->
                Log.e("PreviewFragment", "Error: ${e.message}", e)
            }) {
                // Hides the spinner that the Post tap showed for videos.
                binding.progressBar.visibility = View.GONE

                val fileData = UploadMediaReqDto(
                    "", latitude, longitude, "",
                    listOf(
                        Hashtag("hashtag1"),
                        Hashtag("hashtag2")
                    ), "", latitude, longitude, category, "3",
                    description, title, mediaType, "", dateTimeStamp, "1", listOf(
                        Url("00:01:00", "", "Camera")
                    ), preference.getString("UserId" , "").toString(), listOf(
                        Usertag("userTag1"),
                        Usertag("userTag2")
                    )
                )
                val streamInputImage = requireContext().contentResolver.openInputStream(photoURI!!)
                if (mediaType == "Video") {
                    val videoStream =
                        requireContext().contentResolver.openInputStream(compressedUri)
                    // Needs both streams and both keys. If any is missing, nothing is sent,
                    // nothing navigates and the spinner stays hidden.
                    if (streamInputImage != null && videoStream != null && photoKey.isNotEmpty() && videoKey.isNotEmpty()) {
                        viewModel.uploadPhotoVideo(
                            streamInputImage, videoStream, photoKey, videoKey,
                            fileData
                        )
                        navigateToMapScreen()
                    }
                }
            }

        } catch (e: Exception) {
            Log.e("PreviewFragment", "Error: ${e.message}", e)
        }
    }

    /**
     * Compresses every entry of uris at LOW quality into shared Movies storage. Each output is
     * named after the last path segment of its source, so a URI ending in /video/42 produces 42.
     * Success, failure and cancellation all lead to postFileVideo, so an upload is attempted even
     * when compression does not finish.
     */
    private fun processVideo() {
        viewLifecycleOwner.lifecycleScope.launch {
            val ctx = requireContext()
            val sharedStorageConfiguration = SharedStorageConfiguration(
                saveAt = SaveLocation.movies,
            )
            val configuration = Configuration(
                quality = VideoQuality.LOW,
                videoNames = uris.map { uri -> uri.pathSegments.last() },
                isMinBitrateCheckEnabled = true,
            )

            val compressionListener: CompressionListener = object : CompressionListener {
                override fun onStart(index: Int) {
                }

                override fun onSuccess(index: Int, size: Long, path: String?) {
                    // Posts the compressed copy, or uris[0], the URI added in getBundleData, when
                    // the compressor names no path.
                    postFileVideo(path?.let { Uri.fromFile(File(it)) } ?: uris[0])
                }

                override fun onFailure(index: Int, failureMessage: String) {
                    Log.wtf("failureMessage", failureMessage)
                    // Falls back to the original, uncompressed video.
                    postFileVideo(videoURI!!)
                }

                override fun onProgress(index: Int, percent: Float) {
                }

                override fun onCancelled(index: Int) {
                    Log.wtf("TAG", "compression has been cancelled")
                    postFileVideo(videoURI!!)
                }
            }

            VideoCompressor.start(
                context = ctx,
                uris = uris,
                sharedStorageConfiguration = sharedStorageConfiguration,
                configureWith = configuration,
                listener = compressionListener
            )
        }
    }

    /**
     * Post checks connectivity at tap time. Only the values Image and Video act, and any other
     * media type leaves the tap without effect. For videos the spinner is shown here and hidden
     * again only in postFileVideo.
     */
    private fun setOnClickListener() {
        try {
            binding.btnBack.setOnClickListener {
                findNavController().popBackStack()
            }
            binding.btnPost.setOnClickListener {
                if (isNetworkAvailable(requireContext())) {
                    if (mediaType == "Image") {
                        postFileImage()
                    } else if (mediaType == "Video") {
                        binding.progressBar.visibility = View.VISIBLE
                        processVideo()
                    }
                } else {
                    showToast(requireContext(), getString(R.string.no_internet))
                }
            }
        } catch (e: Exception) {
            Log.e("PreviewFragment", "Error: ${e.message}", e)
        }
    }

    /**
     * Created on first use, which must happen while the fragment is attached, because
     * requireContext throws otherwise.
     */
    private val fusedLocationProviderClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireContext())
    }
    private val geocoder: Geocoder by lazy {
        Geocoder(requireContext())
    }

    /**
     * Requests updates only when both helper checks pass. Otherwise nothing happens, and the
     * coordinates from the arguments stay in place. Results are delivered on the main looper, so
     * the callback can move the map camera directly.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        try {
            if (hasLocationPermission(requireContext())) {
                if (hasGPSPermission(requireContext())) {
                    fusedLocationProviderClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        Looper.getMainLooper()
                    )
                }
            }
        } catch (e: Exception) {
            Log.e("PreviewFragment", "Error: ${e.message}", e)
        }
    }

    /**
     * The isInitialized guard is needed because onStop can run before getLocationUpdates ever
     * assigned the callback.
     */
    private fun stopLocationUpdates() {
        if (::locationCallback.isInitialized) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        }
    }

    /**
     * Takes a single fix: the first result with a location sets the coordinates, centres the
     * camera and removes the updates. The isAdded and _binding check drops results that arrive
     * after the view is gone.
     */
    @SuppressLint("MissingPermission")
    fun getLocationUpdates() {
        try {
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    if (!isAdded || _binding == null) {
                        return
                    }
                    result.lastLocation?.let { location ->
                        latitude = location.latitude
                        longitude = location.longitude
                        placeMarkerOnTop()
                        stopLocationUpdates()
                    }
                }
            }
            startLocationUpdates()
        } catch (e: Exception) {
            Log.e("PreviewFragment", "Error during location updates", e)
        }
    }

    /**
     * Makes the camera centre the posted location. It also fires after placeMarkerOnTop moves the
     * camera, so the fields then settle on that same target.
     */
    override fun onCameraIdle() {
        latitude = map.cameraPosition.target.latitude
        longitude = map.cameraPosition.target.longitude
    }

    override fun onCameraMove() {
    }

    /**
     * Applies a fix delivered to this LocationListener directly to the posted coordinates.
     */
    override fun onLocationChanged(location: Location) {
        this.latitude = location.latitude
        this.longitude = location.longitude
    }

    override fun onCameraMoveStarted(reason: Int) {
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentPreviewBinding? = null

    /**
     * Throws a NullPointerException outside that window, so callbacks must check _binding first.
     */
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, and lets the location callback see that the view is gone.
        _binding = null
    }

    /**
     * Turning on the my-location layer throws a SecurityException without location permission. The
     * catch then logs it and skips the rest of the setup, including the camera listeners.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            this.map = googleMap
            googleMap.isMyLocationEnabled = true
            map.uiSettings.isMyLocationButtonEnabled = false
            map.uiSettings.isMapToolbarEnabled = false
            map.uiSettings.isCompassEnabled = false
            val uiSettings = map.uiSettings
            // For example, customLocation false disables scrolling, so panning cannot move the
            // camera target that onCameraIdle posts.
            val enabled = customLocation ?: true
            // Map scrolling follows the custom-location flag
            uiSettings.isScrollGesturesEnabled = enabled
            map.setOnCameraMoveListener(this)
            map.setOnCameraIdleListener(this)
            map.setOnCameraMoveStartedListener(this)
            // With a link entered, the device's fix decides the location. Otherwise the camera
            // centres on the coordinates from the arguments.
            if (geoViewModel.isLinkEntered()) {
                getLocationUpdates()
            } else {
                placeMarkerOnTop()
            }
        } catch (e: Exception) {
            Log.e("PreviewFragment", "Error: ${e.message}", e)
        }
    }

    /**
     * The back callback is tied to the view lifecycle and pops the back stack like btnBack.
     * getBundleData fills the fields and the preview before the Post listener exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            })
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        getBundleData()
        setOnClickListener()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding must exist before onViewCreated, because getBundleData and
        // setOnClickListener go through binding.
        _binding = FragmentPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Stops any pending one-shot request. Updates are requested again only when getLocationUpdates
     * next runs.
     */
    override fun onStop() {
        super.onStop()
        stopLocationUpdates()
    }
}
