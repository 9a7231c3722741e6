package net.dorlarix.gvideo.upload;

import android.view.View;
import androidx.navigation.fragment.NavHostFragment;

/* Dispatches a click to the VideoCaptureFragment handler selected by lambdaId. */
public final class VideoCaptureClickListener implements View.OnClickListener {
    public final int lambdaId;
    public final VideoCaptureFragment fragment;

    public VideoCaptureClickListener(VideoCaptureFragment fragment, int i) {
        this.lambdaId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only id 0 stops. Any other id runs the back button handler, so a mistyped id navigates
        // back instead of stopping.
        switch (this.lambdaId) {
            case 0:
                this.fragment.stopCaptureVideo();
                return;
            default:
                NavHostFragment.findNavController(this.fragment).popBackStack();
                return;
        }
    }
}
