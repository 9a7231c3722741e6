/*
 * Wraps a fragment as a no-argument function that returns that same instance.
 */
package net.dorlarix.gvideo

import androidx.fragment.app.Fragment

internal class DelegateFragmentProducer(
  private val fragment: Fragment
) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
