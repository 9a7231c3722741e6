package net.dorlarix.gvideo.map.viewmodel;

import android.content.SharedPreferences;

import inject.Provider2;

import net.dorlarix.gvideo.map.repository.IYtRepository;

/**
 * Builds a new YtViewModel on every get(), pulling fresh values from both providers each time.
 */
public final class YtViewModel_Factory implements Provider2 {
  private final Provider2 preferencesProvider;

  private final Provider2 ytRepositoryProvider;

  public YtViewModel_Factory(Provider2 preferencesProvider,
      Provider2 ytRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.ytRepositoryProvider = ytRepositoryProvider;
  }

  @Override
  public YtViewModel get() {
    // Preferences come before the repository here, the reverse of MapViewModel. Swapping the
    // providers in create() makes the casts fail at runtime.
    return newInstance((SharedPreferences) preferencesProvider.get(), (IYtRepository) ytRepositoryProvider.get());
  }

  public static YtViewModel_Factory create(Provider2 preferencesProvider,
      Provider2 ytRepositoryProvider) {
    return new YtViewModel_Factory(preferencesProvider, ytRepositoryProvider);
  }

  public static YtViewModel newInstance(SharedPreferences preferences,
      IYtRepository ytRepository) {
    return new YtViewModel(preferences, ytRepository);
  }
}
