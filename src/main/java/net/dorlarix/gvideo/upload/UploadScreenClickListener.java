package net.dorlarix.gvideo.upload;

import android.view.View;

/* Dispatches a click to the UploadScreenFragment handler selected by lambdaId. */
public final class UploadScreenClickListener implements View.OnClickListener {
    public final int lambdaId;
    public final UploadScreenFragment fragment;

    public UploadScreenClickListener(UploadScreenFragment uploadScreenFragment, int i) {
        this.lambdaId = i;
        this.fragment = uploadScreenFragment;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 is the date click and 1 is the preview click. Every other id falls to the back
        // click handler, so a new case must come before default.
        switch (this.lambdaId) {
            case 0:
                UploadScreenFragment.onDateClick$lambda$3(this.fragment, view);
                return;
            case 1:
                UploadScreenFragment.onPreviewClick$lambda$2(this.fragment, view);
                return;
            default:
                UploadScreenFragment.onBackClick$lambda$1(this.fragment, view);
                return;
        }
    }
}
