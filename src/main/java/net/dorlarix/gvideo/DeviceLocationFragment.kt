/*
 * Screen that asks the user to turn on device location and then moves to the map. A button tap
 * builds a settings request from locationRequest and asks the Play services settings client to
 * check it. On success it navigates; on a resolvable failure it launches the system dialog through
 * resolutionForResult, whose callback navigates on RESULT_OK or shows a toast otherwise.
 * navigateToMapScreen also requires GPS permission and that this screen is still the current
 * destination. The view binding exists only between onCreateView and onDestroyView.
 */
package net.dorlarix.gvideo

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.IntentSender
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import dagger.hilt.android.AndroidEntryPoint
import net.dorlarix.gvideo.databinding.FragmentDeviceLocationBinding
import net.dorlarix.gvideo.utils.hasGPSPermission
import net.dorlarix.gvideo.utils.showToast

@AndroidEntryPoint
class DeviceLocationFragment: Hilt_DeviceLocationFragment()  {
    private var _binding: FragmentDeviceLocationBinding? = null
    /**
     * Throws if read outside the view lifetime, for example from a callback arriving after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Registered as a field initializer, so it is in place before the fragment is created, as the
     * Activity Result API requires.
     */
    private val resolutionForResult = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        when (it.resultCode) {
            RESULT_OK -> {
                navigateToMapScreen()
            }
            RESULT_CANCELED -> {
                context?.showToast("To get current location, please allow location access")
            }
            else -> {
                context?.showToast("To get current location, please allow location access")
            }
        }
    }

    private fun navigateToMapScreen() {
        try {
            // isAdded guards callbacks that arrive after the fragment was detached, when
            // requireContext would throw.
            if (isAdded && requireContext().hasGPSPermission()) {
                val navController = findNavController()
                // Only navigate while this screen is still the current destination
                if (navController.currentDestination?.id == R.id.fragment_device_location_permission) {
                    navController.navigate(R.id.action_device_location_to_map)
                }
            } else {
                context?.showToast("To get current location, please allow location access")
            }
        } catch (e: Exception) {
            Log.e("DeviceLocationFragment", "Error in navigateToMapScreen: ${e.message}", e)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDeviceLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the destroyed view tree alive.
        _binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonTurnOnGPS.setOnClickListener {
            requestDeviceLocationSettings()
        }

    }

    private fun requestDeviceLocationSettings() {
        try{
            val locationRequests = mutableListOf<LocationRequest>()
            locationRequest?.let {
                locationRequests.add(it)
            }
            // setAlwaysShow(true) marks location as required, which changes how the resolution
            // dialog is worded.
            val settingsRequest = LocationSettingsRequest.Builder()
                .addAllLocationRequests(locationRequests)
                .setAlwaysShow(true)
                .build()

            // The check runs asynchronously, and only a ResolvableApiException leads to a dialog;
            // any other failure ends without feedback.
            LocationServices.getSettingsClient(requireContext()).checkLocationSettings(settingsRequest)
                .addOnSuccessListener {
                    navigateToMapScreen()
                }
                .addOnFailureListener { exception ->
                    if (exception is ResolvableApiException){
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            // Show the dialog and handle the result in resolutionForResult.
                            val intentSenderRequest = IntentSenderRequest.Builder(exception.resolution).build()
                            resolutionForResult.launch(intentSenderRequest)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            sendEx.printStackTrace()
                        }
                    }
                }
        } catch (e: Exception) {
            Log.e("DeviceLocationFragment", "Error: ${e.message}", e)
        }
    }
}
