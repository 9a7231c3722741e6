package net.dorlarix.gvideo.di;

import b.a_2;

import fb.D_2;


import net.dorlarix.gvideo.network.AWSService;

/**
 * Supplies the AWSService. Each get() calls httpClientProvider.get() and then the module again.
 * This class keeps no instance of its own.
 */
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
    return getAWSService(module, (D_2) httpClientProvider.get());
  }

  public static NetworkModule_GetAWSServiceFactory create(NetworkModule module,
      dagger.internal.Provider httpClientProvider) {
    return new NetworkModule_GetAWSServiceFactory(module, httpClientProvider);
  }

  /**
   * Static, so a caller that already holds a module and a client can build the service without any
   * provider.
   */
  public static AWSService getAWSService(NetworkModule instance, D_2 httpClient) {
    AWSService awsService = instance.getAWSService(httpClient);
    a_2.b(awsService);
    return awsService;
  }
}
