/*
 * Supplies MapRepositoryImpl to Dagger by reading an AWSService from its provider on every get
 * call. create wraps a provider, while newInstance builds from a service the caller already holds.
 */
package net.dorlarix.gvideo.map.repository;


import net.dorlarix.gvideo.network.AWSService;

public final class MapRepositoryImpl_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider awsServiceProvider;

  public MapRepositoryImpl_Factory(dagger.internal.Provider awsServiceProvider) {
    this.awsServiceProvider = awsServiceProvider;
  }

  @Override
  public MapRepositoryImpl get() {
    // The raw provider result is cast, so a wrongly bound type fails here at runtime.
    return newInstance((AWSService) awsServiceProvider.get());
  }

  public static MapRepositoryImpl_Factory create(dagger.internal.Provider awsServiceProvider) {
    return new MapRepositoryImpl_Factory(awsServiceProvider);
  }

  public static MapRepositoryImpl newInstance(AWSService awsService) {
    return new MapRepositoryImpl(awsService);
  }
}
