package net.dorlarix.gvideo.subscription.repository;

import dagger.internal.Provider;

import net.dorlarix.gvideo.network.AWSService;
import net.dorlarix.gvideo.network.MapService;

/**
 * Builds SubscriptionRepositoryImpl from an AWSService and a MapService.
 */
public final class SubscriptionRepositoryImpl_Factory implements c_2 {
  private final c_2 awsServiceProvider;

  private final c_2 mapServiceProvider;

  public SubscriptionRepositoryImpl_Factory(c_2 awsServiceProvider,
      c_2 mapServiceProvider) {
    this.awsServiceProvider = awsServiceProvider;
    this.mapServiceProvider = mapServiceProvider;
  }

  @Override
  public SubscriptionRepositoryImpl get() {
    // Both providers are asked on every call, so each call creates a new repository; a wrongly
    // typed value throws ClassCastException.
    return newInstance((AWSService) awsServiceProvider.get(), (MapService) mapServiceProvider.get());
  }

  public static SubscriptionRepositoryImpl_Factory create(
      c_2 awsServiceProvider, c_2 mapServiceProvider) {
    return new SubscriptionRepositoryImpl_Factory(awsServiceProvider, mapServiceProvider);
  }

  public static SubscriptionRepositoryImpl newInstance(AWSService awsService,
      MapService mapService) {
    return new SubscriptionRepositoryImpl(awsService, mapService);
  }
}
