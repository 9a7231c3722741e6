/*
 * Supplies RewardsRepositoryImpl instances to Dagger: get pulls an AWSService from the held
 * provider on every call and passes it to newInstance, so each get builds a new repository while
 * create only wraps a provider.
 */
package net.dorlarix.gvideo.rewards.repository;

import dagger.internal.Provider;

import net.dorlarix.gvideo.network.AWSService;

public final class RewardsRepositoryImpl_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider awsServiceProvider;

  public RewardsRepositoryImpl_Factory(dagger.internal.Provider awsServiceProvider) {
    this.awsServiceProvider = awsServiceProvider;
  }

  @Override
  public RewardsRepositoryImpl get() {
    return newInstance((AWSService) awsServiceProvider.get());
  }

  public static RewardsRepositoryImpl_Factory create(dagger.internal.Provider awsServiceProvider) {
    return new RewardsRepositoryImpl_Factory(awsServiceProvider);
  }

  public static RewardsRepositoryImpl newInstance(AWSService awsService) {
    return new RewardsRepositoryImpl(awsService);
  }
}
