/*
 * Holds two Hilt module classes for SubscriptionViewModel: BindsModule binds it as a ViewModel,
 * and KeyModule's provide() always returns true.
 */
package net.dorlarix.gvideo.subscription.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SubscriptionViewModel_HiltModules {
  private SubscriptionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SubscriptionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
