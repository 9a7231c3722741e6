/*
 * Shows the details of one map marker. newInstance puts the marker's latitude and longitude into
 * the fragment arguments, and onCreate rebuilds a LatLng from them. onViewCreated then asks the
 * activity-scoped GeoViewModel for the item at that position and fills in the title, the optional
 * description and date, the thumbnail and a share button. Tapping the share button sends a text
 * link to WhatsApp, or shows a toast when that app is missing. Any exception while binding is
 * logged, not rethrown.
 */
package net.dorlarix.gvideo

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import dagger.hilt.android.AndroidEntryPoint
import net.dorlarix.gvideo.databinding.FragmentInfoWindowBinding
import net.dorlarix.gvideo.list.model.VideoListDto
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel
import net.dorlarix.gvideo.utils.Constants

@AndroidEntryPoint
class InfoWindow : Hilt_InfoWindow(R.layout.fragment_info_window) {

    private lateinit var binding: FragmentInfoWindowBinding
    /**
     * activityViewModels returns the GeoViewModel owned by the host activity, so this lookup sees
     * the same instance, and data, as the map screen.
     */
    private val geoViewModel by activityViewModels<GeoViewModel>()
    /**
     * Stays null when the fragment is created without arguments, and then onViewCreated binds
     * nothing.
     */
    private var markerPosition: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getDouble returns 0.0 for a missing key, so a bundle without these keys yields
            // LatLng(0.0, 0.0).
            val lat = it.getDouble(MARKER_LAT)
            val lng = it.getDouble(MARKER_LNG)
            markerPosition = LatLng(lat, lng)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            binding = FragmentInfoWindowBinding.bind(view)
            // If getLocationInfo returns null, the title gets null text, the description is
            // skipped, and item!! throws; the catch below logs it and leaves date, thumbnail and
            // listeners unset.
            markerPosition?.let { position ->
                val item = geoViewModel.getLocationInfo(position)
                binding.videoTitle.text = item?.videoTitle
                val description = item?.videoDescription
                // The description view is only switched to VISIBLE here; otherwise it keeps the
                // visibility set in the layout.
                if (!description.isNullOrEmpty()) {
                    binding.videoDescription.visibility = View.VISIBLE
                    binding.videoDescription.text = description
                }
                // Only an empty videoURL hides the button; a null URL still shows it. INVISIBLE
                // keeps the button's space in the layout.
                if (item!!.videoURL == "") {
                    binding.btnWhatsapp.visibility = View.INVISIBLE
                } else {
                    binding.btnWhatsapp.visibility = View.VISIBLE
                }
                val date = item.date?.let { Constants.toSimpleDate(it) }
                if (!date.isNullOrEmpty()) {
                    binding.videoDate.visibility = View.VISIBLE
                    binding.videoDate.text = date
                }
                val imageUrl = item.thumbNail
                // Glide.with(view) ties the load to the lifecycle owning this view. centerCrop
                // fills the image view, and dontAnimate skips the fade-in.
                Glide.with(view).asDrawable().load(imageUrl)
                    .centerCrop()
                    .dontAnimate()
                    .into(binding.videoThumbnail)
                setOnClickListener(item)
            }
        } catch (e: Exception) {
            Log.e("InfoWindow", "Error: ${e.message}", e)
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package with that name is visible to
     * this app, which maps to false.
     */
    private fun isWhatsappInstalled(): Boolean {
        return try {
            requireContext().packageManager.getPackageInfo(
                "com.whatsapp",
                PackageManager.GET_ACTIVITIES
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun setOnClickListener(dto: VideoListDto) {
        try {
            binding.videoTitle.setOnClickListener {

            }
            binding.videoDescription.setOnClickListener {

            }
            binding.btnWhatsapp.setOnClickListener {
                if (isWhatsappInstalled()) {
                    // setPackage limits the send to WhatsApp, and the text is a share link built
                    // from dto.id.
                    val sendIntent = Intent().apply {
                        type = "text/plain"
                        action = Intent.ACTION_SEND
                        setPackage("com.whatsapp")
                        putExtra(
                            Intent.EXTRA_TEXT,
                            "https://share.app.example/media/${dto.id}"
                        )
                    }
                    startActivity(sendIntent)
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Please Install Whatsapp",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            Log.e("InfoWindow", "Error: ${e.message}", e)
        }
    }

    companion object {
        private const val MARKER_LAT = "lat"
        private const val MARKER_LNG = "lng"

        /**
         * The argument keys must match the ones read in onCreate, or the marker position is lost.
         */
        fun newInstance(marker: Marker): InfoWindow {
            val fragment = InfoWindow()
            val args = Bundle().apply {
                putDouble(MARKER_LAT, marker.position.latitude)
                putDouble(MARKER_LNG, marker.position.longitude)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
