/*
 * Holds the binding only from onCreateView to onDestroyView, and in between has the WebView load
 * the page whose address is stored in a string resource.
 */
package net.dorlarix.gvideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import net.dorlarix.gvideo.databinding.FragmentTermsAndConditionsBinding

/**
 * Shows the app's terms and conditions page in a WebView; back returns to the screen that opened it.
 */
class TermsConditionsFragment : Fragment() {

    private var _binding: FragmentTermsAndConditionsBinding? = null
    /**
     * Non-null accessor over _binding; using it before onCreateView or after onDestroyView throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTermsAndConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.loadUrl(getString(R.string.terms_conditions_url))
        binding.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy, WebView included, be collected
        // while the fragment instance lives on.
        _binding = null
    }
}
