/*
 * Supplies an OkHttpClient by calling NetworkModule.getHttpClient on every get(), with no caching
 * in this class. If the module returns null, checkNotNullFromProvides throws a
 * NullPointerException instead of passing null to the factories that take an OkHttpClient
 * provider.
 */
package net.dorlarix.gvideo.di;


import okhttp3.OkHttpClient;


public final class NetworkModule_GetHttpClientFactory implements dagger.internal.Provider {
  private final NetworkModule module;

  public NetworkModule_GetHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return getHttpClient(module);
  }

  public static NetworkModule_GetHttpClientFactory create(NetworkModule module) {
    return new NetworkModule_GetHttpClientFactory(module);
  }

  public static OkHttpClient getHttpClient(NetworkModule instance) {
    OkHttpClient httpClient = instance.getHttpClient();
    dagger.internal.Preconditions.checkNotNullFromProvides(httpClient);
    return httpClient;
  }
}
