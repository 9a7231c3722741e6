/*
 * State moves from SettingsViewModel into two local copies, the categories list and
 * timeRangeIndex. Bottom-sheet adapters edit them and showSelection renders them, and save passes
 * both back to savePrefs before leaving the screen. Account deletion runs in a coroutine tied to
 * the view's lifecycle: it deletes the account, then logs out, and only when both return true does
 * it set the logout flag on the activity-scoped GeoViewModel and navigate up. The injected
 * SharedPreferences supplies the user id for that request.
 */
package net.dorlarix.gvideo.settings

import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.dorlarix.gvideo.R
import net.dorlarix.gvideo.databinding.DeleteAccountBinding
import net.dorlarix.gvideo.databinding.FragmentSettingsBinding
import net.dorlarix.gvideo.databinding.SettingsBottomSheetBinding
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel
import net.dorlarix.gvideo.settings.adapter.CategoryAdapter
import net.dorlarix.gvideo.settings.adapter.TimeRangeAdapter
import net.dorlarix.gvideo.settings.model.request.DeleteAccountReqDTO
import net.dorlarix.gvideo.utils.showToast

/**
 * The video preferences (YouTube categories and time range), the way to rewards and account
 * deletion.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {
    /**
     * Filled by Hilt when the fragment attaches; read only when deletion is confirmed.
     */
    @Inject
    lateinit var preference: SharedPreferences

    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: SettingsViewModel by viewModels()
    private val geoViewModel: GeoViewModel by activityViewModels()

    // Edited in the bottom sheets and stored only by save.
    private val categories by lazy { viewModel.categories }
    /**
     * Index into viewModel.timeRangeOptions; it is seeded from getPreviousTimeRange in
     * onViewCreated, so showSelection must not run before that.
     */
    private var timeRangeIndex = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timeRangeIndex = viewModel.getPreviousTimeRange()
        showSelection()
        binding.btnBack.setOnClickListener { findNavController().navigateUp() }
        // The category sheet passes no onDone; when Done is tapped, showSelection reads categories
        // again.
        binding.btnVideoCategory.setOnClickListener { openBottomSheet(CategoryAdapter(categories)) }
        binding.btnVideoTimeRange.setOnClickListener {
            // A new adapter is built each time, starting from the current index; the pick is
            // copied back only on Done, so closing the sheet any other way keeps the old range.
            val adapter = TimeRangeAdapter(viewModel.timeRangeOptions, timeRangeIndex)
            openBottomSheet(adapter) { timeRangeIndex = adapter.selectedIndex }
        }
        binding.btnSave.setOnClickListener { onSaveClick() }
        binding.btnRewards.setOnClickListener { findNavController().navigate(R.id.action_settings_to_rewards) }
        binding.tvDeleteAccount.setOnClickListener { openDeletePopUp() }
    }

    private fun showSelection() {
        val selected = categories.filter { it.isSelected }
        // When every category is selected, one fixed string resource is shown instead of the
        // names; otherwise the names are joined with commas, so two picks A and B give "A, B" and
        // none gives an empty text. An empty list also counts as all selected.
        binding.tvSelectedCategories.text =
            if (selected.size == categories.size) getString(R.string.documentary_education_pets_amp_animals_travel_amp_events_people_amp_blogs_music_videoblogging_science_amp_technology_news_amp_politics_sports_car_amp_vehicles)
            else selected.joinToString { it.name }
        // Indexes timeRangeOptions directly, so timeRangeIndex must lie within its bounds or this
        // line throws.
        binding.tvSelectedTimeRange.text = viewModel.timeRangeOptions[timeRangeIndex]
    }

    private fun openBottomSheet(adapter: RecyclerView.Adapter<*>, onDone: () -> Unit = {}) {
        val sheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        val sheetBinding = SettingsBottomSheetBinding.inflate(layoutInflater)
        sheetBinding.rvSettingsItem.adapter = adapter
        sheetBinding.btnDone.setOnClickListener {
            // Order matters: onDone copies the choice back before showSelection reads it.
            onDone()
            showSelection()
            sheet.dismiss()
        }
        sheet.setContentView(sheetBinding.root)
        sheet.show()
    }

    private fun onSaveClick() {
        viewModel.savePrefs(categories, timeRangeIndex)
        requireContext().showToast(getString(R.string.save))
        findNavController().navigateUp()
    }

    private fun openDeletePopUp() {
        val dialog = Dialog(requireContext())
        // Must come before setContentView, because a window feature can be requested only before
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val popUp = DeleteAccountBinding.inflate(layoutInflater)
        dialog.setContentView(popUp.root)
        // A transparent window background lets the layout's own shape show instead of the dialog's
        // default frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popUp.btnCancel.setOnClickListener { dialog.dismiss() }
        popUp.btnOk.setOnClickListener {
            dialog.dismiss()
            val userId = preference.getString("UserId", "").toString()
            viewLifecycleOwner.lifecycleScope.launch {
                // && short-circuits: logOut runs only after deleteAccount returns true, and a
                // false from either one shows the failure toast.
                if (viewModel.deleteAccount(DeleteAccountReqDTO(userId)) && viewModel.logOut()) {
                    onDeleteAccountNavigate()
                } else {
                    requireContext().showToast("Account could not be deleted")
                }
            }
        }
        dialog.show()
    }

    private fun onDeleteAccountNavigate() {
        requireContext().showToast(getString(R.string.account_deleted_successfully))
        // The map signs itself out through its own logOut when it comes back.
        geoViewModel.setLogoutCalled(true)
        findNavController().navigateUp()
    }
}
