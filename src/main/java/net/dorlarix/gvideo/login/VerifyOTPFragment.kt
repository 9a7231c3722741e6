/*
 * Verifies a code typed into six boxes for the number passed in the arguments, or asks for a new
 * code. Clicks set isDataFetch and call the ViewModel. A collector started in onViewCreated reads
 * uiVerifyOTPState while the view is at least STARTED and acts only while that flag is set.
 * Success opens the map and an error shows a toast; both branches clear the flag and hide the
 * progress bar.
 */
package net.dorlarix.gvideo.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import net.dorlarix.gvideo.R
import net.dorlarix.gvideo.databinding.FragmentVerifyOtpBinding
import net.dorlarix.gvideo.utils.NetworkResult
import net.dorlarix.gvideo.utils.isNetworkAvailable
import net.dorlarix.gvideo.utils.logConcatError
import net.dorlarix.gvideo.utils.showToast

@AndroidEntryPoint
class VerifyOTPFragment : Hilt_VerifyOTPFragment() {

    private var _binding: FragmentVerifyOtpBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so its state survives configuration changes but not leaving the
     * screen.
     */
    private val viewModel: VerifyOTPViewModel by viewModels<VerifyOTPViewModel>()

    // Results are handled only while a verify or resend request of this screen is open.
    private var isDataFetch = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVerifyOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Both keys are read from the arguments bundle; requireArguments throws if no bundle
            // was set, and any exception in this block is logged by the catch below, which skips
            // the remaining setup steps.
            val fullNumber = requireArguments().getString("fullNumber").toString()
            binding.tvMobile.text = requireArguments().getString("fullNumberWithSpace")
            moveFocusAsDigitsAreTyped()
            setupObserver()

            binding.btnVerify.setOnClickListener {
                // Joins the boxes in order, so 1, 2, 3, 4, 5 and 6 give "123456"; an empty box
                // simply shortens the string.
                val otp = codeBoxes().joinToString("") { it.text.toString() }
                // Any total under six characters stops here, before connectivity is checked.
                if (otp.length < 6) {
                    showToast(requireContext(), "Please enter the 6 digit code")
                } else if (requireContext().isNetworkAvailable()) {
                    isDataFetch = true
                    binding.progressBar.visibility = View.VISIBLE
                    viewModel.verifyOTP(fullNumber, otp)
                } else {
                    showToast(requireContext(), getString(R.string.no_internet))
                }
            }
            // Resend calls logIn again with the same number; the progress bar stays hidden while
            // it runs.
            binding.tvResendOTP.setOnClickListener {
                isDataFetch = true
                viewModel.logIn(fullNumber)
            }
            binding.btnBack.setOnClickListener {
                findNavController().navigate(R.id.action_verify_otp_to_login)
            }
        } catch (e: Exception) {
            "Error: ${e.message}".logConcatError(activityFragmentName = "VerifyOTPFragment", throwable = e)
        }
    }

    private fun codeBoxes(): List<EditText> =
        listOf(binding.et1, binding.et2, binding.et3, binding.et4, binding.et5, binding.et6)

    private fun moveFocusAsDigitsAreTyped() {
        val boxes = codeBoxes()
        // Once a box holds one character, focus jumps to the next box; the last box, index 5, has
        // no next, and deleting never moves focus back.
        boxes.forEachIndexed { index, box ->
            box.doAfterTextChanged { text ->
                if (text?.length == 1 && index < boxes.size - 1) boxes[index + 1].requestFocus()
            }
        }
    }

    private fun setupObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarts each time it reaches
            // STARTED again; the isDataFetch check keeps a value received again on restart from
            // navigating or toasting a second time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiVerifyOTPState.collect { result ->
                    if (isDataFetch) when (result) {
                        is NetworkResult.Success -> {
                            // The session's user id is stored by then; the map shows the signed-in
                            // state.
                            isDataFetch = false
                            binding.progressBar.visibility = View.GONE
                            findNavController().navigate(R.id.action_verify_otp_to_map)
                        }

                        is NetworkResult.Error -> {
                            isDataFetch = false
                            binding.progressBar.visibility = View.GONE
                            // A resend answers "Sign in not complete": a new code is on its way.
                            val message = result.message.orEmpty()
                            showToast(
                                requireContext(),
                                if (message.contains("Sign in not complete")) "A new code has been sent" else message
                            )
                        }

                        is NetworkResult.Loading -> {}
                    }
                }
            }
        }
    }
}
