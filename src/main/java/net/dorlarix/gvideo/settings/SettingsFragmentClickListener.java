/*
 * One View.OnClickListener class serves many SettingsFragment buttons: each instance keeps the
 * fragment and a fixed integer, and onClick forwards the clicked view to the static
 * SettingsFragment method matched to that integer.
 */
package net.dorlarix.gvideo.settings;

import android.view.View;

// Routes a click to the SettingsFragment handler selected by clickId.
public final class SettingsFragmentClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; values 0 to 7 select a named handler and any other value, negatives
     * included, reaches the default branch.
     */
    public final int clickId;
    public final SettingsFragment fragment;

    public SettingsFragmentClickListener(SettingsFragment settingsFragment, int clickId) {
        this.clickId = clickId;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0:
                SettingsFragment.openDeletePopUp$lambda$18$lambda$17(this.fragment, view);
                return;
            case 1:
                SettingsFragment.onDeleteAccountNavigate$lambda$20$lambda$19(this.fragment, view);
                return;
            case 2:
                SettingsFragment.onViewCreated$lambda$2(this.fragment, view);
                return;
            case 3:
                SettingsFragment.onViewCreated$lambda$4(this.fragment, view);
                return;
            case 4:
                SettingsFragment.onViewCreated$lambda$6(this.fragment, view);
                return;
            case 5:
                SettingsFragment.onViewCreated$lambda$8(this.fragment, view);
                return;
            case 6:
                SettingsFragment.onViewCreated$lambda$10(this.fragment, view);
                return;
            case 7:
                SettingsFragment.onViewCreated$lambda$12(this.fragment, view);
                return;
            // Catch-all: clickId 8 or -1 both run the onSaveClick handler, so an unexpected id
            // runs that handler instead of failing.
            default:
                SettingsFragment.onSaveClick$lambda$16$lambda$14$lambda$13(this.fragment, view);
                return;
        }
    }
}
