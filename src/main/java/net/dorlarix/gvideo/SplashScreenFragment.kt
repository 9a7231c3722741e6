/*
 * Shows the splash layout, then, in a coroutine tied to the view lifecycle, stores the FCM token
 * in the injected SharedPreferences, pauses, and routes to the map or to one of two permission
 * screens. GeoViewModel comes from the activity's store, so the link-entered flag it resets is
 * shared with other fragments that request it from the activity.
 */
package net.dorlarix.gvideo

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import net.dorlarix.gvideo.databinding.FragmentSplashBinding
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel
import net.dorlarix.gvideo.utils.hasGPSPermission
import net.dorlarix.gvideo.utils.hasLocationPermission

@AndroidEntryPoint
@SuppressLint("CustomSplashScreen")
class SplashScreenFragment : Hilt_SplashScreenFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentSplashBinding? = null
    /**
     * Throws NullPointerException if read outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var geoViewModel: GeoViewModel

    @Inject
    lateinit var preference: SharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance may live on, for example on the
        // back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Using the activity as owner gives the same GeoViewModel instance to every fragment
            // that asks the activity for it.
            val factory = requireActivity().defaultViewModelProviderFactory
            geoViewModel = ViewModelProvider(requireActivity(), factory)[GeoViewModel::class.java]

            // The view's lifecycle scope cancels the token fetch, delay and navigation if the view
            // is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {

                // --- FCM TOKEN ---
                // If fetching the token fails, the failure is logged and navigation continues.
                try {
                    // await suspends until the Task completes and rethrows its failure as an
                    // exception.
                    val token = FirebaseMessaging.getInstance().token.await()
                    preference.edit().putString("DeviceToken", token).apply()
                } catch (e: Exception) {
                    Log.w("GeoMedia", "Fetching FCM token failed", e)
                }

                // --- UI NAVIGATION ---
                // Wait 2 seconds before navigating
                delay(2000)


                // The fragment may have been detached during the delay; requireContext and
                // findNavController below need it attached.
                if (!isAdded) return@launch

                // Throws IllegalStateException when no NavController is reachable; that case is
                // logged and navigation skipped.
                val navController = try {
                    NavHostFragment.findNavController(this@SplashScreenFragment)
                } catch (e: IllegalStateException) {
                    Log.e("SplashScreenFragment", "Navigation failed: Fragment not attached", e)
                    return@launch
                }

                // Proceed with Navigation
                geoViewModel.setLinkEntered(false)
                // With both permissions the splash goes to the map; with location permission only
                // it goes to the device location screen; without location permission it goes to
                // the permission screen.
                if (hasLocationPermission(requireContext())) {
                    if (hasGPSPermission(requireContext())) {
                        navController.navigate(R.id.action_splash_to_map)
                    } else {
                        navController.navigate(R.id.action_splash_to_device_location_permission)
                    }
                } else {
                    navController.navigate(R.id.action_splash_to_location_permission)
                }
            }

        } catch (e: Exception) {
            // Catches failures while getting the view model or launching; exceptions thrown later
            // inside the coroutine do not reach here.
            Log.e("SplashScreenFragment", "Error in onViewCreated: " + e.message, e)
        }
    }

}
