/*
 * Returns the hosting activity's default ViewModelProvider.Factory, looked up on each call;
 * requireActivity throws if the fragment is detached.
 */
package net.dorlarix.gvideo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProducer(private val fragment: Fragment) :
  Function0<ViewModelProvider.Factory> {

  override fun invoke(): ViewModelProvider.Factory =
    fragment.requireActivity().defaultViewModelProviderFactory
}
