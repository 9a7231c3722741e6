package net.dorlarix.gvideo.upload;

import android.view.View;

/* Dispatches a click to the UploadScreenFragment handler that the selector picks. */
public final class UploadScreenClickListener implements View.OnClickListener {
    public final int selector;
    public final UploadScreenFragment fragment;

    public UploadScreenClickListener(UploadScreenFragment uploadScreenFragment, int selector) {
        this.selector = selector;
        this.fragment = uploadScreenFragment;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 is the date click and 1 is the preview click. Every other selector falls to
        // the back click handler, so a new case must come before default.
        switch (this.selector) {
            case 0:
                UploadScreenFragment.onDateClick(this.fragment, view);
                return;
            case 1:
                UploadScreenFragment.onPreviewClick(this.fragment, view);
                return;
            default:
                UploadScreenFragment.onBackClick(this.fragment, view);
                return;
        }
    }
}
