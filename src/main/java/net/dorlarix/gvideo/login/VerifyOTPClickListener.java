/*
 * Sends a click, with a text fixed at construction, to one of two static VerifyOTPFragment
 * handlers picked by the selector.
 */
package net.dorlarix.gvideo.login;

import android.view.View;

public final class VerifyOTPClickListener implements View.OnClickListener {
    /**
     * Never changes after construction, so each listener always calls the same handler.
     */
    public final int selector;
    public final VerifyOTPFragment fragment;
    public final String text;

    /**
     * The parameter order is fragment, text, selector, which differs from the order in which the
     * fields are declared.
     */
    public VerifyOTPClickListener(VerifyOTPFragment verifyOTPFragment, String text, int selector) {
        this.selector = selector;
        this.fragment = verifyOTPFragment;
        this.text = text;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The text is passed unchanged to both handlers. Selector 0 picks onViewCreated$lambda$2,
        // and every other value picks onViewCreated$lambda$6.
        switch (this.selector) {
            case 0:
                VerifyOTPFragment.onViewCreated$lambda$2(this.fragment, this.text, view);
                return;
            default:
                VerifyOTPFragment.onViewCreated$lambda$6(this.fragment, this.text, view);
                return;
        }
    }
}
