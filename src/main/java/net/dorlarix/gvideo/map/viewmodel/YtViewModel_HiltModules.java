/*
 * Holds two modules for YtViewModel: BindsModule declares the view model as a ViewModel binding,
 * and KeyModule.provide always returns true.
 */
package net.dorlarix.gvideo.map.viewmodel;

import androidx.lifecycle.ViewModel;

public final class YtViewModel_HiltModules {
  private YtViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(YtViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
