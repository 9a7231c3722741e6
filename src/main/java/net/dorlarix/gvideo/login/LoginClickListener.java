package net.dorlarix.gvideo.login;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final int id;
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment loginFragment, int i) {
        this.id = i;
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 and 1 pick their own handlers. Any other value, not only 2, falls through to
        // onViewCreated$lambda$1.
        switch (this.id) {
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
