/*
 * Builds a VideoPreferencesRepository on each get call, passing it the SharedPreferences taken
 * from the held provider. newInstance constructs one directly from a given preferences object.
 */
package net.dorlarix.gvideo.repository;

import android.content.SharedPreferences;


public final class VideoPreferencesRepository_Factory implements dagger.internal.Provider {
    private final dagger.internal.Provider preferencesProvider;

    public VideoPreferencesRepository_Factory(dagger.internal.Provider provider2) {
        this.preferencesProvider = provider2;
    }

    public static VideoPreferencesRepository_Factory create(dagger.internal.Provider provider2) {
        return new VideoPreferencesRepository_Factory(provider2);
    }

    public static VideoPreferencesRepository newInstance(SharedPreferences sharedPreferences) {
        return new VideoPreferencesRepository(sharedPreferences);
    }

    @Override // provider.dagger.internal.Provider
    public VideoPreferencesRepository get() {
        // Each call makes a new repository; whether the preferences are shared depends on what the
        // provider returns.
        return newInstance((SharedPreferences) this.preferencesProvider.get());
    }
}
