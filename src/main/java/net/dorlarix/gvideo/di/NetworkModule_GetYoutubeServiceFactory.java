package net.dorlarix.gvideo.di;


import okhttp3.OkHttpClient;


import net.dorlarix.gvideo.api.YoutubeService;

/**
 * Each get() reads httpClientProvider and casts the value to OkHttpClient, so a provider of another type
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
    return getYoutubeService(module, (OkHttpClient) httpClientProvider.get());
  }

  public static NetworkModule_GetYoutubeServiceFactory create(NetworkModule module,
      dagger.internal.Provider httpClientProvider) {
    return new NetworkModule_GetYoutubeServiceFactory(module, httpClientProvider);
  }

  public static YoutubeService getYoutubeService(NetworkModule instance, OkHttpClient httpClient) {
    YoutubeService youtubeService = instance.getYoutubeService(httpClient);
    dagger.internal.Preconditions.checkNotNullFromProvides(youtubeService);
    return youtubeService;
  }
}
