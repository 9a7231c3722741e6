package net.dorlarix.gvideo.upload;

import android.widget.CompoundButton;

/* Dispatches a checked change to the UploadScreenFragment handler that the selector picks. */
public final class UploadScreenCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int selector;
    public final UploadScreenFragment fragment;

    public UploadScreenCheckedListener(UploadScreenFragment uploadScreenFragment, int selector) {
        this.selector = selector;
        this.fragment = uploadScreenFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both handlers receive the button and its new checked state. Selector 0 routes to current
        // location, and any other selector goes to custom location.
        switch (this.selector) {
            case 0:
                UploadScreenFragment.onCurrentLocationChecked(this.fragment, compoundButton, isChecked);
                return;
            default:
                UploadScreenFragment.onCustomLocationChecked(this.fragment, compoundButton, isChecked);
                return;
        }
    }
}
