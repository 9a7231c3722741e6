package net.dorlarix.gvideo.di;

import b.a_2;

import fb.D_2;

import ma.c_2;

import net.dorlarix.gvideo.network.MapService;

/**
 * Supplies the MapService that module.getPlaceID returns. Each get() reads httpClientProvider and
 * calls the module anew, with nothing cached.
 */
public final class NetworkModule_GetPlaceIDFactory implements c_2 {
  private final NetworkModule module;

  private final c_2 httpClientProvider;

  public NetworkModule_GetPlaceIDFactory(NetworkModule module,
      c_2 httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public MapService get() {
    return getPlaceID(module, (D_2) httpClientProvider.get());
  }

  public static NetworkModule_GetPlaceIDFactory create(NetworkModule module,
      c_2 httpClientProvider) {
    return new NetworkModule_GetPlaceIDFactory(module, httpClientProvider);
  }

  public static MapService getPlaceID(NetworkModule instance, D_2 httpClient) {
    MapService placeID = instance.getPlaceID(httpClient);
    a_2.b(placeID);
    return placeID;
  }
}
