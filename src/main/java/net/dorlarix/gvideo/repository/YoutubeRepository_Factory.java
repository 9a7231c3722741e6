/*
 * Builds a YoutubeRepository on each get call from a YoutubeService and a SharedPreferences taken
 * from two held providers. newInstance constructs one directly from values already at hand.
 */
package net.dorlarix.gvideo.repository;

import android.content.SharedPreferences;


import net.dorlarix.gvideo.api.YoutubeService;

public final class YoutubeRepository_Factory implements dagger.internal.Provider {
    private final dagger.internal.Provider preferencesProvider;
    private final dagger.internal.Provider youtubeServiceInstanceProvider;

    /**
     * Order matters: the first argument supplies the service and the second the preferences, even
     * though the fields are declared the other way round; swapping them fails at the casts in get.
     */
    public YoutubeRepository_Factory(dagger.internal.Provider provider2, dagger.internal.Provider provider22) {
        this.youtubeServiceInstanceProvider = provider2;
        this.preferencesProvider = provider22;
    }

    public static YoutubeRepository_Factory create(dagger.internal.Provider provider2, dagger.internal.Provider provider22) {
        return new YoutubeRepository_Factory(provider2, provider22);
    }

    public static YoutubeRepository newInstance(YoutubeService youtubeService, SharedPreferences sharedPreferences) {
        return new YoutubeRepository(youtubeService, sharedPreferences);
    }

    @Override // provider.dagger.internal.Provider
    public YoutubeRepository get() {
        // Both providers are queried on every call, and a new repository is built each time.
        return newInstance((YoutubeService) this.youtubeServiceInstanceProvider.get(), (SharedPreferences) this.preferencesProvider.get());
    }
}
