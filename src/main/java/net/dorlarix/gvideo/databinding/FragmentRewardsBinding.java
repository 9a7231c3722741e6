/*
 * Turns the rewards layout into a binding object whose seven public fields point at required
 * children of a ConstraintLayout root. Construction runs inflate, then bind, then the private
 * constructor. bind resolves the ids one after another and throws on the first one missing, so a
 * returned binding always has every field set. Both factory methods are static and keep nothing
 * between calls; each call inflates or binds anew.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dorlarix.gvideo.R;

public final class FragmentRewardsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final Button btnRewards;
    @NonNull
    public final ProgressBar loader;
    @NonNull
    public final RecyclerView rvRewardsList;
    @NonNull
    public final TextView tvLabelRewardsNotFound;
    @NonNull
    public final TextView tvMyRewardsCount;
    @NonNull
    public final TextView tvRewardsNote;

    /**
     * Takes the references as given; bind has already checked each of them.
     */
    private FragmentRewardsBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView btnBack, @NonNull final Button btnRewards, @NonNull final ProgressBar loader, @NonNull final RecyclerView rvRewardsList, @NonNull final TextView tvLabelRewardsNotFound, @NonNull final TextView tvMyRewardsCount, @NonNull final TextView tvRewardsNote) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnRewards = btnRewards;
        this.loader = loader;
        this.rvRewardsList = rvRewardsList;
        this.tvLabelRewardsNotFound = tvLabelRewardsNotFound;
        this.tvMyRewardsCount = tvMyRewardsCount;
        this.tvRewardsNote = tvRewardsNote;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root every time: the view that inflate produced, or the one that was
        // passed to bind.
        return this.rootView;
    }

    @NonNull
    public static FragmentRewardsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_rewards, viewGroup, false);
        // Attaching after inflation, rather than inside inflate, keeps the returned view the
        // layout's root; inflating with attach set to true would return the parent instead.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentRewardsBinding bind(@NonNull final View view) {
        // Holds the id under test; only the throw below reads it, and that throw is reached only
        // after a failed lookup.
        int n = 0;
        n = R.id.btnBack;
        final ImageView btnBack = ViewBindings.findChildViewById(view, n);
        if (btnBack != null) {
            // Bound here as a Button, while the settings layout uses an id of the same name for a
            // TextView.
            n = R.id.btnRewards;
            final Button btnRewards = ViewBindings.findChildViewById(view, n);
            if (btnRewards != null) {
                n = R.id.loader;
                final ProgressBar loader = ViewBindings.findChildViewById(view, n);
                if (loader != null) {
                    n = R.id.rvRewardsList;
                    final RecyclerView rvRewardsList = ViewBindings.findChildViewById(view, n);
                    if (rvRewardsList != null) {
                        n = R.id.tvLabelRewardsNotFound;
                        final TextView tvLabelRewardsNotFound = ViewBindings.findChildViewById(view, n);
                        if (tvLabelRewardsNotFound != null) {
                            n = R.id.tvMyRewardsCount;
                            final TextView tvMyRewardsCount = ViewBindings.findChildViewById(view, n);
                            if (tvMyRewardsCount != null) {
                                n = R.id.tvRewardsNote;
                                final TextView tvRewardsNote = ViewBindings.findChildViewById(view, n);
                                if (tvRewardsNote != null) {
                                    // Every lookup succeeded; the root cast assumes the layout's
                                    // top element is a ConstraintLayout.
                                    return new FragmentRewardsBinding((ConstraintLayout) view, btnBack, btnRewards, loader, rvRewardsList, tvLabelRewardsNotFound, tvMyRewardsCount, tvRewardsNote);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if loader is missing, n holds R.id.loader and the message names that id;
        // the ids after it are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
