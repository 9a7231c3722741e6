package net.dorlarix.gvideo.di;

import b.a_2;

import fb.D_2;


/**
 * Depends on nothing but the module. Every get() calls module.getHttpClient() again, and the
 * result is never stored here.
 */
public final class NetworkModule_GetHttpClientFactory implements dagger.internal.Provider {
  private final NetworkModule module;

  public NetworkModule_GetHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public D_2 get() {
    return getHttpClient(module);
  }

  public static NetworkModule_GetHttpClientFactory create(NetworkModule module) {
    return new NetworkModule_GetHttpClientFactory(module);
  }

  public static D_2 getHttpClient(NetworkModule instance) {
    D_2 httpClient = instance.getHttpClient();
    a_2.b(httpClient);
    return httpClient;
  }
}
