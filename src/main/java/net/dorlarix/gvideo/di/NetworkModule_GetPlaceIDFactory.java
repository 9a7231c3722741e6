package net.dorlarix.gvideo.di;

import b.a_2;

import fb.D_2;


import net.dorlarix.gvideo.network.MapService;

/**
 * Supplies the MapService that module.getPlaceID returns. Each get() reads httpClientProvider and
 * calls the module anew, with nothing cached.
 */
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
    return getPlaceID(module, (D_2) httpClientProvider.get());
  }

  public static NetworkModule_GetPlaceIDFactory create(NetworkModule module,
      dagger.internal.Provider httpClientProvider) {
    return new NetworkModule_GetPlaceIDFactory(module, httpClientProvider);
  }

  public static MapService getPlaceID(NetworkModule instance, D_2 httpClient) {
    MapService placeID = instance.getPlaceID(httpClient);
    a_2.b(placeID);
    return placeID;
  }
}
