/*
 * Wraps the inflated preview layout in an object with one typed field per required child view.
 * inflate inflates the layout without attaching it, adds it to the parent if asked, then defers to
 * bind. bind walks eight ids in a fixed order and either returns a complete binding or throws,
 * naming the first id it did not find. Callers therefore never get a partly filled binding.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dorlarix.gvideo.R;

public final class FragmentPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final Button btnPost;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View marker;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView videoDate;
    @NonNull
    public final TextView videoDescription;
    @NonNull
    public final ImageView videoThumbnail;
    @NonNull
    public final TextView videoTitle;

    /**
     * Reached only from bind, whose nested checks guarantee that none of the arguments is null.
     */
    private FragmentPreviewBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView btnBack, @NonNull final Button btnPost, @NonNull final View marker, @NonNull final ProgressBar progressBar, @NonNull final TextView videoDate, @NonNull final TextView videoDescription, @NonNull final ImageView videoThumbnail, @NonNull final TextView videoTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnPost = btnPost;
        this.marker = marker;
        this.progressBar = progressBar;
        this.videoDate = videoDate;
        this.videoDescription = videoDescription;
        this.videoThumbnail = videoThumbnail;
        this.videoTitle = videoTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentPreviewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // Passing the parent while not attaching gives the root its layout parameters from
        // viewGroup; with a null viewGroup the root gets none.
        final View inflate = layoutInflater.inflate(R.layout.fragment_preview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentPreviewBinding bind(@NonNull final View view) {
        // The initial 0 is overwritten before any lookup, so the error message always carries a
        // real id.
        int n = 0;
        n = R.id.btnBack;
        // Each lookup runs one level deeper in the nesting, and only if the previous view was
        // found, so this order decides which view is reported when several are missing.
        final ImageView btnBack = ViewBindings.findChildViewById(view, n);
        if (btnBack != null) {
            n = R.id.btnPost;
            final Button btnPost = ViewBindings.findChildViewById(view, n);
            if (btnPost != null) {
                n = R.id.marker;
                final View marker = ViewBindings.findChildViewById(view, n);
                if (marker != null) {
                    n = R.id.progressBar;
                    final ProgressBar progressBar = ViewBindings.findChildViewById(view, n);
                    if (progressBar != null) {
                        n = R.id.videoDate;
                        final TextView videoDate = ViewBindings.findChildViewById(view, n);
                        if (videoDate != null) {
                            n = R.id.videoDescription;
                            final TextView videoDescription = ViewBindings.findChildViewById(view, n);
                            if (videoDescription != null) {
                                n = R.id.videoThumbnail;
                                final ImageView videoThumbnail = ViewBindings.findChildViewById(view, n);
                                if (videoThumbnail != null) {
                                    n = R.id.videoTitle;
                                    final TextView videoTitle = ViewBindings.findChildViewById(view, n);
                                    if (videoTitle != null) {
                                        // All eight views were found; the root cast must match the
                                        // top element of the preview layout.
                                        return new FragmentPreviewBinding((ConstraintLayout) view, btnBack, btnPost, marker, progressBar, videoDate, videoDescription, videoThumbnail, videoTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first failed lookup; getResourceName turns n into the full resource
        // name for the message, and the NullPointerException reaches the caller of inflate or
        // bind.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
