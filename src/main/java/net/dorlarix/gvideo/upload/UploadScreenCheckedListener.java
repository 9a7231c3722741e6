package net.dorlarix.gvideo.upload;

import android.widget.CompoundButton;

/* Dispatches a checked change to the UploadScreenFragment handler selected by lambdaId. */
public final class UploadScreenCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int lambdaId;
    public final UploadScreenFragment fragment;

    public UploadScreenCheckedListener(UploadScreenFragment uploadScreenFragment, int i) {
        this.lambdaId = i;
        this.fragment = uploadScreenFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both handlers receive the button and its new checked state. Id 0 routes to current
        // location, and any other id goes to custom location.
        switch (this.lambdaId) {
            case 0:
                UploadScreenFragment.onCurrentLocationChecked$lambda$4(this.fragment, compoundButton, isChecked);
                return;
            default:
                UploadScreenFragment.onCustomLocationChecked$lambda$5(this.fragment, compoundButton, isChecked);
                return;
        }
    }
}
