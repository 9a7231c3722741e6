package net.dorlarix.gvideo.login;

import androidx.lifecycle.ViewModel;

/**
 * Groups two Hilt module types for VerifyOTPViewModel: BindsModule declares it as a ViewModel, and
 * KeyModule's provide always returns true.
 */
public final class VerifyOTPViewModel_HiltModules {
  private VerifyOTPViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VerifyOTPViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
