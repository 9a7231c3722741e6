/*
 * Holds two uninstantiable Hilt module classes for UploadViewModel: BindsModule binds it as a
 * ViewModel, and KeyModule.provide always returns true.
 */
package net.dorlarix.gvideo.upload.viewmodel;

import androidx.lifecycle.ViewModel;

public final class UploadViewModel_HiltModules {
  private UploadViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UploadViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
