/*
 * Sends a click to one of three static LoginFragment handlers chosen by a selector fixed at
 * construction; the clicked view is passed on unchanged.
 */
package net.dorlarix.gvideo.login;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Set once at construction, so a given listener always reaches the same handler.
     */
    public final int selector;
    /**
     * Passed as the first argument to whichever handler runs.
     */
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment loginFragment, int selector) {
        this.selector = selector;
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selectors 0 and 1 pick their own handlers. Any other value, not only 2, falls through to
        // onViewCreated$lambda$1.
        switch (this.selector) {
            case 0:
                LoginFragment.onViewCreated$lambda$10(this.fragment, view);
                return;
            case 1:
                LoginFragment.setupViews$lambda$3(this.fragment, view);
                return;
            default:
                LoginFragment.onViewCreated$lambda$1(this.fragment, view);
                return;
        }
    }
}
