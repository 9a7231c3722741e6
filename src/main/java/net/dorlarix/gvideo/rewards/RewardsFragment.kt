/*
 * Shows the user's unclaimed reward amount and reward history, and lets them claim rewards when
 * allowed. onViewCreated wires the click listeners and starts two lifecycle-bound collectors
 * before it asks the view model for details. The loader is shown before each request and hidden
 * only when a collector receives Success or Error. Loading leaves it as it is. A details Success
 * fills the count, the empty label, the claim button and the list. A claim Success shows a toast
 * and leaves the screen.
 */
package net.dorlarix.gvideo.rewards

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import android.util.Log
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.dorlarix.gvideo.R
import net.dorlarix.gvideo.databinding.FragmentRewardsBinding
import net.dorlarix.gvideo.rewards.adapter.RewardsAdapter
import net.dorlarix.gvideo.rewards.model.response.GetRewardsDetailsResDTO
import net.dorlarix.gvideo.utils.NetworkResult
import net.dorlarix.gvideo.utils.isNetworkAvailable
import net.dorlarix.gvideo.utils.showToast

@AndroidEntryPoint
class RewardsFragment : Hilt_RewardsFragment(){

    private var _binding: FragmentRewardsBinding? = null
    /**
     * Throws if it is read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var preference: SharedPreferences
    private val rewardsViewModel: RewardsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentRewardsBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            setOnClickListener()
            setUpObserver()

            // Defaults to 0 when the key is absent, so the note shows 0 and only can_claim then
            // gates the claim button.
            val minAmount: Int = preference.getInt("rewards_min_amount", 0)
            binding.tvRewardsNote.text = getString(R.string.note_rewards, minAmount)

            // When offline, no request is made and the loader stays hidden, so the screen shows
            // only the note until it is created again.
            if (requireContext().isNetworkAvailable()) {
                showProgressBar()
                rewardsViewModel.getRewardDetails()
            } else {
                requireContext().showToast(getString(R.string.no_internet))
            }

            // Registered with viewLifecycleOwner, so the callback is removed with the view. System
            // back then navigates up, the same as btnBack.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        findNavController().navigateUp()
                    }
                }
            )
        } catch (e: Exception) {
            // Any exception during setup is logged and swallowed, and every setup step after the
            // one that threw is skipped.
            Log.e("RewardsFragment", e.message.toString(), e)
        }
    }

    private fun setUpObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts each time it returns
            // to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                rewardsViewModel.rewardsState.collect {
                    when (it) {
                        is NetworkResult.Success -> {
                            hideProgressBar()
                            initializeData(it.data)
                        }

                        is NetworkResult.Error -> {
                            hideProgressBar()
                            // If the message is null, toString() makes the toast show the text
                            // "null".
                            requireContext().showToast(it.message.toString())
                        }

                        is NetworkResult.Loading -> {

                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                rewardsViewModel.claimRewardsState.collect {
                    when (it) {
                        is NetworkResult.Success -> {
                            hideProgressBar()
                            requireContext().showToast(
                                getString(R.string.claim_rewards_success)
                            )
                            // After a successful claim the user is taken back, so this screen does
                            // not refresh its own data.
                            findNavController().navigateUp()
                        }

                        is NetworkResult.Error -> {
                            hideProgressBar()
                            requireContext().showToast(it.message.toString())
                        }

                        is NetworkResult.Loading -> {

                        }
                    }
                }
            }
        }
    }

    private fun initializeData(data: GetRewardsDetailsResDTO?) {
        try {

            // A missing response, missing data or missing amount all count as 0.
            val unclaimRewardsAmount = data?.data?.unclaim_rewards_amount ?: 0
            val minAmount: Int = preference.getInt("rewards_min_amount", 0)

            binding.tvMyRewardsCount.text = unclaimRewardsAmount.toString()

            // The label appears only for a history that is present and empty. A null history hides
            // it.
            if (data?.data?.history?.isEmpty() == true) {
                binding.tvLabelRewardsNotFound.visibility = View.VISIBLE
            } else {
                binding.tvLabelRewardsNotFound.visibility = View.GONE
            }

            // For example, with can_claim true and minAmount 100, an amount of 50 disables the
            // button and an amount of 100 enables it, because the comparison is >=.
            if (data?.data?.can_claim == true && unclaimRewardsAmount >= minAmount) {
                binding.btnRewards.isEnabled = true
            } else {
                binding.btnRewards.isEnabled = false
            }

            // A null history gives a null adapter, which clears any list shown before.
            val adapter = data?.data?.history?.let { RewardsAdapter(it) }
            binding.rvRewardsList.adapter = adapter

        } catch (exp: Exception) {
            Log.e("RewardsFragment", exp.message.toString(), exp)
        }
    }

    private fun showProgressBar() {
        binding.loader.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        binding.loader.visibility = View.GONE
    }

    private fun setOnClickListener() {
        try {
            binding.btnRewards.setOnClickListener {
                // Uses the same offline check as the first fetch. The loader shown here is hidden
                // only by the claimRewardsState collector.
                if (requireContext().isNetworkAvailable()) {
                    showProgressBar()
                    rewardsViewModel.claimRewards()
                } else {
                    requireContext().showToast(getString(R.string.no_internet))
                }
            }

            binding.btnBack.setOnClickListener {
                findNavController().navigateUp()
            }

        } catch (e: Exception) {
            // A failure here is logged, so one or both buttons may be left without a listener.
            Log.e("RewardsFragment", e.message.toString(), e)
        }
    }
}
