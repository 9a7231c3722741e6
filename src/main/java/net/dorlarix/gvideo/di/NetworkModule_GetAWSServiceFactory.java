package net.dorlarix.gvideo.di;

import b.a_2;

import fb.D_2;

import ma.c_2;

import net.dorlarix.gvideo.network.AWSService;

/**
 * Supplies the AWSService. Each get() calls httpClientProvider.get() and then the module again.
 * This class keeps no instance of its own.
 */
public final class NetworkModule_GetAWSServiceFactory implements c_2 {
  private final NetworkModule module;

  private final c_2 httpClientProvider;

  public NetworkModule_GetAWSServiceFactory(NetworkModule module,
      c_2 httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public AWSService get() {
    return getAWSService(module, (D_2) httpClientProvider.get());
  }

  public static NetworkModule_GetAWSServiceFactory create(NetworkModule module,
      c_2 httpClientProvider) {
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
