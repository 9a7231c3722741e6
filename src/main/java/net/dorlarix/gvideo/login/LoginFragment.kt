/*
 * Runs the phone-number sign-in screen. Submit checks the number, the terms checkbox and the
 * network, then opens the isDataFetch gate and asks SignInViewModel to log in. The uiState
 * observer acts on results only while that gate is open and picks the next step by the result: log
 * in again, register, open the OTP screen, or show a message. The back button and btnBack both
 * clear two flags on the activity-scoped GeoViewModel before navigating up. Binding-based calls
 * are only valid between onCreateView and onDestroyView.
 */
package net.dorlarix.gvideo.login

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import net.dorlarix.gvideo.R
import net.dorlarix.gvideo.databinding.FragmentLoginBinding
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel
import net.dorlarix.gvideo.utils.NetworkResult
import net.dorlarix.gvideo.utils.isNetworkAvailable
import net.dorlarix.gvideo.utils.logConcatError
import net.dorlarix.gvideo.utils.showToast

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    // ViewBinding for accessing views in this fragment's layout
    private var _binding: FragmentLoginBinding? = null
    /**
     * The getter throws a NullPointerException if used before onCreateView or after onDestroyView,
     * so handlers and collectors that touch views must stay tied to the view lifecycle.
     */
    private val binding get() = _binding!!

    // ViewModel for handling network requests
    private val viewModel: SignInViewModel by viewModels<SignInViewModel>()
    /**
     * Scoped to the activity, so the fetch flags cleared here are the same instance other
     * fragments of that activity see.
     */
    private val geoViewModel: GeoViewModel by activityViewModels<GeoViewModel>()

    /**
     * Gate for the uiState observer: results arriving while it is false are ignored. Submit opens
     * it; some error branches close it.
     */
    var isDataFetch = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment using ViewBinding
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release the binding
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any exception during setup is logged and not rethrown, so the screen stays up with
        // whatever steps finished before the failure.
        try {
            // Configure Back Button Behavior
            this.activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Reset map data fetch and navigate back
                        geoViewModel.setDataFetch(false)
                        geoViewModel.setCurrentLocationFetch(false)
                        findNavController().navigateUp()
                    }
                })


            setupObserver()
            setOnClickListener()
            initialize()

        } catch (e: Exception) {
            "Error: ${e.message}".logConcatError(
                activityFragmentName = "LoginFragment", throwable = e
            )
        }

    }

    private fun initialize() {
        // Links the picker to the MOBILE field, so the picker's full-number and validity calls
        // reflect what the user typed.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.MOBILE)

    }


    private fun setupObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so any value received after a
            // restart passes through the same isDataFetch gate.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { result ->

                    if (isDataFetch)

                        when (result) {
                            is NetworkResult.Success -> {

                                // statusCode is compared as the string "200". Null data or any
                                // other code only hides the progress bar and leaves the gate open.
                                if (result.data?.statusCode == "200") {
                                    isDataFetch = true
                                    viewModel.logIn(binding.countryCodePicker.getFullNumberWithPlus().toString())
                                } else {
                                    hideProgressBar()
                                }
                            }

                            is NetworkResult.Error -> {
                                // Errors are matched by substring, so these texts must match the
                                // server's wording. Any other message, or none, closes the gate,
                                // hides the progress bar and is shown as it is.
                                result.message.orEmpty().let { errorMessage ->
                                    when {
                                        // User not found - initiate registration
                                        errorMessage.contains("User not found in the system.") -> {
                                            // Keeps the gate open so the registration result is
                                            // handled by this same observer.
                                            isDataFetch = true
                                            viewModel.register(binding.countryCodePicker.getFullNumberWithPlus().toString())
                                        }
                                        // Sign-in incomplete - go to verify OTP
                                        errorMessage.contains("Sign in not complete") -> {
                                            // Closes the gate before leaving, so later results do
                                            // not trigger more navigation.
                                            isDataFetch = false
                                            hideProgressBar()
                                            navigateToVerifyOTPScreen()
                                        }
                                        // User already signed into the system
                                        errorMessage.contains("There is already a user signed in.") -> {
                                            // Unlike the other error branches, this one leaves
                                            // isDataFetch unchanged.
                                            hideProgressBar()
                                            showToast(requireContext(), "There is already a user signed in, please Sign out the user first before signing in again")
                                        }
                                        else -> {
                                            isDataFetch = false
                                            hideProgressBar()
                                            showToast(requireContext(), errorMessage)
                                        }
                                    }
                                }
                            }

                            is NetworkResult.Loading -> {

                            }

                        }
                }
            }
        }
    }

    private fun setOnClickListener() {
        try {
            with(binding) {
                // Submit button click event - validates the number and starts sign-in
                btnSubmit.setOnClickListener {
                    // The number is trimmed, so input made only of spaces counts as empty. The
                    // checks run in order (empty, invalid, terms not accepted), and only the first
                    // failure shows an alert.
                    if (binding.MOBILE.text.toString().trim().isEmpty()) {
                        showAlert(message = "Please Enter Phone Number")

                    } else if (!binding.countryCodePicker.isValidFullNumber) {
                        showAlert(message = "Please Enter Valid Number")

                    } else if (!binding.checkbox.isChecked) {

                        showAlert(message = getString(R.string.please_accept_terms_conditions))
                    } else {

                        val imm =
                            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // Hides the keyboard before the request so the progress bar and any toast
                        // are not covered.
                        imm.hideSoftInputFromWindow(binding.btnSubmit.windowToken, 0)

                        // When offline, only a toast is shown. The gate and the progress bar stay
                        // as they were, so no result is expected.
                        if (requireContext().isNetworkAvailable()) {

                            // The gate is opened before logIn so the first result the request
                            // produces gets through the observer.
                            isDataFetch = true
                            showProgressBar()
                            viewModel.logIn(
                                userName = binding.countryCodePicker.getFullNumberWithPlus()
                                    .toString()
                            )
                        } else {
                            showToast(
                                requireContext(), getString(R.string.no_internet)
                            )
                        }
                    }
                }

                // Navigate back
                btnBack.setOnClickListener {
                    // Reset map data fetch and navigate back
                    geoViewModel.setDataFetch(false)
                    geoViewModel.setCurrentLocationFetch(false)
                    findNavController().navigateUp()
                }
                // Open the terms and conditions screen
                btnPolicy.setOnClickListener {
                    navigateToTermsConditionsScreen()
                }
            }
        } catch (e: Exception) {
            "Error: ${e.message}".logConcatError(
                activityFragmentName = "LoginFragment", throwable = e
            )
        }
    }

    private fun navigateToTermsConditionsScreen() {
        try {
            // Navigation is skipped when the fragment is no longer attached, since the
            // NavController lookup would fail.
            if (isAdded) {
                findNavController().navigate(R.id.action_login_to_terms_conditions)
            }
        } catch (e: Exception) {
            "Error: ${e.message}".logConcatError(activityFragmentName = "LoginFragment", e)
        }
    }

    private fun navigateToVerifyOTPScreen() {
        try {
            // Passes two forms of the same number: the picker's formatted version with spaces, and
            // the full number with a plus prefix.
            val args = Bundle()
            args.putString(
                "fullNumberWithSpace",
                binding.countryCodePicker.getFormattedFullNumber()
            )
            args.putString(
                "fullNumber",
                binding.countryCodePicker.getFullNumberWithPlus()
            )
            if (isAdded) {
                findNavController().navigate(
                    R.id.action_login_to_verify_otp,
                    args
                )
            }
        } catch (e: Exception) {
            "Error: ${e.message}".logConcatError(activityFragmentName = "LoginFragment", e)
        }
    }

    private fun showAlert(message: String) {
        try {
            val alertDialog = Dialog(requireContext())
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so back presses and outside taps do not close it; only btnOK
            // dismisses it.
            alertDialog.setCancelable(false)
            alertDialog.setContentView(R.layout.custom_alert_dialog)

            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            alertDialog.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )

            // If the layout lacks these ids, the results are null and the text assignment below
            // throws; the catch then logs it and no dialog is shown.
            val messageText = alertDialog.findViewById<TextView>(R.id.tvMessage)
            val dismissButton = alertDialog.findViewById<TextView>(R.id.btnOK)

            messageText.text = message

            dismissButton.setOnClickListener {
                alertDialog.dismiss()
            }

            alertDialog.show()

        } catch (e: Exception) {
            "Error: ${e.message}".logConcatError(activityFragmentName = "LoginFragment", e)
        }
    }

    /**
     * Uses binding, so it must only be called while the view exists.
     */
    private fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Called on every branch that ends a request, except the register call and the success path
     * that logs in again, which keep the spinner showing.
     */
    private fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }
}
