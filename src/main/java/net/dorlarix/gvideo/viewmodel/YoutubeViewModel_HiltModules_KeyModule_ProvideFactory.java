/*
 * Dagger provider for the YoutubeViewModel KeyModule flag. create() always returns the single
 * InstanceHolder instance, and get() boxes the true value from provide().
 */
package net.dorlarix.gvideo.viewmodel;

import dagger.internal.Provider;

public final class YoutubeViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static YoutubeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return YoutubeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built only when create() first loads this holder class, and the JVM initializes it
   * only once.
   */
  public static final class InstanceHolder {
    static final YoutubeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YoutubeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
