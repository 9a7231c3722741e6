/*
 * Runs the main map screen. It shows a Google map inside an interactive info-window container,
 * places YouTube and backend media markers around a chosen point, opens media from marker windows,
 * and drives the location, device-settings, camera, storage and notification permission flows. A
 * search point can come from a GPS fix, a location picked on another screen, the centre of the
 * visible map, a deep link or notification media id, or an item opened from the list. Each of
 * these either calls setUpMap, which clears the map and requests both video sources, or places one
 * marker and opens its window. Results come back through ViewModel LiveData and flows registered
 * in setUpObserver. Flags kept in the activity-scoped GeoViewModel (data fetch, link or
 * notification fetch, current-location fetch, show-from-list) decide which emissions are acted on
 * and where permission results lead.
 */
package net.dorlarix.gvideo

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.kotlin.core.Amplify
import com.appolica.interactiveinfowindow.fragment.MapInfoWindowFragment
import com.appolica.interactiveinfowindow.InfoWindow as MarkerInfoWindow
import com.appolica.interactiveinfowindow.InfoWindowManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.TaskExecutors
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dorlarix.gvideo.databinding.FragmentMapBinding
import net.dorlarix.gvideo.list.model.VideoListDto
import net.dorlarix.gvideo.map.model.request.GetMediaIdResDto
import net.dorlarix.gvideo.map.model.request.GetVideoReqDto
import net.dorlarix.gvideo.map.model.request.MediaIdReqDto
import net.dorlarix.gvideo.map.model.response.Data
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel
import net.dorlarix.gvideo.map.viewmodel.MapViewModel
import net.dorlarix.gvideo.map.viewmodel.YtViewModel
import net.dorlarix.gvideo.subscription.model.request.GetFavPlacesReqDTO
import net.dorlarix.gvideo.subscription.viewmodel.SubscriptionViewModel
import net.dorlarix.gvideo.utils.NetworkResult
import net.dorlarix.gvideo.utils.hasCameraPermission
import net.dorlarix.gvideo.utils.hasGPSPermission
import net.dorlarix.gvideo.utils.hasLocationPermission
import net.dorlarix.gvideo.utils.hasNotificationPermission
import net.dorlarix.gvideo.utils.isNetworkAvailable
import net.dorlarix.gvideo.utils.setSafeOnClickListener
import net.dorlarix.gvideo.utils.showToast
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Listens for map readiness, marker clicks, the start of camera moves and info-window show events.
 * onViewCreated and onMapReady register these listeners.
 */
@AndroidEntryPoint
class MapFragment : Hilt_MapFragment(),
    OnMapReadyCallback,
    InfoWindowManager.WindowShowListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener {

    /**
     * Holds the inflated layout. It is null before onCreateView and again after onDestroyView.
     */
    internal var _binding: FragmentMapBinding? = null

    /**
     * Throws NullPointerException while _binding is null, so it may only be used while the view
     * exists.
     */
    internal val binding get() = _binding!!

    /**
     * Stays null until onMapReady runs. Because every map call goes through ?., map work requested
     * before then is skipped without error.
     */
    private var mMap: GoogleMap? = null

    /**
     * Set by placeMarkerOnTop to the most recently added YouTube marker. It is lateinit, so
     * calling showDefaultThumbnail before any such marker exists throws.
     */
    private lateinit var defaultThumbnail: Marker

    /**
     * Filled by initialize from the fragment arguments or, failing that, from the activity intent
     * extras.
     */
    private var mediaId: String? = null

    /**
     * Taken from the container fragment in onViewCreated. All info-window toggling and hiding goes
     * through it.
     */
    private var infoWindowManager: InfoWindowManager? = null

    private lateinit var mapFragment: MapInfoWindowFragment

    /**
     * Latitude of the last GPS fix. It stays 0.0 until the location callback receives a fix, and
     * that 0.0 is what navigateToFileSelectScreen passes on if no fix has arrived.
     */
    private var latitude = 0.0

    /**
     * Longitude of the last GPS fix, with the same 0.0 default as latitude.
     */
    private var longitude = 0.0

    /**
     * Holds the user id, the last user location, the per-category flags and the look-back period
     * in months.
     */
    @Inject
    lateinit var preference: SharedPreferences

    private lateinit var locationCallback: LocationCallback

    /**
     * Activity-scoped, so its flags outlive this fragment's view and still hold when the user
     * returns from other screens.
     */
    internal val geoViewModel: GeoViewModel by activityViewModels()

    private val ytViewModel: YtViewModel by viewModels()

    internal val subViewModel: SubscriptionViewModel by viewModels()

    /**
     * Activity-scoped and shared with other screens, like geoViewModel.
     */
    internal val mapViewModel: MapViewModel by activityViewModels()

    /**
     * Created anew by each showLogoutProgressBar call. hideLogoutProgressBar needs it to be
     * initialized, so every logout path shows the dialog before calling logOut.
     */
    private lateinit var logoutDialog: Dialog

    /**
     * Each entry is a preference key, and a key that was never written counts as selected (see
     * getSelectedCategories). setUpMap compares against this list's size.
     */
    private val categories = listOf("2","10","15","17","19","21","22","25","27","28","35")

    /**
     * Registered as a field because registerForActivityResult must be called before the fragment
     * is created. Either fine or coarse location is enough to go on.
     */
    private val locationPermissionRequest =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            when {
                permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
                        || permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {

                    // Permission alone is not enough: the device location setting must also be on,
                    // otherwise requestDeviceLocationSettings asks the user to turn it on.
                    if (requireContext().hasGPSPermission()) {

                        if (requireContext().isNetworkAvailable()) {
                            // The flag is set true by the current-location button and false by the
                            // post button, so the same permission result leads either to a GPS fix
                            // or to the file-select screen.
                            if (geoViewModel.isCurrentLocationFetch()) {
                                getLocationUpdates()

                            } else if (requireContext().hasCameraPermission()) {
                                navigateToFileSelectScreen()

                            } else {
                                requestPermission()
                            }
                        } else {
                            requireContext().showToast(getString(R.string.no_internet))
                        }

                    } else {
                        requestDeviceLocationSettings()
                    }
                }

                else -> {
                    // No location access granted.
                    showLocationDeniedPermission()
                }
            }
        }

    /**
     * Receives the outcome of the system dialog launched from requestDeviceLocationSettings. On
     * RESULT_OK it follows the same branching as the permission callback.
     */
    private val resolutionForResult =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    if (requireContext().isNetworkAvailable()) {

                        if (geoViewModel.isCurrentLocationFetch()) {
                            getLocationUpdates()

                        } else if (requireContext().hasCameraPermission()) {
                            navigateToFileSelectScreen()

                        } else {
                            requestPermission()
                        }
                    } else {
                        requireContext().showToast(getString(R.string.no_internet))
                    }
                }

                else -> {
                    // The user was asked to change settings, but chose not to
                    requireContext().showToast("To get current location, please allow location access")
                }
            }
        }

    /**
     * Lazy because requireContext only works once the fragment is attached. The client is created
     * on first use.
     */
    private val fusedLocationProviderClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireContext())
    }

    /**
     * Lazy for the same reason. It is used only to create the notification channel.
     */
    private val notificationManager by lazy {
        requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * A var because onViewCreated adds the storage permission on API 28 and below.
     */
    private var PERMISSIONS_REQUIRED = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    private val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            // Handle Permission granted/rejected
            var permissionGranted = true
            // Only permissions in PERMISSIONS_REQUIRED are counted, and one denial is enough for
            // the toast. An empty result map reaches neither branch, so nothing happens.
            permissions.entries.forEach {
                if (it.key in PERMISSIONS_REQUIRED && !it.value)
                    permissionGranted = false
            }
            if (!permissionGranted) {
                requireContext().showToast("Permission request denied")
            } else if (permissionGranted && permissions.isNotEmpty()) {
                navigateToFileSelectScreen()
            }
        }
    /**
     * A denial only shows a toast; the screen carries on without notifications.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted) {
                requireContext().showToast("Notifications will not be shown")
            }
        }

    /**
     * Read from preferences in onViewCreated. It is empty when no user id is stored, and
     * subscribeLocation sends it as is.
     */
    private var userId = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Stays null if inflation throws. Then the fragment has no view, and onViewCreated is not
        // called.
        var view: View? = null

        try {
            _binding = FragmentMapBinding.inflate(inflater, container, false)
            view = binding.root
        } catch (e: IllegalArgumentException) {
            Log.e("MapFragment", "IllegalArgumentException: ${e.message}", e)
        } catch (e: Exception) {
            Log.e("MapFragment", "Exception: ${e.message}", e)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view can be released. binding throws from here on.
        _binding = null
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Any camera move reveals the search-this-area button. setUpMap and the button's own click
        // hide it again.
        binding.searchButton.visibility = View.VISIBLE
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            // Kept for later map work. All of it is guarded with ?., because this callback may
            // come after other code has already run.
            mMap = googleMap

            // Registers this fragment as a listener of the map
            googleMap.setOnMarkerClickListener(this)

            // Enabling the my-location layer throws SecurityException without location permission.
            // The catch below then also skips the UI settings and the info-window hookup on the
            // following lines.
            mMap?.isMyLocationEnabled = true
            mMap?.uiSettings?.isMyLocationButtonEnabled = false
            mMap?.uiSettings?.isMapToolbarEnabled = false
            mMap?.uiSettings?.isCompassEnabled = false
            // Hands the map to the info-window manager so it can place windows over markers.
            infoWindowManager?.onMapReady(googleMap)
        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}", e)
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {

        // Set the active info window on the clicked marker
        val infoWindow = MarkerInfoWindow(marker, MarkerInfoWindow.MarkerSpecification(), InfoWindow.newInstance(marker))
        infoWindowManager?.toggle(infoWindow)

        // Return false to indicate that we have not consumed the event and the
        // default behavior should also occur.
        return false
    }

    override fun onWindowHideStarted(infoWindow: MarkerInfoWindow) {
    }

    override fun onWindowHidden(infoWindow: MarkerInfoWindow) {
    }

    /**
     * fileData is looked up once, when the window is shown, and the click handlers below use
     * that value.
     */
    override fun onWindowShown(infoWindow: MarkerInfoWindow) {
        // Null when nothing matches the position. In that case the thumbnail click only hides the
        // window.
        val fileData = geoViewModel.getLocationInfo(infoWindow.position)

        infoWindow.windowFragment.view?.findViewById<ImageButton>(R.id.btnClosePreview)?.setOnClickListener {
            infoWindowManager?.hide(infoWindow)
        }

        infoWindow.windowFragment.view?.findViewById<AppCompatImageView>(R.id.videoThumbnail)?.setOnClickListener {

            infoWindowManager?.hide(infoWindow)

            //YouTube video
            if (fileData?.videoURL != null && fileData.videoURL!!.isEmpty()) {
                // A videoURL that is present but empty marks a YouTube item. The dialog is given
                // the item id rather than a URL.
                val ytDialog = YoutubeVideo()
                ytDialog.setLocationInfo(fileData.id)
                ytDialog.show(childFragmentManager, "video")
                // Each branch logs the media activity after opening the item.
                mapViewModel.postMediaActivity(fileData)
                return@setOnClickListener
            }

            // Geo Image
            if (fileData?.videoURL != null && fileData.videoURL!!.contains("jpeg")) {
                // A URL containing "jpeg" is treated as an image and opens the image viewer.
                showGeoImage(fileData)
                mapViewModel.postMediaActivity(fileData)
                return@setOnClickListener
            }

            // Geo Video
            if (fileData != null) {
                // Any other non-null item is played as a geo video.
                playGeoVideo(fileData)
                mapViewModel.postMediaActivity(fileData)
            }
        }
    }

    override fun onWindowShowStarted(infoWindow: MarkerInfoWindow) {

    }

    private fun playGeoVideo(data: VideoListDto) {
        try {
            val bundle = Bundle()
            bundle.putString("video_url", data.videoURL)
            // findNavController throws on a fragment that is not attached, so navigation is
            // skipped in that case.
            if (isAdded)
            findNavController().navigate(R.id.action_map_to_video_viewer, bundle)
        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}")
        }
    }

    private fun showGeoImage(data: VideoListDto) {
        try {
            val bundle = Bundle()
            // The image viewer receives the thumbnail URL, title and description as three separate
            // strings.
            bundle.putString("thumbnail", data.thumbNail)
            bundle.putString("imageTitle", data.videoTitle)
            bundle.putString("imageDescription", data.videoDescription)
            if (isAdded)
            findNavController().navigate(R.id.action_map_to_image_viewer, bundle)
        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}")
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        infoWindowManager?.let {
            // Saves the info-window container id under this key so it can be restored with the
            // fragment.
            bundle.putInt("BundleKeyFragmentContainerIdProvider", it.containerId)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops location requests while the screen is not visible. They resume only through
        // another getLocationUpdates call.
        stopLocationUpdates()
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Tied to viewLifecycleOwner, so the callback goes away with the view. Back navigates
            // up and then finishes the whole activity.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                    requireActivity().finish()
                }
            })

            val supportFragment = childFragmentManager.findFragmentById(R.id.map)
            // The cast throws if the container is a different fragment type. The outer catch then
            // skips all of the setup below.
            mapFragment = supportFragment as MapInfoWindowFragment

            // The Google map fragment lives in the container's own child fragment manager, under
            // the library's layout id.
            val googleMapFragment =
                mapFragment.childFragmentManager.findFragmentById(com.appolica.interactiveinfowindow.R.id.map) as SupportMapFragment

            googleMapFragment.getMapAsync(this)
            infoWindowManager = mapFragment.infoWindowManager

            infoWindowManager?.setWindowShowListener(this)
            infoWindowManager?.setOnCameraMoveStartedListener(this)

            // Writing to external storage needs its own permission only up to API 28.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                PERMISSIONS_REQUIRED = PERMISSIONS_REQUIRED.toMutableList()
                    .apply { add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }.toTypedArray()
            }

            userId = preference.getString("UserId", "").toString()

            // Observers are registered after initialize. LiveData still delivers the latest value
            // to a new observer, so requests started in initialize still reach them.
            isUserSignedIn()
            createNotificationChannel()
            askNotificationPermission()
            initialize()
            setOnClickListener()
            setUpObserver()
            getRewardsConfig()

            // Location picked on another screen
            findNavController().currentBackStackEntry?.savedStateHandle
                ?.getLiveData<Location?>("nameLocation")
                ?.observe(viewLifecycleOwner) { location ->
                    if (location != null) {
                        // A location picked on another screen runs a full search around it, the
                        // same as a GPS fix.
                        setUpMap(location.latitude, location.longitude)
                        subscribeLocation(location.latitude, location.longitude)
                        geoViewModel.setDataFetch(true)

                        val userLatitude = preference.getString("UserLatitude", "").toString()
                        val userLongitude = preference.getString("UserLongitude", "").toString()
                        if (userLatitude.isNotEmpty() && userLongitude.isNotEmpty()) {
                            // Logged as a teleport only when a user location has been stored,
                            // which saveUserLocation does after a GPS fix.
                            mapViewModel.postSearchTeleportLog(
                                "teleport",
                                LatLng(location.latitude, location.longitude)
                            )
                        } else {
                            Log.d("MapFragment", "Teleport search activity not logged")
                        }

                        // Removed after handling so the same location is not handled again when
                        // the view is recreated and the LiveData replays its value.
                        findNavController().currentBackStackEntry?.savedStateHandle
                            ?.remove<Location>("nameLocation")
                    }
                }

            // Another screen requests sign-out through this flag. logOut clears the flag in each
            // of its outcomes.
            if (geoViewModel.isLogoutCalled()) {
                if (requireContext().isNetworkAvailable()) {
                    showLogoutProgressBar()
                    logOut()
                } else {
                    requireContext().showToast(getString(R.string.no_internet))
                }

            }

            setupAdMob()
        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}", e)
        }
    }

    /**
     * Rewards are requested only after a data fetch has been flagged. ShowOnlyOneTime is set true
     * here, and the OK button of showRewardDialog sets it back to false.
     */
    private fun getRewardsConfig() {
        if (requireContext().isNetworkAvailable()) {
            if (geoViewModel.isDataFetch()) {
                geoViewModel.setShowOnlyOneTime(true)
                subViewModel.getRewardsConfig()
            }
        } else {
            val message = getString(R.string.no_internet)
            requireContext().showToast(message)
        }
    }

    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Nothing to do once notifications are allowed.
            if (requireContext().hasNotificationPermission()) {

            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // The rationale case reuses the settings dialog, which opens this app's settings
                // page.
                showLocationDeniedPermission("Access denied. Please enable notification permission from settings")

            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Shared by every search path: a GPS fix, a picked location and the search button.
     */
    fun setUpMap(latitude: Double, longitude: Double) {
        try {
            if (requireContext().isNetworkAvailable()) {
                // Runs on the view's lifecycle scope, so the work is dropped if the view is
                // destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Clearing removes earlier markers and the earlier circle, so each search
                    // shows only its own results.
                    mMap?.clear()
                    binding.searchButton.visibility = View.GONE

                    val location = LatLng(latitude, longitude)
                    // Draws the 61 km search-area circle around the point before the results
                    // arrive.
                    mapCircle(location)

                    mMap?.let { googleMap ->
                        // Camera update to the location at zoom level 8.5
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 8.5f))
                    }

                    val currentLocation = Location("")
                    currentLocation.latitude = latitude
                    currentLocation.longitude = longitude

                    // The loader stays visible until other code calls hideProgressBar, for example
                    // setUpObserverMediaId.
                    showProgressBar()
                    geoViewModel.clearVideoList()

                    // Example: with keys "2" and "10" stored as false, nine categories remain, so
                    // getYtVideosId is called with those nine.
                    val selectedCategory = getSelectedCategories()
                    // The full category list means "all selected", which takes the default query.
                    // The empty case cannot occur because getSelectedCategories refills an empty
                    // selection.
                    if (selectedCategory.size == categories.size || selectedCategory.isEmpty()) {
                        ytViewModel.getYtVideosIdDefault(currentLocation)
                    } else {
                        ytViewModel.getYtVideosId(currentLocation, selectedCategory)
                    }

                    // Read fresh on each call; it is empty after sign-out removes the key.
                    val userId = preference.getString("UserId", "")
                    // The date range runs from getFromDateInTimeStamp, a number of months back, to
                    // getToDateInTimeStamp, now. Both are epoch milliseconds written as strings.
                    val getVideoReqDto = GetVideoReqDto(
                        "50",
                        getFromDateInTimeStamp(),
                        latitude.toString(),
                        longitude.toString(),
                        getToDateInTimeStamp(),
                        userId.toString()
                    )
                    mapViewModel.getVideos(getVideoReqDto)
                }
            } else {
                requireContext().showToast(getString(R.string.no_internet))
            }
        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}")
        }
    }

    private fun subscribeLocation(latitude: Double, longitude: Double) {
        // Favourite-place lookup runs only for signed-in users, using the userId read in
        // onViewCreated.
        if (subViewModel.isUserLoggedIn) {
            subViewModel.getFavPlacesPlaceId(GetFavPlacesReqDTO(userId),latitude,longitude)
        }
    }

    private fun setUpObserver() {
        try {
            // Every YouTube state change goes through setUpObserverResult, which ignores it unless
            // a data fetch is flagged.
            ytViewModel.uiState.observe(viewLifecycleOwner) {
                setUpObserverResult(it)
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle cancels the collection below STARTED and starts it again each
                // time the view returns to STARTED.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collectRewardConfig(this@MapFragment)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collectMapUiState(this@MapFragment)
                }
            }

            mapViewModel.mediaIdState.observe(viewLifecycleOwner) {
                setUpObserverMediaId(it)
            }

            geoViewModel.mediaFromListState.observe(viewLifecycleOwner) {
                setUpObserverMediaFromList(it)
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A Success that carries a message opens MessageActivity with it. Every other
                    // state, Loading included, shows the subscription toast.
                    subViewModel.subscriptionState.collect {
                        try {
                            if(it is NetworkResult.Success) {
                                it.data?.message?.let { message ->
                                    val intent = Intent(requireContext(), MessageActivity::class.java)
                                    intent.putExtra("subscription_message", message)
                                    startActivity(intent)
                                }
                            } else {
                                val message = getString(R.string.subscription_message)
                                requireContext().showToast(message)
                            }
                        } catch (e: Exception) {
                            Log.e("MapFragment", "Error: ${e.message}")
                        }
                    }
                }
            }

        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}", e)
        }
    }

    private fun setUpObserverResult(state: NetworkResult<*>) {
        // Emissions are ignored unless a data fetch was flagged, so replayed states do nothing
        // after the flag is cleared.
        if (geoViewModel.isDataFetch()) {
            binding.searchButton.visibility = View.GONE
            when (state) {
                is NetworkResult.Success -> {
                    geoViewModel.setMediaNull()

                    // The data is expected to be a list of LatLng. The cast is unchecked, so wrong
                    // element types only fail when a marker is built.
                    @Suppress("UNCHECKED_CAST")
                    val locations = state.data as List<LatLng>?
                    if (locations != null) {
                        addYtMarkers(locations, this@MapFragment)
                    }
                    // Hands the fetched video list to the activity-scoped GeoViewModel.
                    geoViewModel.setVideoList(ytViewModel.videosList)
                }

                is NetworkResult.Error -> {
                    // The response code is compared as the string "403". Errors other than these
                    // two show no dialog.
                    if (state.responseCode == "403") {
                        alertDialog("Quota Exceeded")
                    } else if (state.message.equals("No List Data")) {
                        alertDialog("No Geotagged videos found")
                    }
                }

                is NetworkResult.Loading -> {}
            }
        }
    }

    private fun setUpObserverMediaId(state: NetworkResult<*>) {
        // Acts only while a deep link or notification lookup is pending. The map is cleared on
        // every such emission, Loading included.
        if (geoViewModel.isLinkDataFetch() || geoViewModel.isNotificationFetch()) {
            mMap?.clear()
            binding.searchButton.visibility = View.GONE
            when (state) {
                is NetworkResult.Success -> {
                    hideProgressBar()
                    // Both flags are reset on success and on error, so later replays of the same
                    // state are ignored.
                    geoViewModel.setLinkDataFetch(false)
                    geoViewModel.setNotificationFetch(false)

                    val result = state.data as GetMediaIdResDto?
                    result?.Data?.firstOrNull()?.let {
                        // Only the first media entry is placed; an empty list places nothing.
                        placeMarkerOnMediaTop(it)
                    }
                }

                is NetworkResult.Error -> {
                    hideProgressBar()
                    geoViewModel.setLinkDataFetch(false)
                    geoViewModel.setNotificationFetch(false)
                }

                is NetworkResult.Loading -> {
                    showProgressBar()
                }
            }
        }
    }

    /**
     * The look-back period in months comes from the "time" preference and defaults to 12.
     */
    private fun getFromDateInTimeStamp(): String {
        val appTime = preference.getInt("time",12)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Example: with "time" set to 3, the date three months before today is written
            // unpadded as month, day and year. The parse below still accepts the single-digit
            // month or day.
            val now = LocalDate.now().minusMonths(appTime.toLong())
            val date = "${now.monthValue} ${now.dayOfMonth} ${now.year}"
            getDateInTimeStamp(date)
        } else {
            val c = Calendar.getInstance()
            c.add(Calendar.MONTH, -appTime)
            // Below API 26, Calendar steps back the same number of months and the date is
            // formatted with the same pattern that getDateInTimeStamp parses.
            val date = SimpleDateFormat("MM dd yyyy", Locale.ENGLISH).format(c.time)
            getDateInTimeStamp(date)
        }
    }

    private fun getToDateInTimeStamp(): String {
        // The upper end of the range is the current moment in epoch milliseconds.
        return System.currentTimeMillis().toString()
    }

    private fun getDateInTimeStamp(s: String): String {
        val sdf = SimpleDateFormat("MM dd yyyy", Locale.ENGLISH)
        // The parsed Date is midnight of that day in the device's default time zone, so the time
        // of day is dropped.
        val mDate = sdf.parse(s)
        return mDate?.time?.toString() ?: ""
    }

    /**
     * Checks whether device settings meet locationRequest. If they do, it continues the flow; if
     * they can be fixed, it shows the system dialog.
     */
    private fun requestDeviceLocationSettings() {
        try {
            val locationRequestList = ArrayList<LocationRequest>()
            locationRequestList.add(locationRequest)

            // Get the settings client from the context
            val settingsClient: SettingsClient = LocationServices.getSettingsClient(requireContext())
            // setAlwaysShow(true) marks location as required, which changes how the resolution
            // dialog is worded.
            val settingsRequest = LocationSettingsRequest.Builder()
                .addAllLocationRequests(locationRequestList)
                .setAlwaysShow(true)
                .build()

            // Check if the location settings satisfy the request
            val task = settingsClient.checkLocationSettings(settingsRequest)

            // Runs on the main thread executor so the callback can touch views and navigation.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                // GPS state already satisfied the request
                if (requireContext().isNetworkAvailable()) {
                    if (geoViewModel.isCurrentLocationFetch()) {
                        getLocationUpdates()

                    } else if (requireContext().hasCameraPermission()) {
                        navigateToFileSelectScreen()

                    } else {
                        requestPermission()
                    }
                } else {
                    requireContext().showToast(getString(R.string.no_internet))
                }
            }
            // Failures that are not ResolvableApiException are ignored, leaving the user where
            // they were.
            task.addOnFailureListener { exception ->
                // GPS state does not satisfy the request
                if (exception is ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        val intentSender = exception.resolution.intentSender
                        // The user's choice comes back through resolutionForResult.
                        resolutionForResult.launch(
                            IntentSenderRequest.Builder(intentSender).build()
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}", e)
        }
    }

    /**
     * Each call overwrites defaultThumbnail, so it always ends up as the last YouTube marker
     * placed.
     */
    internal fun placeMarkerOnTop(latLng: LatLng) {
        try {
            val markerOptions = MarkerOptions()
            markerOptions.position(latLng)
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.youtube_marker))

            // If the map is not ready, !! throws. The exception is logged and defaultThumbnail
            // keeps its earlier value.
            defaultThumbnail = mMap?.addMarker(markerOptions)!!
        } catch (e: Exception) {
            Log.d("MapFragment", "Error: ${e.message}")
        }
    }

    /**
     * Needs at least one entry in data.urls. There is no try here, so an empty list or a missing
     * map throws to the caller.
     */
    internal fun placeGeoMarkerOnTop(latLng: LatLng, data: Data) {
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)

        val streamingUrl = data.urls[0].streamingUrl
        // A streaming URL containing "jpeg" gets the image icon; anything else, null included,
        // gets the video icon.
        markerOptions.icon(if (streamingUrl != null && streamingUrl.contains("jpeg")) {
            BitmapDescriptorFactory.fromResource(R.drawable.geo_image_marker)
        } else {
            BitmapDescriptorFactory.fromResource(R.drawable.geo_video_marker)
        })

        mMap?.addMarker(markerOptions)!!
    }

    /**
     * Needs placeMarkerOnTop to have run at least once, otherwise the lateinit defaultThumbnail
     * throws.
     */
    internal fun showDefaultThumbnail() {
        val info = MarkerInfoWindow(defaultThumbnail, MarkerInfoWindow.MarkerSpecification(), InfoWindow.newInstance(defaultThumbnail))
        infoWindowManager?.toggle(info)
    }

    /**
     * Places one linked media item, moves the camera to it and opens its window. The item is
     * stored in GeoViewModel first.
     */
    private fun placeMarkerOnMediaTop(data: net.dorlarix.gvideo.map.model.request.Data) {
        try {
            val latLng = LatLng(data.latitude, data.longitude)

            geoViewModel.setMediaData(data)

            val markerOptions = MarkerOptions()
            markerOptions.position(latLng)

            markerOptions.icon(if (data.urls[0].streamingUrl.contains("jpeg")) {
                BitmapDescriptorFactory.fromResource(R.drawable.geo_image_marker)
            } else {
                BitmapDescriptorFactory.fromResource(R.drawable.geo_video_marker)
            })

            val clickedMarker = mMap?.addMarker(markerOptions)!!

            val updateCamera =
                CameraPosition(latLng, 8.5f, 0f, 0f)
            // moveCamera jumps straight to zoom 8.5, unlike the animated move in setUpMap.
            mMap?.moveCamera(CameraUpdateFactory.newCameraPosition(updateCamera))

            val info = MarkerInfoWindow(clickedMarker, MarkerInfoWindow.MarkerSpecification(),InfoWindow.newInstance(clickedMarker))
            infoWindowManager?.toggle(info)
        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}", e)
        }
    }

    internal fun addGeoMarkers(list: List<Data>) {
        // Launched on Main, so markers are added on the main thread whatever thread the caller is
        // on, and the work is dropped if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            list.forEach { data ->
                placeGeoMarkerOnTop(LatLng(data.latitude, data.longitude), data)
            }
        }
    }

    private fun addYtMarkers(locations: List<LatLng>) {
        try {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                locations.forEach { latLng ->
                    placeMarkerOnTop(latLng)
                }
            }
        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}")
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun mapCircle(center: LatLng) {
        val circleOptions = CircleOptions()
        circleOptions.center(center)
        // The radius is in metres, so the circle spans 61 km from the centre.
        circleOptions.radius(61000.0)
        circleOptions.strokeWidth(3f)
        // The colour string is in #AARRGGBB form, and its first byte makes the fill partly
        // transparent.
        circleOptions.fillColor(Color.parseColor("#80F8A391"))

        // Adds the circle to the map
        mMap?.addCircle(circleOptions)
    }

    private fun alertDialog(message: String) {
        try {
            val dialog = Dialog(requireContext())

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancellable, so only the OK button closes the dialog.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_alert_dialog)

            dialog.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )

            val tvTitle = dialog.findViewById<TextView>(R.id.tvMessage)
            val btnClose = dialog.findViewById<TextView>(R.id.btnOK)

            tvTitle.text = message

            btnClose.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}", e)
        }
    }

    private fun setOnClickListener() {
        try {
            binding.btnNotifications.setOnClickListener {
                if (isAdded)
                findNavController().navigate(R.id.action_mapFragment_to_notificationsList, null)
            }

            binding.searchButton.setOnClickListener {

                if (requireContext().isNetworkAvailable()) {
                    // Hides the button before searching, so it only comes back after the next
                    // camera move.
                    it.visibility = View.GONE
                    mMap?.clear()

                    // Centre of the visible region of the map
                    val center = mMap?.let { googleMap ->
                        val visibleRegion = googleMap.projection.visibleRegion

                        val bounds = visibleRegion?.latLngBounds
                        if (bounds != null) {
                            val southwest = bounds.southwest
                            val northeast = bounds.northeast
                            val west = southwest.longitude
                            val east = northeast.longitude
                            // Example: west 10 and east 30 give 20. Across the antimeridian, west
                            // 170 and east -170 give (190 + 170) / 2 = 180, which LatLng
                            // normalizes into the -180..180 range.
                            val centerLongitude = ((if (west <= east) east else east + 360.0) + west) / 2.0
                            LatLng((southwest.latitude + northeast.latitude) / 2.0, centerLongitude)
                        } else {
                            null
                        }
                    }

                    if (center != null) {
                        // The flag is set before setUpMap so that setUpObserverResult acts on the
                        // results.
                        geoViewModel.setDataFetch(true)
                        setUpMap(center.latitude, center.longitude)
                        subscribeLocation(center.latitude, center.longitude)

                        val userLatitude = preference.getString("UserLatitude", "").toString()
                        val userLongitude = preference.getString("UserLongitude", "").toString()
                        if (userLatitude.isNotEmpty() && userLongitude.isNotEmpty()) {
                            // Logged as a search only when a user location has been stored.
                            mapViewModel.postSearchTeleportLog("search", center)
                        }
                    }
                } else {
                    val message = getString(R.string.no_internet)
                    requireContext().showToast(message)
                }
            }

            binding.btnCurrentLocation.setSafeOnClickListener {
                // Set before any permission or settings prompt, so that their callbacks lead to
                // getLocationUpdates.
                geoViewModel.setCurrentLocationFetch(true)

                if (requireContext().isNetworkAvailable()) {
                    if (requireContext().hasLocationPermission()) {
                        if (requireContext().hasGPSPermission()) {
                            geoViewModel.setDataFetch(true)
                            geoViewModel.setCurrentLocationFetch(true)
                            getLocationUpdates()

                        } else {
                            // Permission is granted but device location is off, so the user is
                            // asked to turn it on.
                            requestDeviceLocationSettings()
                        }
                    } else {
                        // Without location permission the user is asked for it, and
                        // locationPermissionRequest carries the flow on.
                        requestPermissionLocation()
                    }

                } else {
                    val message = getString(R.string.no_internet)
                    requireContext().showToast(message)
                }

            }

            binding.tvLocationSearch.setOnClickListener {
                if (isAdded)
                findNavController().navigate(R.id.action_map_to_location_search, null)
            }

            binding.btnMapType.setOnClickListener {
                toggleMapType()
            }
            binding.btnList.setOnClickListener {
                if (isAdded)
                    findNavController().navigate(R.id.action_mapFragment_to_videosList, null)
            }
            binding.btnPreferences.setOnClickListener {
                if (isAdded)
                    findNavController().navigate(R.id.action_mapFragment_to_settings, null)
            }
            binding.tvLogin.setOnClickListener {
                if (isAdded)
                    findNavController().navigate(R.id.action_map_to_login,null)
            }

            // Needs a network connection. showLogoutProgressBar must come before logOut, which
            // dismisses that dialog.
            binding.ivExit.setOnClickListener {
                if (requireContext().isNetworkAvailable()) {
                    showLogoutProgressBar()
                    logOut()
                } else {
                    requireContext().showToast(getString(R.string.no_internet))
                }

            }

            binding.ivPostFile.setOnClickListener {
                // Set false so permission and settings callbacks lead to the file-select screen
                // instead of a GPS fix.
                geoViewModel.setCurrentLocationFetch(false)

                // Checks run in the order location permission, device location, network and then
                // camera; each missing one starts its own prompt.
                if (requireContext().hasLocationPermission()) {
                    if (requireContext().hasGPSPermission()) {
                        if (requireContext().isNetworkAvailable()) {
                            if (requireContext().hasCameraPermission()) {
                                navigateToFileSelectScreen()
                            } else {
                                requestPermission()
                            }
                        } else {
                            requireContext().showToast(getString(R.string.no_internet))
                        }
                    } else {
                        requestDeviceLocationSettings()
                    }
                } else {
                    requestPermissionLocation()
                }
            }
        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}")
        }
    }

    /**
     * The current map type is read back from the map. Satellite switches to normal, any other type
     * switches to satellite, and the button icon follows.
     */
    private fun toggleMapType() {
        val googleMap = mMap

        if (googleMap != null) {
            when (googleMap.mapType) {
                GoogleMap.MAP_TYPE_SATELLITE -> {
                    googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                    binding.btnMapType.setImageResource(R.drawable.map_icon)
                }

                else -> {
                    googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
                    binding.btnMapType.setImageResource(R.drawable.satellite_icon)
                }
            }
        }
    }

    private fun initialize() {
        try {
            // Fragment arguments come first; the activity intent extras are used only when the
            // arguments hold no id.
            mediaId = arguments?.getString("mediaId")

            if (mediaId == null) {
                mediaId = requireActivity().intent.extras?.getString("mediaId")
            }

            // A deep link or a media id replaces the usual GPS start, but only while the
            // current-location flag is set; otherwise neither is handled.
            if (requireActivity().intent.data != null || mediaId != null) {
                if (geoViewModel.isCurrentLocationFetch()) {
                    val linkUrl = requireActivity().intent.data

                    val path = linkUrl?.pathSegments

                    if (path != null && path.size > 1) {
                        // The second path segment is used as the media id; for example, the path
                        // /a/b gives b.
                        val mediaId = path[1]

                        geoViewModel.setLinkEntered(true)
                        mMap?.clear()
                        geoViewModel.clearVideoList()

                        geoViewModel.setLinkDataFetch(true)
                        mapViewModel.getMediaIdDetails(
                            MediaIdReqDto(mediaId, "")
                        )

                        // Clearing the intent data stops the same link from being handled again
                        // when the view is recreated.
                        requireActivity().intent.data = null

                    } else if (mediaId != null) {
                        mMap?.clear()
                        geoViewModel.clearVideoList()

                        geoViewModel.setLinkEntered(true)

                        // Marks a notification lookup so setUpObserverMediaId acts on the result.
                        geoViewModel.setNotificationFetch(true)
                        mediaId.toString().let {
                            mapViewModel.getMediaIdDetails(
                                MediaIdReqDto(it, "")
                            )
                        }
                        // Clears the field so this fragment does not request the same id again.
                        mediaId = null
                    }
                }

            } else {
                // With no link or id, a GPS fix is attempted only while the current-location flag
                // is set.
                if (geoViewModel.isCurrentLocationFetch()) {
                    if (requireContext().hasLocationPermission()) {
                        if (requireContext().hasGPSPermission()) {
                            if (requireContext().isNetworkAvailable()) {
                                getLocationUpdates()
                            } else {
                                requireContext().showToast(getString(R.string.no_internet))
                            }
                        } else {
                            if (isAdded) {
                                // Device location is off, so a dedicated screen is shown instead
                                // of the system dialog.
                                findNavController().navigate(R.id.action_map_to_device_location, null)
                            }

                        }

                    } else {
                        if (isAdded) {
                            // Location permission is missing, so a dedicated explanation screen is
                            // shown.
                            findNavController().navigate(R.id.action_map_to_location_permission, null)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}", e)
        }
    }

    private fun setUpObserverMediaFromList(state: NetworkResult<*>) {
        // Non-null only when the state carries a list item; null data skips everything.
        val data = state.data as VideoListDto?

        if (geoViewModel.getShowMediaFromList() && data != null) {
            // Cleared at once so a replay of the same state does not place a second marker.
            geoViewModel.setShowMediaFromList(false)
            val mediaSource = data.mediaSource
            val latLng = data.mediaLatLang
            val updateCamera = CameraPosition(latLng, 8.5f, 0f, 0f)
            mMap?.moveCamera(CameraUpdateFactory.newCameraPosition(updateCamera))

            // Only the "GeoVibe" and "YouTube" sources get a marker; any other source only moves
            // the camera.
            if (mediaSource == "GeoVibe") {
                val markerOptions = MarkerOptions()
                markerOptions.position(latLng)
                val videoURL = data.videoURL
                markerOptions.icon(if (videoURL != null && videoURL.contains("jpeg")) {
                    BitmapDescriptorFactory.fromResource(R.drawable.geo_image_marker)
                } else {
                    BitmapDescriptorFactory.fromResource(R.drawable.geo_video_marker)
                })

                val clickedMarker = mMap?.addMarker(markerOptions)!!

                val info =
                    MarkerInfoWindow(clickedMarker, MarkerInfoWindow.MarkerSpecification(),InfoWindow.newInstance(clickedMarker))
                // The window is toggled 500 ms after the marker is added rather than straight
                // away.
                Handler(Looper.getMainLooper()).postDelayed({
                    infoWindowManager?.toggle(info)
                }, 500)

            } else if (mediaSource == "YouTube") {
                val markerOptions = MarkerOptions()
                markerOptions.position(latLng)
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.youtube_marker))

                val clickedMarker = mMap?.addMarker(markerOptions)!!

                val info =
                    MarkerInfoWindow(clickedMarker, MarkerInfoWindow.MarkerSpecification(),InfoWindow.newInstance(clickedMarker))
                Handler(Looper.getMainLooper()).postDelayed({
                    infoWindowManager?.toggle(info)
                }, 500)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun getLocationUpdates() {
        try {
            // The callback of an earlier call is removed before the field is replaced.
            stopLocationUpdates()
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // The callback can arrive after the view is gone, and setUpMap uses binding,
                    // so such results are dropped.
                    if (isAdded && _binding != null) {
                        with(locationResult) {
                            val location = this.lastLocation
                            if (location != null) {
                                hideProgressBar()

                                latitude = location.latitude
                                longitude = location.longitude

                                setUpMap(location.latitude,location.longitude)

                                subscribeLocation(location.latitude,location.longitude)

                                // This stored location is what enables the teleport and search
                                // logging elsewhere.
                                saveUserLocation(location.latitude, location.longitude)

                                // Stopping after the first non-null fix makes each
                                // getLocationUpdates call a one-shot request.
                                stopLocationUpdates()
                            }
                        }
                    }
                }
            }
            showProgressBar()

            // The loader shown just above is hidden when the first fix arrives.
            startLocationUpdates()
        } catch (e: Exception) {

            Log.e("MapFragment", "Error during location updates", e)
        }
    }

    private fun saveUserLocation(latitude: Double, longitude: Double) {
        if(isAdded && !isDetached && !isRemoving) {
            viewLifecycleOwner.lifecycleScope.launch() {
                val pref = preference.edit()
                pref.putString("UserLatitude", latitude.toString())
                pref.putString("UserLongitude", longitude.toString())
                pref.apply()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        try {
            // If either check fails, nothing is requested and the callback never runs.
            if (requireContext().hasLocationPermission() && requireContext().hasGPSPermission()
            ) {
                stopLocationUpdates()
                // Updates are delivered on the main looper, so the callback can touch views
                // directly.
                fusedLocationProviderClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )
            }

        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}", e)
        }
    }

    private fun stopLocationUpdates() {
        // The lateinit check lets onStop call this before any callback has been created.
        if (::locationCallback.isInitialized) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        }
    }

    private fun requestPermission() {
        // Asks for camera and audio, plus storage on API 28 and below; activityResultLauncher
        // handles the answer.
        activityResultLauncher.launch(PERMISSIONS_REQUIRED)
    }

    private fun navigateToFileSelectScreen() {
        try {

            val bundle = Bundle()
            // These are the fields from the last fix, so they are 0.0 if no fix has arrived yet.
            bundle.putDouble("latitude", latitude)
            bundle.putDouble("longitude", longitude)

            if (isAdded)
                findNavController().navigate(R.id.action_map_to_file_select, bundle)

        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}", e)
        }
    }

    private fun requestPermissionLocation() {
        // Both permissions are requested, and locationPermissionRequest goes on if either one is
        // granted.
        if (isAdded) {
            locationPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        }
    }

    /**
     * Applies the session state to the screen. The fetch runs on IO and the handlers run on Main.
     */
    private fun isUserSignedIn() {
        try {
            // The session fetch runs on IO, and each outcome switches back to Main before it
            // touches the fragment.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val session = Amplify.Auth.fetchAuthSession()
                    withContext(Dispatchers.Main) {
                        signInSuccess(this@MapFragment, session)
                    }
                } catch (error: Exception) {
                    withContext(Dispatchers.Main) {
                        signInFailure(this@MapFragment, error)
                    }
                }
            }
        } catch (exception: Exception) {
            Log.i("AuthQuickStart", "$exception")
        }
    }

    /**
     * The default message is for location; askNotificationPermission passes its own message.
     */
    private fun showLocationDeniedPermission(message: String = "Access denied. Please enable location permission from settings") {
        try {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle("Settings")
            builder.setMessage(message)
            builder.setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // Opens this app's own details page in system settings so the user can grant the
                // permission there.
                val uri = Uri.fromParts("package", requireActivity().packageName, null)
                intent.data = uri
                startActivity(intent)
                dialog.dismiss()
            }
            builder.create().show()
        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}", e)
        }
    }

    /**
     * Must be called after showLogoutProgressBar, because each outcome dismisses logoutDialog.
     */
    private fun logOut() {
        try {
            viewLifecycleOwner.lifecycleScope.launch {
                // The result is one of three types: full, partial or failed sign-out.
                when (val signOutResult = Amplify.Auth.signOut()) {
                    is AWSCognitoAuthSignOutResult.CompleteSignOut -> {
                        // Sign Out completed fully and without errors.
                        Log.i("AuthQuickStart", "Signed out successfully")
                        binding.tvLogin.visibility = View.VISIBLE
                        binding.ivExit.visibility = View.GONE
                        binding.ivPostFile.visibility = View.GONE
                        binding.btnNotifications.visibility = View.GONE
                        // Clears the login flag on the subscription ViewModel, which
                        // subscribeLocation checks.
                        subViewModel.isUserLoggedIn = false
                        hideLogoutProgressBar()

                        // Removes the stored user id and device-token flag, and stores the
                        // logged-out state.
                        val pref = preference.edit()
                        pref.remove("UserId")
                        pref.remove("IsDeviceTokenAdded")
                        pref.putBoolean("IsUserLoggedIn", false)
                        pref.apply()
                        // Clears the request flag so the next arrival at this screen does not sign
                        // out again.
                        geoViewModel.setLogoutCalled(false)
                    }

                    is AWSCognitoAuthSignOutResult.PartialSignOut -> {
                        // Sign Out completed with some errors. User is signed out of the device.
                        signOutResult.hostedUIError?.let {
                            Log.e("AuthQuickStart", "HostedUI Error", it.exception)
                        }
                        signOutResult.globalSignOutError?.let {
                            // The user is signed out of the device; only these server-side steps
                            // reported errors, and each is logged on its own.
                            Log.e("AuthQuickStart", "GlobalSignOut Error", it.exception)
                        }
                        signOutResult.revokeTokenError?.let {
                            Log.e("AuthQuickStart", "RevokeToken Error", it.exception)
                        }
                        binding.tvLogin.visibility = View.VISIBLE
                        binding.btnNotifications.visibility = View.GONE
                        binding.ivExit.visibility = View.GONE
                        binding.ivPostFile.visibility = View.GONE
                        hideLogoutProgressBar()

                        val pref = preference.edit()
                        pref.remove("UserId")
                        pref.remove("IsDeviceTokenAdded")
                        pref.putBoolean("IsUserLoggedIn", false)
                        pref.apply()
                        geoViewModel.setLogoutCalled(false)
                    }

                    is AWSCognitoAuthSignOutResult.FailedSignOut -> {
                        // Sign Out failed with an exception, leaving the user signed in.
                        Log.e("AuthQuickStart", "Sign out Failed", signOutResult.exception)
                        // The user stays signed in and the toolbar buttons are left as they were.
                        hideLogoutProgressBar()
                        requireContext().showToast("Sign out Failed")
                        geoViewModel.setLogoutCalled(false)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("MapFragment", "Error: ${e.message}")
        }
    }

    private fun showLogoutProgressBar() {
        // Each call replaces the field with a new dialog, so hideLogoutProgressBar dismisses only
        // the latest one.
        logoutDialog = Dialog(requireContext())

        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        logoutDialog.setCancelable(false)
        logoutDialog.setContentView(R.layout.custom_alert_loading)

        logoutDialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        logoutDialog.show()
    }

    private fun hideLogoutProgressBar() {
        // Throws if showLogoutProgressBar has never run, because logoutDialog is lateinit.
        logoutDialog.dismiss()
    }

    internal fun hideProgressBar() {
        binding.loader.visibility = View.GONE
    }

    private fun showProgressBar() {
        binding.loader.visibility  = View.VISIBLE
    }

    /**
     * A key that was never written reads as true, so a new install selects every category.
     */
    private fun getSelectedCategories(): List<String>{
        val list = arrayListOf<String>()
        categories.forEach { category ->
            if (preference.getBoolean(category, true)) {
                list.add(category)
            }
        }
        // If every category is switched off, all of them are used instead, so the list is never
        // empty.
        if (list.isEmpty()) {
            list.addAll(categories)
        }
        return  list
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26. Creating the channel again with the same
        // id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    "GeoVibe",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            notificationManager.createNotificationChannel(channel)
        }
    }

    internal fun showRewardDialog(points: String, level: String) {
        try {
            val rewardDialog = Dialog(requireContext())

            rewardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            rewardDialog.setCancelable(false)
            rewardDialog.setContentView(R.layout.custom_alert_rewards)

            rewardDialog.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )

            val tvPoints = rewardDialog.findViewById<TextView>(R.id.tvVideoInfo)
            val tvReward = rewardDialog.findViewById<TextView>(R.id.tvImageInfo)
            val btnOk = rewardDialog.findViewById<Button>(R.id.btnOk)

            // Both values are put into string templates, points into the video line and level into
            // the image line.
            tvPoints.text = getString(R.string.video_rewards, points)
            tvReward.text = getString(R.string.image_rewards, level)

            btnOk.setOnClickListener {
                // Clearing the flag lets the rewards dialog be shown again after the next rewards
                // request.
                geoViewModel.setShowOnlyOneTime(false)
                rewardDialog.dismiss()
            }

            rewardDialog.show()
        } catch (e:Exception) {
            Log.e("MapFragment", "Error: ${e.message}")
        }
    }

    private fun setupAdMob() {
        // Runs on the view's lifecycle scope, so it is skipped if the view is destroyed before it
        // starts.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val adRequest = AdRequest.Builder().build()

                binding.bannerAdView.loadAd(adRequest)

                // The listener gets this fragment so it can act on the screen when ad events
                // arrive.
                binding.bannerAdView.setAdListener(AdMobListener(this@MapFragment))
            } catch (e: Exception) {
                Log.e("MapFragment", "Error: ${e.message}", e)
            }
        }
    }

}
