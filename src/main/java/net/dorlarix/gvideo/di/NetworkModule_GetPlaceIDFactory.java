/*
 * Supplies a MapService by passing an OkHttpClient from the client provider to
 * NetworkModule.getPlaceID. get() and the static getPlaceID run the same steps, and neither keeps
 * the result between calls.
 */
package net.dorlarix.gvideo.di;


import okhttp3.OkHttpClient;


import net.dorlarix.gvideo.network.MapService;

public final class NetworkModule_GetPlaceIDFactory implements dagger.internal.Provider {
  private final NetworkModule module;

  private final dagger.internal.Provider httpClientProvider;

  public NetworkModule_GetPlaceIDFactory(NetworkModule module,
      dagger.internal.Provider httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public MapService get() {
    // Reading the provider here, not in the constructor, means the client is fetched only when a
    // MapService is asked for.
    return getPlaceID(module, (OkHttpClient) httpClientProvider.get());
  }

  public static NetworkModule_GetPlaceIDFactory create(NetworkModule module,
      dagger.internal.Provider httpClientProvider) {
    return new NetworkModule_GetPlaceIDFactory(module, httpClientProvider);
  }

  public static MapService getPlaceID(NetworkModule instance, OkHttpClient httpClient) {
    MapService placeID = instance.getPlaceID(httpClient);
    // A null from the module ends here with a NullPointerException, so callers never receive null.
    dagger.internal.Preconditions.checkNotNullFromProvides(placeID);
    return placeID;
  }
}
