/*
 * Gives typed access to the views of the notifications list layout. inflate creates the layout and
 * passes it to bind, which looks up each required child by id and builds the binding only when all
 * four are found. The root is kept as a ConstraintLayout and returned by getRoot, and the public
 * fields point at views inside that root and never change once built.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dorlarix.gvideo.R;

public final class FragmentNotificationsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView noNotifications;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView rvNotifications;

    /**
     * Private, so instances come only from bind, after every view has been checked as present.
     */
    private FragmentNotificationsListBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView btnBack, @NonNull final TextView noNotifications, @NonNull final ProgressBar progressBar, @NonNull final RecyclerView rvNotifications) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.noNotifications = noNotifications;
        this.progressBar = progressBar;
        this.rvNotifications = rvNotifications;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentNotificationsListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflated with attach set to false, so the parent only supplies layout parameters; when
        // asked, addView does the attaching right after.
        final View inflate = layoutInflater.inflate(R.layout.fragment_notifications_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentNotificationsListBinding bind(@NonNull final View view) {
        // n always holds the id being looked up, and the lookups stop at the first null, so the
        // exception names the first missing view.
        int n = R.id.btnBack;
        final ImageView btnBack = ViewBindings.findChildViewById(view, n);
        if (btnBack != null) {
            n = R.id.noNotifications;
            final TextView noNotifications = ViewBindings.findChildViewById(view, n);
            if (noNotifications != null) {
                n = R.id.progressBar;
                final ProgressBar progressBar = ViewBindings.findChildViewById(view, n);
                if (progressBar != null) {
                    n = R.id.rvNotifications;
                    final RecyclerView rvNotifications = ViewBindings.findChildViewById(view, n);
                    if (rvNotifications != null) {
                        // The cast expects the layout's root to be a ConstraintLayout; any other
                        // root type fails here with ClassCastException.
                        return new FragmentNotificationsListBinding((ConstraintLayout) view, btnBack, noNotifications, progressBar, rvNotifications);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
