/*
 * Builds MapViewModel objects for Dagger from an IMapRepository and a SharedPreferences, both
 * fetched from their providers on each get call. create wraps the two providers, while newInstance
 * builds straight from values the caller already has.
 */
package net.dorlarix.gvideo.map.viewmodel;

import android.content.SharedPreferences;


import net.dorlarix.gvideo.map.repository.IMapRepository;

public final class MapViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider mapRepositoryProvider;

  private final dagger.internal.Provider preferenceProvider;

  public MapViewModel_Factory(dagger.internal.Provider mapRepositoryProvider,
      dagger.internal.Provider preferenceProvider) {
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public MapViewModel get() {
    // Both providers are queried again and cast on every call, so a wrongly bound type fails here
    // with a ClassCastException.
    return newInstance((IMapRepository) mapRepositoryProvider.get(), (SharedPreferences) preferenceProvider.get());
  }

  public static MapViewModel_Factory create(dagger.internal.Provider mapRepositoryProvider,
      dagger.internal.Provider preferenceProvider) {
    return new MapViewModel_Factory(mapRepositoryProvider, preferenceProvider);
  }

  public static MapViewModel newInstance(IMapRepository mapRepository,
      SharedPreferences preference) {
    return new MapViewModel(mapRepository, preference);
  }
}
