package net.dorlarix.gvideo.map

import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.AndroidEntryPoint
import android.util.Log
import net.dorlarix.gvideo.databinding.FragmentVideoViewerBinding
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel

/**
 * Fragment for playing a geotagged video using ExoPlayer.
 *
 * The video is loaded from a URL passed in the fragment's arguments.
 * It also provides basic navigation back.
 */
@AndroidEntryPoint
@OptIn(UnstableApi::class)
class VideoViewerFragment : Hilt_VideoViewerFragment() {

    /**
     * Assigned only inside startVideoPlayer, released in onStop and built again in onStart.
     */
    lateinit var player: ExoPlayer
    private var _binding: FragmentVideoViewerBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    private val geoViewModel: GeoViewModel by activityViewModels()

    /**
     * Replaced in onViewCreated before startVideoPlayer reads it.
     */
    private var videoURL:String? = ""

    /**
     * Handles the back button click
     */
    private fun setOnClickListener() {
        binding.btnBack.setOnClickListener {
            with(geoViewModel) {
                setDataFetch(false)
                setCurrentLocationFetch(false)
            }
            NavHostFragment.findNavController(this@VideoViewerFragment).navigateUp()
        }
    }

    /**
     * Creates ExoPlayer object for the video and starts playback
     */
    private fun startVideoPlayer() {
        try {
            val exoPlayer = ExoPlayer.Builder(requireContext()).build()
            binding.videoPlayer.setPlayer(exoPlayer)
            // Stored only after the view has been given the player. An exception before this line
            // leaves it unassigned.
            player = exoPlayer

            val videoItem =
                MediaItem.Builder().setUri(videoURL?.toUri())
                    .build()

            player.setMediaItem(videoItem)
            player.prepare()
            // Playback starts on its own once prepare() has buffered enough, with no separate
            // play() call.
            player.playWhenReady = true
        } catch (e: Exception) {
            Log.e("VideoViewerFragment", "Error: " + e.message, e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentVideoViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held by the fragment instance.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            //Navigation back back arrow
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                // Tied to viewLifecycleOwner, so the callback is dropped with the view. It resets
                // both fetch flags before navigating, matching the on-screen back button.
                override fun handleOnBackPressed() {
                    with(geoViewModel) {
                        setDataFetch(false)
                        setCurrentLocationFetch(false)
                    }
                    NavHostFragment.findNavController(this@VideoViewerFragment).navigateUp()
                }
            })

            // toString() turns a missing argument into the text "null" rather than a null value.
            videoURL = requireArguments().getString("video_url").toString()
            setOnClickListener()
            startVideoPlayer()
        } catch (e: Exception) {
            Log.e("VideoViewerFragment", "Error: " + e.message, e)
        }
    }

    override fun onStart() {
        super.onStart()
        // A released player cannot be prepared again, so coming back builds a new one.
        if (this::player.isInitialized && player.isReleased && _binding != null) {
            startVideoPlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        // Frees the player's decoders and surfaces. Setup that failed left no player to free.
        if (this::player.isInitialized) {
            player.release()
        }
    }
}
