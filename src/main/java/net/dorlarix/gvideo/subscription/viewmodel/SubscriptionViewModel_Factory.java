/*
 * Builds SubscriptionViewModel objects from two providers. get() pulls a repository and a
 * SharedPreferences from them on every call and passes both to newInstance, which runs the
 * constructor. create() only stores the providers, so nothing is fetched until get() runs.
 */
package net.dorlarix.gvideo.subscription.viewmodel;

import android.content.SharedPreferences;

import dagger.internal.Provider;

import net.dorlarix.gvideo.subscription.repository.ISubscriptionRepository;

public final class SubscriptionViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider subscriptionRepositoryProvider;

  private final dagger.internal.Provider preferencesProvider;

  public SubscriptionViewModel_Factory(
      dagger.internal.Provider subscriptionRepositoryProvider,
      dagger.internal.Provider preferencesProvider) {
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // The providers are untyped, so either cast throws ClassCastException if its provider yields
    // another type. Each call builds a new view model.
    return newInstance((ISubscriptionRepository) subscriptionRepositoryProvider.get(),
        (SharedPreferences) preferencesProvider.get());
  }

  public static SubscriptionViewModel_Factory create(
      dagger.internal.Provider subscriptionRepositoryProvider,
      dagger.internal.Provider preferencesProvider) {
    return new SubscriptionViewModel_Factory(subscriptionRepositoryProvider, preferencesProvider);
  }

  public static SubscriptionViewModel newInstance(ISubscriptionRepository subscriptionRepository,
      SharedPreferences preferences) {
    return new SubscriptionViewModel(subscriptionRepository, preferences);
  }
}
