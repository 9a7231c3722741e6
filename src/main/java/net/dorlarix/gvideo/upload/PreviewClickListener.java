package net.dorlarix.gvideo.upload;

import android.view.View;

/* Dispatches a click to the PreviewFragment handler selected by lambdaId. */
public final class PreviewClickListener implements View.OnClickListener {
    public final int lambdaId;
    public final PreviewFragment fragment;

    public PreviewClickListener(PreviewFragment previewFragment, int i) {
        this.lambdaId = i;
        this.fragment = previewFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only id 0 selects the back button. Any other id runs the post button handler, so a wrong
        // id posts instead of going back.
        switch (this.lambdaId) {
            case 0:
                PreviewFragment.onBackButtonClick$lambda$8(this.fragment, view);
                return;
            default:
                PreviewFragment.onPostButtonClick$lambda$1(this.fragment, view);
                return;
        }
    }
}
