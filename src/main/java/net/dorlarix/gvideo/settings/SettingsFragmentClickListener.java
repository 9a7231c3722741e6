package net.dorlarix.gvideo.settings;

import android.view.View;

// Routes a click to the SettingsFragment handler selected by clickId.
public final class SettingsFragmentClickListener implements View.OnClickListener {
    /**
     * Read on every click and never changed after construction.
     */
    public final int clickId;
    /**
     * The fragment whose static handler receives each click, held for the listener's lifetime.
     */
    public final SettingsFragment fragment;

    public SettingsFragmentClickListener(SettingsFragment settingsFragment, int clickId) {
        this.clickId = clickId;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment settingsFragment;
        SettingsFragment settingsFragment2;
        SettingsFragment settingsFragment3;
        SettingsFragment settingsFragment4;
        SettingsFragment settingsFragment5;
        SettingsFragment settingsFragment6;
        SettingsFragment settingsFragment7;
        SettingsFragment settingsFragment8;
        // Ids 0 to 7 each select one handler; any other id, negatives included, falls to default
        // and runs the save handler.
        switch (this.clickId) {
            case 0:
                settingsFragment = this.fragment;
                SettingsFragment.openDeletePopUp$lambda$18$lambda$17(settingsFragment, view);
                return;
            case 1:
                settingsFragment2 = this.fragment;
                SettingsFragment.onDeleteAccountNavigate$lambda$20$lambda$19(settingsFragment2, view);
                return;
            case 2:
                settingsFragment3 = this.fragment;
                SettingsFragment.onViewCreated$lambda$2(settingsFragment3, view);
                return;
            case 3:
                settingsFragment4 = this.fragment;
                SettingsFragment.onViewCreated$lambda$4(settingsFragment4, view);
                return;
            case 4:
                settingsFragment5 = this.fragment;
                SettingsFragment.onViewCreated$lambda$6(settingsFragment5, view);
                return;
            case 5:
                settingsFragment6 = this.fragment;
                SettingsFragment.onViewCreated$lambda$8(settingsFragment6, view);
                return;
            case 6:
                settingsFragment7 = this.fragment;
                SettingsFragment.onViewCreated$lambda$10(settingsFragment7, view);
                return;
            case 7:
                settingsFragment8 = this.fragment;
                SettingsFragment.onViewCreated$lambda$12(settingsFragment8, view);
                return;
            default:
                // Reuses the settingsFragment local declared for case 0.
                settingsFragment = this.fragment;
                SettingsFragment.onSaveClick$lambda$16$lambda$14$lambda$13(settingsFragment, view);
                return;
        }
    }
}
