/*
 * Builds a YoutubeRepository from two inputs, a YoutubeService and SharedPreferences, each taken
 * from its own provider. On every get() both providers are read, the values are cast and passed to
 * NetworkModule.getYoutubeRepository, and a null result stops with a NullPointerException. No
 * repository is kept, so any reuse comes from the module or from the providers.
 */
package net.dorlarix.gvideo.di;

import android.content.SharedPreferences;



import net.dorlarix.gvideo.api.YoutubeService;
import net.dorlarix.gvideo.repository.YoutubeRepository;

public final class NetworkModule_GetYoutubeRepositoryFactory implements dagger.internal.Provider {
  private final NetworkModule module;

  private final dagger.internal.Provider youtubeServiceProvider;

  private final dagger.internal.Provider preferencesProvider;

  public NetworkModule_GetYoutubeRepositoryFactory(NetworkModule module,
      dagger.internal.Provider youtubeServiceProvider,
      dagger.internal.Provider preferencesProvider) {
    this.module = module;
    this.youtubeServiceProvider = youtubeServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public YoutubeRepository get() {
    // Arguments are evaluated left to right, so the service provider is read before the
    // preferences provider; if the first cast fails, the preferences provider is never read.
    return getYoutubeRepository(module, (YoutubeService) youtubeServiceProvider.get(),
        (SharedPreferences) preferencesProvider.get());
  }

  public static NetworkModule_GetYoutubeRepositoryFactory create(NetworkModule module,
      dagger.internal.Provider youtubeServiceProvider,
      dagger.internal.Provider preferencesProvider) {
    return new NetworkModule_GetYoutubeRepositoryFactory(module, youtubeServiceProvider, preferencesProvider);
  }

  public static YoutubeRepository getYoutubeRepository(NetworkModule instance,
      YoutubeService youtubeService, SharedPreferences preferences) {
    // The module receives the service and preferences in this order, matching its parameter list.
    YoutubeRepository youtubeRepository = instance.getYoutubeRepository(youtubeService, preferences);
    dagger.internal.Preconditions.checkNotNullFromProvides(youtubeRepository);
    return youtubeRepository;
  }
}
