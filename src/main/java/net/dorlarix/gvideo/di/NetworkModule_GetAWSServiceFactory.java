/*
 * Supplies an AWSService to the dependency graph by asking NetworkModule to build one from an
 * OkHttpClient read from another provider. Nothing is cached here, so each get() makes the module
 * build a new service.
 */
package net.dorlarix.gvideo.di;


import okhttp3.OkHttpClient;


import net.dorlarix.gvideo.network.AWSService;

public final class NetworkModule_GetAWSServiceFactory implements dagger.internal.Provider {
  private final NetworkModule module;

  private final dagger.internal.Provider httpClientProvider;

  public NetworkModule_GetAWSServiceFactory(NetworkModule module,
      dagger.internal.Provider httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public AWSService get() {
    // The client provider is read on every call, and the cast throws ClassCastException if it
    // yields anything but an OkHttpClient.
    return getAWSService(module, (OkHttpClient) httpClientProvider.get());
  }

  public static NetworkModule_GetAWSServiceFactory create(NetworkModule module,
      dagger.internal.Provider httpClientProvider) {
    return new NetworkModule_GetAWSServiceFactory(module, httpClientProvider);
  }

  public static AWSService getAWSService(NetworkModule instance, OkHttpClient httpClient) {
    AWSService awsService = instance.getAWSService(httpClient);
    dagger.internal.Preconditions.checkNotNullFromProvides(awsService);
    return awsService;
  }
}
