package net.dorlarix.gvideo.upload;

import android.view.View;

/* Dispatches a click to the FileSelectFragment handler selected by lambdaId. */
public final class FileSelectClickListener implements View.OnClickListener {
    public final int lambdaId;
    public final FileSelectFragment fragment;

    public FileSelectClickListener(FileSelectFragment fileSelectFragment, int i) {
        this.lambdaId = i;
        this.fragment = fileSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 is camera, 1 is video and 2 is gallery. Every other id, including negative or
        // unknown values, falls through to the back button handler.
        switch (this.lambdaId) {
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
