package net.dorlarix.gvideo.di;

import b.a_2;

import fb.D_2;


import net.dorlarix.gvideo.api.YoutubeService;

/**
 * Each get() reads httpClientProvider and casts the value to D_2, so a provider of another type
 * throws ClassCastException. Nothing is stored, so module.getYoutubeService runs on every call.
 */
public final class NetworkModule_GetYoutubeServiceFactory implements dagger.internal.Provider {
  private final NetworkModule module;

  private final dagger.internal.Provider httpClientProvider;

  public NetworkModule_GetYoutubeServiceFactory(NetworkModule module,
      dagger.internal.Provider httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public YoutubeService get() {
    return getYoutubeService(module, (D_2) httpClientProvider.get());
  }

  public static NetworkModule_GetYoutubeServiceFactory create(NetworkModule module,
      dagger.internal.Provider httpClientProvider) {
    return new NetworkModule_GetYoutubeServiceFactory(module, httpClientProvider);
  }

  public static YoutubeService getYoutubeService(NetworkModule instance, D_2 httpClient) {
    YoutubeService youtubeService = instance.getYoutubeService(httpClient);
    a_2.b(youtubeService);
    return youtubeService;
  }
}
