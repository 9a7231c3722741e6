/*
 * Dagger factory for SettingsViewModel: it keeps providers for SharedPreferences and
 * ISettingsRepository, and each get resolves both and builds a new view model through newInstance.
 */
package net.dorlarix.gvideo.settings;

import android.content.SharedPreferences;

import dagger.internal.Provider;

import net.dorlarix.gvideo.settings.repository.ISettingsRepository;

public final class SettingsViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider preferencesProvider;

  private final dagger.internal.Provider iSettingsRepositoryProvider;

  public SettingsViewModel_Factory(dagger.internal.Provider preferencesProvider,
      dagger.internal.Provider iSettingsRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.iSettingsRepositoryProvider = iSettingsRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The providers are raw, so each result is cast; preferences are fetched first, then the
    // repository, matching the constructor's parameter order.
    return newInstance((SharedPreferences) preferencesProvider.get(),
        (ISettingsRepository) iSettingsRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      dagger.internal.Provider preferencesProvider,
      dagger.internal.Provider iSettingsRepositoryProvider) {
    return new SettingsViewModel_Factory(preferencesProvider, iSettingsRepositoryProvider);
  }

  /**
   * Static path that skips providers, for callers already holding both dependencies.
   */
  public static SettingsViewModel newInstance(SharedPreferences preferences,
      ISettingsRepository iSettingsRepository) {
    return new SettingsViewModel(preferences, iSettingsRepository);
  }
}
