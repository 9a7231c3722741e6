/*
 * Dagger factory that builds a new SettingsRepositoryImpl on every get, taking its AWSService from
 * the held provider; create wraps a provider and newInstance builds directly when the service is
 * already at hand.
 */
package net.dorlarix.gvideo.settings.repository;

import dagger.internal.Provider;

import net.dorlarix.gvideo.network.AWSService;

public final class SettingsRepositoryImpl_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider awsServiceProvider;

  public SettingsRepositoryImpl_Factory(dagger.internal.Provider awsServiceProvider) {
    this.awsServiceProvider = awsServiceProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    return newInstance((AWSService) awsServiceProvider.get());
  }

  public static SettingsRepositoryImpl_Factory create(dagger.internal.Provider awsServiceProvider) {
    return new SettingsRepositoryImpl_Factory(awsServiceProvider);
  }

  public static SettingsRepositoryImpl newInstance(AWSService awsService) {
    return new SettingsRepositoryImpl(awsService);
  }
}
