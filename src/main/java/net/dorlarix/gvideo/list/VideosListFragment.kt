/*
 * Shows the entries held by the activity-shared GeoViewModel in a RecyclerView and opens one of
 * three viewers for a tapped entry. Each resume pulls the current list through setUpData into an
 * AsyncListDiffer-backed adapter, which binds rows and hands taps back through a lambda to
 * handleItemClick. The top back button, the system back callback and each row's map icon clear the
 * same two GeoViewModel flags before popping the back stack. The view binding only exists between
 * onCreateView and onDestroyView.
 */
package net.dorlarix.gvideo.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import dagger.hilt.android.AndroidEntryPoint

import android.util.Log

import net.dorlarix.gvideo.R
import net.dorlarix.gvideo.YoutubeVideo
import net.dorlarix.gvideo.databinding.FragmentVideosListBinding
import net.dorlarix.gvideo.databinding.VideosListItemBinding
import net.dorlarix.gvideo.list.model.VideoListDto
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel
import net.dorlarix.gvideo.map.viewmodel.MapViewModel
import net.dorlarix.gvideo.utils.Constants

@AndroidEntryPoint
class VideosListFragment : Hilt_VideosListFragment(R.layout.fragment_videos_list) {
    private var _binding: FragmentVideosListBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to the host activity, so their state is shared with the
     * activity's other fragments and outlives this fragment.
     */
    val geoViewModel by activityViewModels<GeoViewModel>()
    private val mapViewModel by activityViewModels<MapViewModel>()

    /**
     * Built with the fragment rather than its view, so the same adapter and its differ list are
     * reused when the view is recreated.
     */
    private val adapter = VideosListAdapter() {
        handleItemClick(it)
    }

    /**
     * The item is posted to mapViewModel before the viewer is chosen. An empty videoURL opens the
     * YouTube player with the id, a URL containing "jpeg" opens the image viewer, and anything
     * else opens the video viewer. A null videoURL fails both `== true` checks, so it reaches
     * playGeoVideo with a null URL.
     */
    private fun handleItemClick(listItem: VideoListDto) {
        mapViewModel.postMediaActivity(listItem)
        if (listItem.videoURL?.isEmpty() == true)
            playYtVideo(listItem.id)
        else if (listItem.videoURL?.contains("jpeg") == true)
            showGeoImage(listItem)
        else
            playGeoVideo(listItem)
    }

    private fun playGeoVideo(dto: VideoListDto) {
        try {
            val bundle = Bundle()
            bundle.putString("video_url", dto.videoURL)
            // The isAdded check skips navigation once the fragment is detached. Any exception the
            // nav controller throws is logged rather than crashing.
            if (isAdded) {
                findNavController(this).navigate(R.id.action_videosList_to_video_viewer, bundle)
            }
        } catch (e: Exception) {
            Log.e("VideosListFragment", e.message.toString(), e)
        }
    }

    private fun playYtVideo(videoId: String?) {
        try {
            val ytVideo = YoutubeVideo()
            // A null id skips setLocationInfo, but the player is still shown through
            // childFragmentManager under the tag "video".
            videoId?.let { ytVideo.setLocationInfo(it) }
            ytVideo.show(childFragmentManager, "video")
        } catch (e: Exception) {
            Log.e("VideosListFragment", e.message.toString(), e)
        }
    }

    private fun setOnClickListener() {
        try {
            binding.btnBack.setOnClickListener {
                // The back button resets the same two fetch flags, in the same order, as the
                // system back callback and the map icon.
                geoViewModel.setDataFetch(false)
                geoViewModel.setCurrentLocationFetch(false)
                findNavController(this).popBackStack()
            }
            binding.btnSettings.setOnClickListener {
                if (isAdded)
                    findNavController(this).navigate(R.id.action_videosList_to_settings)
            }
        } catch (e: Exception) {
            Log.e("VideosListFragment", e.message.toString(), e)
        }
    }

    private fun setUpData() {
        try {
            val videoList = geoViewModel.getVideoList()
            // Both branches submit the list, so an empty list also clears the rows. Only the
            // visibility of noVideos differs.
            if (videoList.isNotEmpty()) {
                binding.noVideos.visibility = View.GONE
                adapter.submitList(videoList)
            } else {
                binding.noVideos.visibility = View.VISIBLE
                adapter.submitList(videoList)
            }
        } catch (e: Exception) {
            Log.e("VideosListFragment", e.message.toString(), e)
        }
    }

    private fun showGeoImage(dto: VideoListDto) {
        try {
            val bundle = Bundle()
            // The image viewer gets only the thumbnail, title and description under these three
            // keys. videoURL is not passed.
            bundle.putString("thumbnail", dto.thumbNail)
            bundle.putString("imageTitle", dto.videoTitle)
            bundle.putString("imageDescription", dto.videoDescription)
            if (isAdded) {
                findNavController(this).navigate(R.id.action_videosList_to_image_viewer, bundle)
            }
        } catch (e: Exception) {
            Log.e("VideosListFragment", e.message.toString(), e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideosListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view on the back stack, so the adapter lets go of the list.
        binding.rvYoutubeVideos.adapter = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a player or settings picks up the current
        // geoViewModel.getVideoList(). An empty list shows noVideos and empties the adapter.
        setUpData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            binding.rvYoutubeVideos.adapter = adapter
            // Tying the callback to viewLifecycleOwner removes it when the view is destroyed.
            // Passing true keeps it enabled, so it intercepts every back press while the view
            // exists.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        geoViewModel.setDataFetch(false)
                        geoViewModel.setCurrentLocationFetch(false)
                        findNavController(this@VideosListFragment).popBackStack()
                    }
                })
            setOnClickListener()
        } catch (e: Exception) {
            Log.e("VideosListFragment", e.message.toString(), e)
        }
    }

    inner class VideosListAdapter(private val onItemClick: (VideoListDto) -> Unit) :
        RecyclerView.Adapter<VideosListViewHolder>() {

        private val differCallback = object :
            DiffUtil.ItemCallback<VideoListDto>() {

            override fun areItemsTheSame(
                oldItem: VideoListDto,
                newItem: VideoListDto
            ): Boolean {
                // Rows are matched by id. When two rows share an id, areContentsTheSame decides
                // through equals whether the row is rebound.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: VideoListDto,
                newItem: VideoListDto
            ): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * AsyncListDiffer diffs each new list off the main thread and sends the resulting updates
         * to this adapter. For that reason, getItemCount and onBindViewHolder read
         * differ.currentList rather than a list of their own.
         */
        private val differ = AsyncListDiffer(this, differCallback)

        override fun getItemCount(): Int {
            return differ.currentList.size
        }

        fun submitList(it: List<VideoListDto>) {
            differ.submitList(it)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: VideosListViewHolder, position: Int) {
            try {
                // position indexes the differ's current snapshot. An exception during binding is
                // logged and can leave the row partly bound.
                val item = differ.currentList[position]
                holder.binding.apply {
                    tvVideoTitle.text = item.videoTitle
                    // videoDescription is used without a null check. An empty description hides
                    // the view, so a recycled row does not keep an earlier text.
                    if (item.videoDescription.isNotEmpty()){
                        tvVideoDescription.visibility = View.VISIBLE
                        tvVideoDescription.text = item.videoDescription
                    } else
                        tvVideoDescription.visibility = View.GONE
                    val date = item.date?.let { Constants.toSimpleDate(it) }
                    // A row without a date hides the date a recycled row may still show.
                    if (!date.isNullOrEmpty()) {
                        tvVideoDate.visibility = View.VISIBLE
                        tvVideoDate.text = "Date: $date"
                    }
                    else
                        tvVideoDate.visibility = View.GONE
                    // Both click listeners are set again on every bind, so a recycled row acts on
                    // the item it now shows, not on its previous one.
                    ivShowOnMap.setOnClickListener {
                        geoViewModel.setDataFetch(false)
                        geoViewModel.setCurrentLocationFetch(false)
                        geoViewModel.showMediaOnMapFromList(item)
                        findNavController(this@VideosListFragment).popBackStack()
                    }
                    // Glide ties the load to the row view, and loading into an ImageView replaces
                    // any earlier request on it. A recycled row therefore never ends up with a
                    // stale thumbnail.
                    Glide.with(holder.itemView)
                        .load(item.thumbNail)
                        .dontAnimate()
                        .centerCrop()
                        .into(ivVideoThumbnail)
                    root.setOnClickListener {
                        onItemClick(item)
                    }
                }
            } catch (e: Exception) {
                Log.e("VideosListFragment", e.message.toString(), e)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideosListViewHolder {
            // attachToParent is false because RecyclerView attaches the row view itself.
            val binding = VideosListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return VideosListViewHolder(binding)
        }
    }

    /**
     * The holder is a nested class and holds only the row binding, so it keeps no reference to the
     * fragment.
     */
    class VideosListViewHolder(val binding: VideosListItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
