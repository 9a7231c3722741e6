/*
 * Supplies SharedPreferences built by NetworkModule from the Application held by
 * applicationProvider. Each get() reads the application again and asks the module for the
 * preferences, and a null result is rejected by checkNotNullFromProvides.
 */
package net.dorlarix.gvideo.di;

import android.app.Application;
import android.content.SharedPreferences;



public final class NetworkModule_GetPreferencesFactory implements dagger.internal.Provider {
  private final NetworkModule module;

  private final dagger.internal.Provider applicationProvider;

  public NetworkModule_GetPreferencesFactory(NetworkModule module,
      dagger.internal.Provider applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The cast requires the provider to yield an android.app.Application; any other type throws
    // ClassCastException before the module is called.
    return getPreferences(module, (Application) applicationProvider.get());
  }

  public static NetworkModule_GetPreferencesFactory create(NetworkModule module,
      dagger.internal.Provider applicationProvider) {
    return new NetworkModule_GetPreferencesFactory(module, applicationProvider);
  }

  /**
   * Static, so callers that already hold the module and the application can get the preferences
   * without building a factory.
   */
  public static SharedPreferences getPreferences(NetworkModule instance, Application application) {
    SharedPreferences preferences = instance.getPreferences(application);
    dagger.internal.Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}
