package net.dorlarix.gvideo.upload;

import android.view.View;
import androidx.navigation.fragment.NavHostFragment;

/* Dispatches a click to the VideoCaptureFragment handler that the selector picks. */
public final class VideoCaptureClickListener implements View.OnClickListener {
    public final int selector;
    public final VideoCaptureFragment fragment;

    public VideoCaptureClickListener(VideoCaptureFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only selector 0 stops. Any other selector runs the back button handler, so a mistyped
        // selector navigates back instead of stopping.
        switch (this.selector) {
            case 0:
                this.fragment.stopCaptureVideo();
                return;
            default:
                NavHostFragment.findNavController(this.fragment).popBackStack();
                return;
        }
    }
}
