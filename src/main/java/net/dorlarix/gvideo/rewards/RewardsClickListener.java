/*
 * One listener class serves two RewardsFragment buttons: the selector chooses which static
 * fragment handler runs, and that handler receives the fragment and the clicked view.
 */
package net.dorlarix.gvideo.rewards;

import android.view.View;

public final class RewardsClickListener implements View.OnClickListener {

    public final RewardsFragment fragment;
    public final int selector;

    public RewardsClickListener(RewardsFragment rewardsFragment, int selector) {
        this.selector = selector;
        this.fragment = rewardsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selector 0 runs the claim handler; any other value, such as 1 or -1, falls through to
        // the back handler.
        switch (selector) {
            case 0:
                RewardsFragment.onClaimButtonClick(fragment, view);
                break;
            default:
                RewardsFragment.onBackButtonClick(fragment, view);
                break;
        }
    }
}
