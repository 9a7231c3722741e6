/*
 * Dagger provider for the KeyModule flag. create() hands back one shared instance held by
 * InstanceHolder, and get() boxes the true value returned through provide().
 */
package net.dorlarix.gvideo.viewmodel;

import dagger.internal.Provider;

public final class VideoPreferencesViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoPreferencesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoPreferencesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class defers building INSTANCE until create() first touches it, and the JVM
   * initializes it only once.
   */
  public static final class InstanceHolder {
    static final VideoPreferencesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoPreferencesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
