/*
 * Dagger provider for MapViewModel's KeyModule value: get returns the true from KeyModule.provide
 * as a Boolean, and every create call returns the same instance from InstanceHolder.
 */
package net.dorlarix.gvideo.map.viewmodel;


public final class MapViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    // The primitive true is autoboxed to Boolean.TRUE on each call.
    return provide();
  }

  public static MapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final MapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
