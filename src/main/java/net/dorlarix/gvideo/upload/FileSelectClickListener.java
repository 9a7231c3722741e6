package net.dorlarix.gvideo.upload;

import android.view.View;

/* Dispatches a click to the FileSelectFragment handler that the selector picks. */
public final class FileSelectClickListener implements View.OnClickListener {
    public final int selector;
    public final FileSelectFragment fragment;

    public FileSelectClickListener(FileSelectFragment fileSelectFragment, int selector) {
        this.selector = selector;
        this.fragment = fileSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 is camera, 1 is video and 2 is gallery. Every other selector, including
        // negative or unknown values, falls through to the back button handler.
        switch (this.selector) {
            case 0:
                FileSelectFragment.takePhotoOnClick(this.fragment, view);
                return;
            case 1:
                FileSelectFragment.videoCaptureOnClick(this.fragment, view);
                return;
            case 2:
                FileSelectFragment.galleryOnClick(this.fragment, view);
                return;
            default:
                FileSelectFragment.backOnClick(this.fragment, view);
                return;
        }
    }
}
