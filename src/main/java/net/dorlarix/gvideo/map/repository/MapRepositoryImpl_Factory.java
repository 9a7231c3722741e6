package net.dorlarix.gvideo.map.repository;

import inject.Provider2;

import net.dorlarix.gvideo.network.AWSService;

/**
 * Creates a new MapRepositoryImpl on every get(), taking the AWSService from the provider each
 * time.
 */
public final class MapRepositoryImpl_Factory implements Provider2 {
  private final Provider2 awsServiceProvider;

  public MapRepositoryImpl_Factory(Provider2 awsServiceProvider) {
    this.awsServiceProvider = awsServiceProvider;
  }

  @Override
  public MapRepositoryImpl get() {
    // Throws ClassCastException if the provider yields anything but an AWSService.
    return newInstance((AWSService) awsServiceProvider.get());
  }

  public static MapRepositoryImpl_Factory create(Provider2 awsServiceProvider) {
    return new MapRepositoryImpl_Factory(awsServiceProvider);
  }

  public static MapRepositoryImpl newInstance(AWSService awsService) {
    return new MapRepositoryImpl(awsService);
  }
}
