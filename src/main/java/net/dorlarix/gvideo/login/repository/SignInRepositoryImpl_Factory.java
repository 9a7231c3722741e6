/*
 * Builds SignInRepositoryImpl objects for Dagger by taking an AWSService and a SharedPreferences
 * from two providers on each get call. The static create method wraps the providers in a factory,
 * while newInstance builds straight from values the caller already has.
 */
package net.dorlarix.gvideo.login.repository;

import android.content.SharedPreferences;


import net.dorlarix.gvideo.network.AWSService;

public final class SignInRepositoryImpl_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider awsServiceProvider;

  private final dagger.internal.Provider preferencesProvider;

  public SignInRepositoryImpl_Factory(dagger.internal.Provider awsServiceProvider,
      dagger.internal.Provider preferencesProvider) {
    this.awsServiceProvider = awsServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SignInRepositoryImpl get() {
    // Both providers are queried again on every call and their raw results are cast, so a provider
    // that returns another type fails here with a ClassCastException.
    return newInstance((AWSService) awsServiceProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static SignInRepositoryImpl_Factory create(dagger.internal.Provider awsServiceProvider,
      dagger.internal.Provider preferencesProvider) {
    return new SignInRepositoryImpl_Factory(awsServiceProvider, preferencesProvider);
  }

  public static SignInRepositoryImpl newInstance(AWSService awsService,
      SharedPreferences preferences) {
    return new SignInRepositoryImpl(awsService, preferences);
  }
}
