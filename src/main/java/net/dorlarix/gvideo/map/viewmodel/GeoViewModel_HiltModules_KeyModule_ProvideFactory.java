/*
 * Dagger provider for GeoViewModel's KeyModule value: get returns the true from KeyModule.provide
 * as a Boolean, and every create call returns the same instance from InstanceHolder.
 */
package net.dorlarix.gvideo.map.viewmodel;


public final class GeoViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    // The primitive true is autoboxed to Boolean.TRUE on each call.
    return provide();
  }

  public static GeoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GeoViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final GeoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
