/*
 * Supplies creation extras for an activity-scoped ViewModel: the caller's producer wins when
 * given, otherwise the host activity's defaults apply.
 */
package net.dorlarix.gvideo

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
