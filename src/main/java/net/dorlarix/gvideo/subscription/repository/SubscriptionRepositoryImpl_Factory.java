/*
 * Dagger factory for SubscriptionRepositoryImpl: it keeps providers for AWSService and MapService,
 * and each get fetches both and builds a new repository through newInstance.
 */
package net.dorlarix.gvideo.subscription.repository;

import dagger.internal.Provider;

import net.dorlarix.gvideo.network.AWSService;
import net.dorlarix.gvideo.network.MapService;

public final class SubscriptionRepositoryImpl_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider awsServiceProvider;

  private final dagger.internal.Provider mapServiceProvider;

  public SubscriptionRepositoryImpl_Factory(dagger.internal.Provider awsServiceProvider,
      dagger.internal.Provider mapServiceProvider) {
    this.awsServiceProvider = awsServiceProvider;
    this.mapServiceProvider = mapServiceProvider;
  }

  @Override
  public SubscriptionRepositoryImpl get() {
    // The AWSService provider is queried before the MapService one, matching the constructor's
    // parameter order; the raw providers force the casts.
    return newInstance((AWSService) awsServiceProvider.get(), (MapService) mapServiceProvider.get());
  }

  public static SubscriptionRepositoryImpl_Factory create(
      dagger.internal.Provider awsServiceProvider, dagger.internal.Provider mapServiceProvider) {
    return new SubscriptionRepositoryImpl_Factory(awsServiceProvider, mapServiceProvider);
  }

  /**
   * Builds directly from ready dependencies without going through providers.
   */
  public static SubscriptionRepositoryImpl newInstance(AWSService awsService,
      MapService mapService) {
    return new SubscriptionRepositoryImpl(awsService, mapService);
  }
}
