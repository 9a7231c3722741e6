/*
 * Gates the map behind terms acceptance and the location permission. When the allow button is
 * tapped, it checks a SharedPreferences flag. If the flag is unset, a terms dialog appears, and
 * its checkbox-enabled submit button stores the flag and continues. The permission request asks
 * for coarse and fine location. The callback registered in onCreate shows a settings dialog when
 * both are denied. Otherwise it navigates to the map or to the device location screen, depending
 * on hasGPSPermission. The view binding lives only between onCreateView and onDestroyView.
 */
package net.dorlarix.gvideo

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.dorlarix.gvideo.databinding.FragmentLocationPermissionBinding
import net.dorlarix.gvideo.databinding.TermsYtBinding
import net.dorlarix.gvideo.utils.hasGPSPermission
import net.dorlarix.gvideo.utils.showToast

@AndroidEntryPoint
class LocationPermissionFragment : Hilt_LocationPermissionFragment() {

    @Inject
    lateinit var preference: SharedPreferences
    private var _binding: FragmentLocationPermissionBinding? = null
    /**
     * Throws outside the window from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    private lateinit var locationPermissionRequest: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must run before the fragment reaches STARTED, which is why it
        // is called in onCreate; registering later throws IllegalStateException.
        locationPermissionRequest = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permission ->
            if (!permission.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) &&
                !permission.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
            ) {
                showLocationDeniedPermission()
            } else {
                if (hasGPSPermission(requireContext())) {
                    // The result can arrive after the fragment is detached, and findNavController
                    // needs an attached fragment.
                    if (isAdded) {
                        findNavController()
                            .navigate(R.id.action_location_to_map, null)
                    }
                } else {
                    if (isAdded) {
                        findNavController()
                            .navigate(R.id.action_location_to_device_location, null)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentLocationPermissionBinding.inflate(
                inflater,
                container,
                false
            )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            binding.allowButton.setOnClickListener {
                // The default of false means the terms dialog is shown until submit has stored
                // true.
                if (preference.getBoolean("IsTermsAndConditionsAccepted", false)) {
                    // Launching the request needs an attached fragment that is at least STARTED;
                    // otherwise only a warning is logged.
                    if (isAdded && this@LocationPermissionFragment.lifecycle.currentState.isAtLeast(
                            Lifecycle.State.STARTED
                        )
                    ) {
                        requestPermissionLocation()
                    } else {
                        Log.w(
                            "LocationPermissionFragment",
                            "Fragment not in valid state to launch permission request"
                        )
                    }
                } else {
                    showTermsPopUp()
                }
            }
        } catch (e: Exception) {
            Log.e("LocationPermissionFragment", e.message, e)
        }
    }

    private fun requestPermissionLocation() {
        if (isAdded) {
            // Both permissions are requested together, so the user may grant only approximate
            // (coarse) location.
            locationPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        } else {
            Log.w(
                "LocationPermissionFragment",
                "Fragment not in a valid state to request permission."
            )
        }
    }

    private fun showLocationDeniedPermission() {
        try {
            if (isAdded) {
                AlertDialog.Builder(requireContext()).apply {
                    setTitle("Settings")
                    setMessage("Access denied. Please enable location permission from settings")
                    // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI of this app's
                    // package name opens this app's system settings page. The dialog is dismissed
                    // only when the activity is available.
                    setPositiveButton("OK") { dialog, _ ->
                        val activity = activity
                        if (activity != null) {
                            val intent =
                                Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", activity.packageName, null)
                            intent.data = uri
                            startActivity(intent)
                            dialog.dismiss()
                        } else {
                            Log.e(
                                "LocationPermissionFragment",
                                "Activity is null when opening settings"
                            )
                        }
                    }
                }.create().show()
            } else {
                Log.e(
                    "Fragment",
                    "Fragment is not attached to any activity"
                )
            }
        } catch (e: Exception) {
            Log.e("LocationPermissionFragment", e.message, e)
        }
    }

    private fun showTermsPopUp() {
        try {
            val builder = AlertDialog.Builder(requireContext())
            // This local binding for the dialog layout shadows the fragment's binding property
            // inside this method.
            val binding = TermsYtBinding.inflate(layoutInflater)
            val dialog = builder.create()
            dialog.setView(binding.root)
            dialog.setCancelable(true)
            // A transparent window background lets the inflated layout's own background define the
            // dialog's shape.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()

            // Submit is enabled only while the checkbox is ticked; its initial state comes from
            // the layout.
            binding.cbAccept.setOnCheckedChangeListener { _, isChecked ->
                binding.btnSubmit.isEnabled = isChecked
            }

            binding.btnLink2.setOnClickListener {
                val intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://policies.google.com/privacy".toUri()
                    )
                // resolveActivity returns null when no installed app can handle the URL, so a
                // toast is shown instead of letting startActivity throw.
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                } else {
                    context?.showToast("No browser available to open the link")
                }
            }
            // This link relies on catching ActivityNotFoundException rather than checking
            // resolveActivity first. setPackage(null) leaves the choice of handler open.
            binding.btnLink1.setOnClickListener {
                try {
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://www.youtube.com/t/terms".toUri()
                        )
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.setPackage(null)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    context?.showToast("No browser available to open the link")
                }
            }

            // The dialog closes first, then acceptance is stored, so the next allow tap skips the
            // dialog. androidx edit applies the change asynchronously by default.
            binding.btnSubmit.setOnClickListener {
                dialog.cancel()
                preference.edit { putBoolean("IsTermsAndConditionsAccepted", true) }
                // Safely launch permission request when screen is active
                if (isAdded && this@LocationPermissionFragment.lifecycle.currentState.isAtLeast(
                        Lifecycle.State.STARTED
                    )
                ) {
                    requestPermissionLocation()
                } else {
                    Log.w(
                        "LocationPermissionFragment",
                        "Fragment not in valid state to launch permission request"
                    )
                }
            }

            // This path closes the dialog without storing acceptance, so the terms dialog returns
            // on the next allow tap.
            binding.btnGeoMediaPolicy.setOnClickListener {
                dialog.cancel()
                navigateToTermsConditionsScreen()
            }
        } catch (e: Exception) {
            Log.e("LocationPermissionFragment", "Error: ${e.message}", e)
        }
    }

    /**
     * navigate throws when the action is not valid from the current destination; that exception is
     * caught and logged.
     */
    private fun navigateToTermsConditionsScreen() {
        try {
            if (isAdded) { // Ensure the fragment is added before navigating
                // Use NavController to navigate to the TermsConditionsFragment
                findNavController().navigate(
                    R.id.action_locationto_terms_conditions,
                    null
                )
            }
        } catch (e: Exception) {
            Log.e("LocationPermissionFragment", e.message, e)
        }
    }
}
