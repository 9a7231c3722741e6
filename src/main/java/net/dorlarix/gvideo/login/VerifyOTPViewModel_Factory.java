/*
 * Builds a new VerifyOTPViewModel on each get() from an ISignInRepository read from the provider
 * given at construction. The static create and newInstance run the same steps for callers that do
 * not hold a factory.
 */
package net.dorlarix.gvideo.login;

import dagger.internal.Provider;

import net.dorlarix.gvideo.login.repository.ISignInRepository;

public final class VerifyOTPViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider signInRepositoryProvider;

  public VerifyOTPViewModel_Factory(dagger.internal.Provider signInRepositoryProvider) {
    this.signInRepositoryProvider = signInRepositoryProvider;
  }

  @Override
  public VerifyOTPViewModel get() {
    // Casting the provider's value throws ClassCastException if it is not an ISignInRepository.
    return newInstance((ISignInRepository) signInRepositoryProvider.get());
  }

  public static VerifyOTPViewModel_Factory create(
      dagger.internal.Provider signInRepositoryProvider) {
    return new VerifyOTPViewModel_Factory(signInRepositoryProvider);
  }

  public static VerifyOTPViewModel newInstance(ISignInRepository signInRepository) {
    return new VerifyOTPViewModel(signInRepository);
  }
}
