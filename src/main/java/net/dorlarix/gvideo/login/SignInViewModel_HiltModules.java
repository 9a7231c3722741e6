/*
 * Groups two Hilt module types for SignInViewModel: BindsModule declares it as a ViewModel, and
 * KeyModule's provide always returns true.
 */
package net.dorlarix.gvideo.login;

import androidx.lifecycle.ViewModel;

public final class SignInViewModel_HiltModules {
  private SignInViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SignInViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
