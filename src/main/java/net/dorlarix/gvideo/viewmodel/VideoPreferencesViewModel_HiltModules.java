/*
 * Holds two uninstantiable Hilt module classes for VideoPreferencesViewModel: BindsModule binds it
 * as a ViewModel, and KeyModule.provide always returns true.
 */
package net.dorlarix.gvideo.viewmodel;

import androidx.lifecycle.ViewModel;

public final class VideoPreferencesViewModel_HiltModules {
  private VideoPreferencesViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VideoPreferencesViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
