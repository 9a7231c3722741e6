package net.dorlarix.gvideo.repository;

import android.content.SharedPreferences;

import provider.Provider2;

/**
 * Makes a new VideoPreferencesRepository per get() and fetches SharedPreferences from the provider
 * each time. Nothing is cached here.
 */
public final class VideoPreferencesRepository_Factory implements Provider2 {
    private final Provider2 preferencesProvider;

    public VideoPreferencesRepository_Factory(Provider2 provider2) {
        this.preferencesProvider = provider2;
    }

    public static VideoPreferencesRepository_Factory create(Provider2 provider2) {
        return new VideoPreferencesRepository_Factory(provider2);
    }

    public static VideoPreferencesRepository newInstance(SharedPreferences sharedPreferences) {
        return new VideoPreferencesRepository(sharedPreferences);
    }

    @Override // provider.Provider2
    public VideoPreferencesRepository get() {
        return newInstance((SharedPreferences) this.preferencesProvider.get());
    }
}
