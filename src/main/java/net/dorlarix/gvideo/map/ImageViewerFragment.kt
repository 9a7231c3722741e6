package net.dorlarix.gvideo.map

import android.util.Log
import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import net.dorlarix.gvideo.databinding.FragmentImageViewerBinding
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel

/**
 * Fragment for displaying a geotagged image with its title and description.
 *
 * The image is loaded using Glide from the thumbnail passed in the fragment's arguments.
 * It also provides basic navigation back.
 */
class ImageViewerFragment : Fragment() {

    private var _binding: FragmentImageViewerBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    private val geoViewModel: GeoViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentImageViewerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here stops the old view
        // hierarchy from being retained.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            //Navigation back back arrow
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                // Registered against viewLifecycleOwner, so it is removed when the view is
                // destroyed. It clears both fetch flags before leaving, as the back button does.
                override fun handleOnBackPressed() {
                    geoViewModel.setDataFetch(false)
                    geoViewModel.setCurrentLocationFetch(false)
                    NavHostFragment.findNavController(this@ImageViewerFragment).navigateUp()
                }
            })

            //Load data in the view from the arguments like Title, Description, and Thumbnail
            binding.geoImageTitle.text = requireArguments().getString("imageTitle")
            binding.geoImageDescription.text = requireArguments().getString("imageDescription")
            // Glide.with(this) ties the load to this fragment's lifecycle. A missing thumbnail key
            // passes null to load().
            Glide.with(this).load(requireArguments().getString("thumbnail")).into(binding.geoImage)

            // Handle click on back button. Navigate to the previous screen.
            binding.btnBack.setOnClickListener {
                with(geoViewModel) {
                    setDataFetch(false)
                    setCurrentLocationFetch(false)
                }
                NavHostFragment.findNavController(this).navigateUp()
            }
        } catch (e: Exception) {
            // Any failure during setup is logged rather than thrown, and the steps after it are
            // skipped.
            Log.e("ImageViewerFragment", "Error: " + e.message, e)
        }
    }
}
