/*
 * Routes a click on a dialog button to a static handler on one of four screens. It passes along
 * the stored dialog and the clicked view, and the integer fixed at construction decides which
 * handler gets them.
 */
package net.dorlarix.gvideo;

import android.app.Dialog;
import android.view.View;

import net.dorlarix.gvideo.login.LoginFragment;
import net.dorlarix.gvideo.login.VerifyOTPFragment;
import net.dorlarix.gvideo.upload.UploadScreenFragment;

/**
 * Dialog button clicks from several screens share this class. It holds only the dialog, no
 * fragment.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    // Picks which screen's handler a click is dispatched to
    public final int selector;
    public final Dialog dialog;

    /**
     * Both fields are final, so a listener's target screen and dialog cannot change once it is
     * built.
     */
    public DialogButtonClickListener(final Dialog dialog, final int selector) {
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // 0 goes to the map screen, 1 to login and 2 to OTP verification. Any other value uses the
        // upload screen handler.
        switch (this.selector) {
            default: {
                UploadScreenFragment.dismissDialog(this.dialog, view);
                break;
            }
            case 2: {
                VerifyOTPFragment.onAlertDismissClick(this.dialog, view);
                break;
            }
            case 1: {
                LoginFragment.onAlertDismissClick(this.dialog, view);
                break;
            }
            case 0: {
                MapFragment.onDialogButtonClick(this.dialog, view);
                break;
            }
        }
    }
}
