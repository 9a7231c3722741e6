/*
 * Hosts the app's main layout: it pads the window for system bars, logs a launch analytics event,
 * picks the screen orientation by device type and clears three external media folders at startup.
 * setupObserver links the upload view model to the screen. Its uiState flow is handled only while
 * the activity is at least STARTED and only when isUploadDataFetch is set. Success or error clears
 * the same folders, shows a toast and resets the progress state. Its progressBarStatus LiveData
 * alone switches the progress overlay on and off.
 */
package net.dorlarix.gvideo

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import net.dorlarix.gvideo.databinding.ActivityMainBinding
import net.dorlarix.gvideo.map.viewmodel.MapViewModel
import net.dorlarix.gvideo.upload.viewmodel.UploadViewModel
import net.dorlarix.gvideo.utils.NetworkResult
import net.dorlarix.gvideo.utils.showToast
import java.io.File

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Assigned in onCreate before any other use; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    internal val viewModel: UploadViewModel by viewModels()
    private val mapViewModel: MapViewModel by viewModels()


    /**
     * Deletes depth first: plain files directly, subdirectories through recursion, then the folder
     * itself once emptied. Child results are ignored, so a child that cannot be removed makes the
     * final delete return false. A missing path or any exception also gives false; a plain file
     * path just deletes that file.
     */
    private fun deleteFolder(path: String): Boolean {
        val folder = File(path)
        try {
            if (folder.exists()) {
                if (folder.isDirectory) {
                    // listFiles may return null on an I/O error, and the safe call then skips the
                    // children.
                    folder.listFiles()?.forEach { file ->
                        if (file.isDirectory) {
                            deleteFolder(file.absolutePath)
                        } else {
                            file.delete()
                        }
                    }
                }
                return folder.delete()
            }
        } catch (e: Exception) {
            Log.e("GeoMedia", e.toString())
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        try {
            // Pads the decor view by the system bar insets so content drawn edge to edge is not
            // hidden under the status or navigation bars.
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updatePadding(
                    left = systemBars.left,
                    top = systemBars.top,
                    right = systemBars.right,
                    bottom = systemBars.bottom
                )
                // Returning the insets unconsumed lets child views still receive them.
                insets
            }
            setupObserver()

            firebaseAnalytics = Firebase.analytics
            val bundle = Bundle()
            // Produces a string of the form "Android/<device name>/<OS release>".
            val osInfo = "Android/${mapViewModel.getDeviceName()}/${Build.VERSION.RELEASE}"
            bundle.putString("app_launch_android", osInfo)
            firebaseAnalytics.logEvent("app_launch_android", bundle)

            // isTablet is a resource value, so it can differ by configuration. Tablets follow the
            // user's rotation, while other devices are locked to portrait.
            requestedOrientation =
                if (resources.getBoolean(R.bool.isTablet)) ActivityInfo.SCREEN_ORIENTATION_USER
                else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            // Runs on lifecycleScope's main dispatcher and is cancelled with the activity;
            // deleteFolder does not suspend.
            lifecycleScope.launch {
                deleteFolder("/storage/emulated/0/Movies/CameraX-Video")
                deleteFolder("/storage/emulated/0/Pictures/Thumbnails")
                deleteFolder("/storage/emulated/0/Pictures/GeoVibe")
            }
        } catch (e: Exception) {
            Log.e("GeoMedia", e.toString())
        }
    }

    private fun setupObserver() {
        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // drops below, so states emitted while stopped are not handled here.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    // The flag gates the handling, so upload states are ignored unless the view
                    // model marks a fetch in progress.
                    if (viewModel.isUploadDataFetch) {
                        when (it) {
                            is NetworkResult.Success -> {
                                deleteFolder("/storage/emulated/0/Movies/CameraX-Video")
                                deleteFolder("/storage/emulated/0/Pictures/Thumbnails")
                                deleteFolder("/storage/emulated/0/Pictures/GeoVibe")
                                hideProgressBar()
                                showToast(this@MainActivity, getString(R.string.media_upload_successfully))
                                // Setting false also triggers the observer below, which hides the
                                // overlay a second time without harm.
                                viewModel.setProgressBarStatus(false)
                            }

                            is NetworkResult.Error -> {
                                deleteFolder("/storage/emulated/0/Movies/CameraX-Video")
                                deleteFolder("/storage/emulated/0/Pictures/Thumbnails")
                                deleteFolder("/storage/emulated/0/Pictures/GeoVibe")
                                hideProgressBar()
                                showToast(this@MainActivity, getString(R.string.media_upload_fail))
                                viewModel.setProgressBarStatus(false)
                            }

                            is NetworkResult.Loading -> {
                            }
                        }
                    }
                }
            }
        }
        // Bound to this activity's lifecycle; any true value shows the overlay and any false value
        // hides it.
        viewModel.progressBarStatus.observe(this) { status ->
            if (status) {
                showProgressBar()
            } else {
                hideProgressBar()
            }
        }
    }

    private fun hideProgressBar() {
        // GONE removes the overlay from layout entirely rather than only making it invisible.
        binding.clProgressBar.visibility = View.GONE
    }

    private fun showProgressBar() {
        binding.clProgressBar.visibility = View.VISIBLE
    }
}
