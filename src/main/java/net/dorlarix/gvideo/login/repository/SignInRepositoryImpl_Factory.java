package net.dorlarix.gvideo.login.repository;

import android.content.SharedPreferences;

import inject.Provider2;

import net.dorlarix.gvideo.network.AWSService;

/**
 * Builds a SignInRepositoryImpl from two providers. It caches nothing, so every get() call creates
 * a new repository.
 */
public final class SignInRepositoryImpl_Factory implements Provider2 {
  private final Provider2 awsServiceProvider;

  private final Provider2 preferencesProvider;

  public SignInRepositoryImpl_Factory(Provider2 awsServiceProvider,
      Provider2 preferencesProvider) {
    this.awsServiceProvider = awsServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SignInRepositoryImpl get() {
    // The casts throw ClassCastException if a provider returns something other than AWSService or
    // SharedPreferences, taken in that order.
    return newInstance((AWSService) awsServiceProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static SignInRepositoryImpl_Factory create(Provider2 awsServiceProvider,
      Provider2 preferencesProvider) {
    return new SignInRepositoryImpl_Factory(awsServiceProvider, preferencesProvider);
  }

  public static SignInRepositoryImpl newInstance(AWSService awsService,
      SharedPreferences preferences) {
    return new SignInRepositoryImpl(awsService, preferences);
  }
}
