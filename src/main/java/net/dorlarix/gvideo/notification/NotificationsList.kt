/*
 * Shows the signed-in user's notifications in a list and, when one is tapped, passes its media id
 * to the shared map view models and leaves the screen. On view creation the fragment requests
 * notifications for the stored "UserId", then collects the view model's uiState to toggle the
 * spinner and empty-state label and feed the adapter. The adapter diffs each new list on a
 * background thread, matching rows by id. Tapping an item, the back button and system back all
 * clear the geo view model's data and current-location fetch flags before navigating away.
 */
package net.dorlarix.gvideo.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.SharedPreferences

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import net.dorlarix.gvideo.databinding.FragmentNotificationsListBinding
import net.dorlarix.gvideo.databinding.NotificationsListItemBinding
import net.dorlarix.gvideo.map.model.request.MediaIdReqDto
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel
import net.dorlarix.gvideo.map.viewmodel.MapViewModel
import net.dorlarix.gvideo.notification.model.Data
import net.dorlarix.gvideo.notification.model.GetNotifyReqDTO
import net.dorlarix.gvideo.notification.viewmodel.NotificationViewModel
import net.dorlarix.gvideo.utils.Constants
import net.dorlarix.gvideo.utils.GetTimeAgo
import net.dorlarix.gvideo.utils.NetworkResult

@AndroidEntryPoint
class NotificationsList : Hilt_NotificationsList() {
    private var _binding: FragmentNotificationsListBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var preference: SharedPreferences

    /**
     * Activity-scoped, so flags set here are still visible to the map screen after this fragment
     * is popped.
     */
    private val geoViewModel: GeoViewModel by activityViewModels()
    private val mapViewModel: MapViewModel by activityViewModels()

    private val viewModel: NotificationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view on the back stack, so the adapter lets go of the list.
        binding.rvNotifications.adapter = null
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to an empty string when no UserId has been stored.
        val userId = preference.getString("UserId", "")
        // Runs on every onViewCreated, so the list is fetched again each time this view is
        // recreated from the back stack.
        viewModel.getNotifications(
            GetNotifyReqDTO(userId.toString())
        )

        setUpObserver()

        binding.rvNotifications.adapter = adapter

        setOnClickListener()

        // Bound to viewLifecycleOwner, so the callback is removed with the view; while it exists
        // it takes every back press.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    geoViewModel.setDataFetch(false)
                    geoViewModel.setCurrentLocationFetch(false)
                    findNavController().popBackStack()
                }
            }
        )
    }

    private fun setOnClickListener() {
        binding.btnBack.setOnClickListener {
            geoViewModel.setDataFetch(false)
            geoViewModel.setCurrentLocationFetch(false)
            findNavController().navigateUp()
        }
    }


    private fun setUpObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled on STOP, so
            // binding is never touched after onDestroyView.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { result ->
                    when (result) {
                        is NetworkResult.Success -> {
                            binding.progressBar.visibility = View.GONE
                            // A null Data list counts as non-empty here, so the empty-state label
                            // stays hidden.
                            if (result.data?.Data?.isEmpty() == true) {
                                binding.noNotifications.visibility = View.VISIBLE
                            } else {
                                binding.noNotifications.visibility = View.GONE
                            }
                            adapter.submitList(result.data!!.Data)
                        }

                        is NetworkResult.Error -> {
                            // Errors only hide the spinner; whatever list and empty-state label
                            // were last shown remain on screen.
                            binding.progressBar.visibility = View.GONE
                        }

                        is NetworkResult.Loading -> {
                            binding.progressBar.visibility = View.VISIBLE
                        }
                    }
                }

            }
        }
    }

    /**
     * Asks for the tapped item's media details using its data field as the media id with an empty
     * second argument, then sets the notification-fetch flag before popping back to the map.
     */
    private val adapter = NotificationsListAdapter { data ->
        geoViewModel.setDataFetch(false)
        geoViewModel.setCurrentLocationFetch(false)
        mapViewModel.getMediaIdDetails(MediaIdReqDto(data.data, ""))
        geoViewModel.setNotificationFetch(true)
        findNavController().popBackStack()
    }

    class NotificationsListViewHolder(val binding: NotificationsListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Inner so that onBindViewHolder can call the fragment's requireContext().
     */
    inner class NotificationsListAdapter(private val onItemClick: (Data) -> Unit) :
        RecyclerView.Adapter<NotificationsListViewHolder>() {
        private val differCallback = object : DiffUtil.ItemCallback<Data>() {
            // Same id means the same row, so DiffUtil can animate a move or change instead of a
            // remove and insert.
            override fun areItemsTheSame(oldItem: Data, newItem: Data): Boolean {
                return oldItem.id == newItem.id
            }

            // Relies on Data's equals; a changed field triggers a rebind of that row.
            override fun areContentsTheSame(oldItem: Data, newItem: Data): Boolean {
                return oldItem == newItem
            }
        }

        private val differ = AsyncListDiffer(this, differCallback)

        fun submitList(list: List<Data>) {
            // Passes no commit callback; the differ posts updates to this adapter once the diff
            // finishes.
            differ.submitList(list, null)
        }

        override fun getItemCount(): Int {
            return differ.currentList.size
        }

        override fun onBindViewHolder(holder: NotificationsListViewHolder, position: Int) {
            val item = differ.currentList[position]
            with(holder.binding) {

                tvNotificationTitle.text = item.message
                // An empty addedon hides the date line; otherwise the timestamp is parsed and
                // turned into relative text such as "time ago".
                if (item.addedon.isNotEmpty()) {
                    val actualTime = Constants.getGeoMediaRecordingDate(item.addedon)!!
                    val timeAgo = GetTimeAgo.getTimeAgo(actualTime.time, requireContext())
                    tvVideoDate.visibility = View.VISIBLE
                    tvVideoDate.text = timeAgo
                } else {
                    tvVideoDate.visibility = View.GONE
                }

                // Loading into the same ImageView replaces any earlier request made for this
                // holder before it was recycled.
                Glide.with(holder.itemView)
                    .load(item.ThumbnailUrl)
                    .dontAnimate()
                    .centerCrop()
                    .into(ivVideoThumbnail)

                // Reassigned on every bind so the listener captures the item now at this position,
                // not the one from an earlier bind.
                root.setOnClickListener {
                    onItemClick(item)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): NotificationsListViewHolder {
            // attachToParent is false because RecyclerView attaches the item view itself.
            val binding = NotificationsListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return NotificationsListViewHolder(binding)
        }
    }
}
