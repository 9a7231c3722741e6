/*
 * Function object that returns the fragment captured at construction, unchanged, on every call.
 */
package net.dorlarix.gvideo

import androidx.fragment.app.Fragment

internal class FragmentProducer (private val fragment: Fragment) :Function0<Fragment>{
    override fun invoke(): Fragment = fragment
 }
