/*
 * Supplies GeoViewModel objects, which need no dependencies, so every create call returns the one
 * factory held in InstanceHolder.
 */
package net.dorlarix.gvideo.map.viewmodel;


public final class GeoViewModel_Factory implements dagger.internal.Provider {
  @Override
  public GeoViewModel get() {
    return newInstance();
  }

  public static GeoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GeoViewModel newInstance() {
    return new GeoViewModel();
  }

  public static final class InstanceHolder {
    static final GeoViewModel_Factory INSTANCE = new GeoViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
