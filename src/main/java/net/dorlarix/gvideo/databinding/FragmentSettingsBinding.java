/*
 * Binds the settings layout, whose nine required children cover the back and save controls, two
 * pickers with texts showing their current choice, and entries that lead on to rewards and to
 * account deletion. inflate creates the view detached, adds it to the parent if asked, and defers
 * to bind. bind fetches the children by id in a fixed order and returns a binding only if all of
 * them are found; otherwise it throws, naming the first missing id. SettingsFragment reads these
 * fields to wire its clicks and to show the stored selection.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dorlarix.gvideo.R;

public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    /**
     * btnRewards, btnVideoCategory and btnVideoTimeRange are TextViews despite their prefix; they
     * act as buttons only through the click listeners that SettingsFragment sets.
     */
    @NonNull
    public final TextView btnRewards;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final TextView btnVideoCategory;
    @NonNull
    public final TextView btnVideoTimeRange;
    @NonNull
    public final TextView tvDeleteAccount;
    /**
     * Shows the chosen categories; SettingsFragment rewrites it each time Done is tapped in a
     * bottom sheet.
     */
    @NonNull
    public final TextView tvSelectedCategories;
    @NonNull
    public final TextView tvSelectedTimeRange;
    @NonNull
    public final TextView tvSettings;

    /**
     * Private, so bind is the only way in; every argument has already been found non-null.
     */
    private FragmentSettingsBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView btnBack, @NonNull final TextView btnRewards, @NonNull final Button btnSave, @NonNull final TextView btnVideoCategory, @NonNull final TextView btnVideoTimeRange, @NonNull final TextView tvDeleteAccount, @NonNull final TextView tvSelectedCategories, @NonNull final TextView tvSelectedTimeRange, @NonNull final TextView tvSettings) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnRewards = btnRewards;
        this.btnSave = btnSave;
        this.btnVideoCategory = btnVideoCategory;
        this.btnVideoTimeRange = btnVideoTimeRange;
        this.tvDeleteAccount = tvDeleteAccount;
        this.tvSelectedCategories = tvSelectedCategories;
        this.tvSelectedTimeRange = tvSelectedTimeRange;
        this.tvSettings = tvSettings;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // viewGroup may be null when attachToParent is false; the root is then created without
        // parent layout parameters.
        final View inflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull final View view) {
        // n is overwritten before the first lookup, so the 0 never reaches getResourceName.
        int n = 0;
        n = R.id.btnBack;
        final ImageView btnBack = ViewBindings.findChildViewById(view, n);
        if (btnBack != null) {
            n = R.id.btnRewards;
            final TextView btnRewards = ViewBindings.findChildViewById(view, n);
            if (btnRewards != null) {
                n = R.id.btnSave;
                final Button btnSave = ViewBindings.findChildViewById(view, n);
                if (btnSave != null) {
                    // The nesting grows one level per view; a null at any level skips every later
                    // lookup and drops straight to the throw.
                    n = R.id.btnVideoCategory;
                    final TextView btnVideoCategory = ViewBindings.findChildViewById(view, n);
                    if (btnVideoCategory != null) {
                        n = R.id.btnVideoTimeRange;
                        final TextView btnVideoTimeRange = ViewBindings.findChildViewById(view, n);
                        if (btnVideoTimeRange != null) {
                            n = R.id.tvDeleteAccount;
                            final TextView tvDeleteAccount = ViewBindings.findChildViewById(view, n);
                            if (tvDeleteAccount != null) {
                                n = R.id.tvSelectedCategories;
                                final TextView tvSelectedCategories = ViewBindings.findChildViewById(view, n);
                                if (tvSelectedCategories != null) {
                                    n = R.id.tvSelectedTimeRange;
                                    final TextView tvSelectedTimeRange = ViewBindings.findChildViewById(view, n);
                                    if (tvSelectedTimeRange != null) {
                                        n = R.id.tvSettings;
                                        final TextView tvSettings = ViewBindings.findChildViewById(view, n);
                                        if (tvSettings != null) {
                                            // The cast assumes the root of the settings layout is
                                            // a ConstraintLayout.
                                            return new FragmentSettingsBinding((ConstraintLayout) view, btnBack, btnRewards, btnSave, btnVideoCategory, btnVideoTimeRange, tvDeleteAccount, tvSelectedCategories, tvSelectedTimeRange, tvSettings);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is built from n. For example, a layout lacking tvSelectedTimeRange reports
        // that id even if tvSettings is missing too, because tvSettings is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
