/*
 * Holds two uninstantiable Hilt module classes for YoutubeViewModel: BindsModule binds it as a
 * ViewModel, and KeyModule.provide always returns true.
 */
package net.dorlarix.gvideo.viewmodel;

import androidx.lifecycle.ViewModel;

public final class YoutubeViewModel_HiltModules {
  private YoutubeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(YoutubeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
