package net.dorlarix.gvideo.repository;

import android.content.SharedPreferences;

import provider.Provider2;

import net.dorlarix.gvideo.api.YoutubeService;

public final class YoutubeRepository_Factory implements Provider2 {
    private final Provider2 preferencesProvider;
    private final Provider2 youtubeServiceInstanceProvider;

    /**
     * The service provider comes first and the preferences provider second. A swapped order still
     * compiles but fails at get() with ClassCastException.
     */
    public YoutubeRepository_Factory(Provider2 provider2, Provider2 provider22) {
        this.youtubeServiceInstanceProvider = provider2;
        this.preferencesProvider = provider22;
    }

    public static YoutubeRepository_Factory create(Provider2 provider2, Provider2 provider22) {
        return new YoutubeRepository_Factory(provider2, provider22);
    }

    public static YoutubeRepository newInstance(YoutubeService youtubeService, SharedPreferences sharedPreferences) {
        return new YoutubeRepository(youtubeService, sharedPreferences);
    }

    @Override // provider.Provider2
    public YoutubeRepository get() {
        return newInstance((YoutubeService) this.youtubeServiceInstanceProvider.get(), (SharedPreferences) this.preferencesProvider.get());
    }
}
