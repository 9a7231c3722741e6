/*
 * Binds the views of the fragment_video_capture layout, including a CameraX PreviewView, to public
 * final fields. The inflate methods inflate the layout and pass its root to bind. bind looks up
 * six child ids in order and throws with the first missing id's name if any lookup returns null.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.dorlarix.gvideo.R;

/**
 * The constructor is private, so instances come only from bind. getRoot returns the
 * ConstraintLayout root.
 */
public final class FragmentVideoCaptureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final ImageView btnBack;

    /**
     * CameraX PreviewView found under R.id.cameraView. As with every field, it is non-null and
     * fixed once bind succeeds.
     */
    @NonNull
    public final PreviewView cameraView;

    @NonNull
    public final ImageView ivRecordStop;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextView tvTimer;

    /**
     * Only assigns fields. The arguments were already checked in bind.
     */
    private FragmentVideoCaptureBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomBar,
            @NonNull ImageView btnBack, @NonNull PreviewView cameraView, @NonNull ImageView ivRecordStop,
            @NonNull ConstraintLayout toolbar, @NonNull TextView tvTimer) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.btnBack = btnBack;
        this.cameraView = cameraView;
        this.ivRecordStop = ivRecordStop;
        this.toolbar = toolbar;
        this.tvTimer = tvTimer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the layout's own top view is what bind receives. If
     * attachToParent is true, parent must be non-null for addView.
     */
    @NonNull
    public static FragmentVideoCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves six ids beneath rootView in order. rootView must be a ConstraintLayout for the cast
     * in the return.
     */
    @NonNull
    public static FragmentVideoCaptureBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id still set to that lookup's id, so only the
        // earliest missing view is reported.
        missingId: {
            id = R.id.bottomBar;
            ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.cameraView;
            PreviewView cameraView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            id = R.id.ivRecordStop;
            ImageView ivRecordStop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRecordStop == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvTimer;
            TextView tvTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            // All six lookups succeeded, and the views are passed in constructor order.
            return new FragmentVideoCaptureBinding((ConstraintLayout) rootView, bottomBar, btnBack, cameraView,
                    ivRecordStop, toolbar, tvTimer);
        }
        // Builds the message from the package:type/entry resource name of the missing id.
        // getResourceName throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
