/*
 * Yields the caller's CreationExtras when a producer was given, otherwise the hosting activity's
 * default extras.
 */
package net.dorlarix.gvideo

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment
) : Function0<CreationExtras> {

  /**
   * requireActivity throws if the fragment is not attached at call time.
   */
  override fun invoke(): CreationExtras =
    extrasProducer?.invoke()
      ?: fragment.requireActivity().defaultViewModelCreationExtras
}
