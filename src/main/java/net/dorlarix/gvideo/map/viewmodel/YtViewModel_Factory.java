/*
 * Builds YtViewModel objects for Dagger from a SharedPreferences and an IYtRepository, both
 * fetched from their providers on each get call. create wraps the two providers, while newInstance
 * builds straight from values the caller already has.
 */
package net.dorlarix.gvideo.map.viewmodel;

import android.content.SharedPreferences;


import net.dorlarix.gvideo.map.repository.IYtRepository;

public final class YtViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider preferencesProvider;

  private final dagger.internal.Provider ytRepositoryProvider;

  public YtViewModel_Factory(dagger.internal.Provider preferencesProvider,
      dagger.internal.Provider ytRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.ytRepositoryProvider = ytRepositoryProvider;
  }

  @Override
  public YtViewModel get() {
    // The providers are read in constructor order, preferences first, and each result is cast, so
    // a wrongly bound type fails here at runtime.
    return newInstance((SharedPreferences) preferencesProvider.get(), (IYtRepository) ytRepositoryProvider.get());
  }

  public static YtViewModel_Factory create(dagger.internal.Provider preferencesProvider,
      dagger.internal.Provider ytRepositoryProvider) {
    return new YtViewModel_Factory(preferencesProvider, ytRepositoryProvider);
  }

  public static YtViewModel newInstance(SharedPreferences preferences,
      IYtRepository ytRepository) {
    return new YtViewModel(preferences, ytRepository);
  }
}
