/*
 * Returns the hosting activity's ViewModelStore, so view models obtained through it are
 * activity-scoped.
 */
package net.dorlarix.gvideo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProducer(private val fragment: Fragment) :
  Function0<ViewModelStore> {

  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
