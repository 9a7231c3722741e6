package net.dorlarix.gvideo.upload;

import android.view.View;

/* Dispatches a click to the PreviewFragment handler that the selector picks. */
public final class PreviewClickListener implements View.OnClickListener {
    public final int selector;
    public final PreviewFragment fragment;

    public PreviewClickListener(PreviewFragment previewFragment, int selector) {
        this.selector = selector;
        this.fragment = previewFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only selector 0 selects the back button. Any other selector runs the post button handler,
        // so a wrong selector posts instead of going back.
        switch (this.selector) {
            case 0:
                PreviewFragment.onBackButtonClick(this.fragment, view);
                return;
            default:
                PreviewFragment.onPostButtonClick(this.fragment, view);
                return;
        }
    }
}
