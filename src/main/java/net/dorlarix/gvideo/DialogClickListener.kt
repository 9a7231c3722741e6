/*
 * Sends a dialog button click to one of three handlers, chosen by the type code given at
 * construction. The stored fragment is cast to whatever class that handler needs.
 */
package net.dorlarix.gvideo

import android.content.DialogInterface
import androidx.fragment.app.Fragment

class DialogClickListener(
    val fragment: Fragment,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Type codes 0 and 1 go to static handlers on the fragment classes. Any other code takes
        // the inline path, so the fragment must then be a y6.i_2 or the cast throws
        // ClassCastException.
        when (type) {
            0 -> LocationPermissionFragment.onOpenSettingsClick(fragment as LocationPermissionFragment, dialog, which)
            1 -> MapFragment.onDialogClick(fragment as MapFragment, dialog, which)
            else -> {
                val dialogFragment = fragment as y6.i_2
                val contentView = dialogFragment.h(false)
                dialogFragment.dialog?.setContentView(contentView)
                dialogFragment.y0?.let {
                    dialogFragment.o(it)
                }
            }
        }
    }
}
