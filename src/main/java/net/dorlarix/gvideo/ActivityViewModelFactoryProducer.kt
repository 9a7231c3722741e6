/*
 * Returns the host activity's default ViewModel factory, so ViewModels are built the same way the
 * activity would build them.
 */
package net.dorlarix.gvideo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
