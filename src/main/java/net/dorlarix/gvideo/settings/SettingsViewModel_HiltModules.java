/*
 * Holds the Hilt modules for SettingsViewModel: BindsModule exposes the concrete type as a
 * ViewModel and KeyModule supplies a true entry for its key.
 */
package net.dorlarix.gvideo.settings;

import androidx.lifecycle.ViewModel;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SettingsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
        return true;
    }
  }
}
