/*
 * Builds a new SignInViewModel on each get() from an ISignInRepository read from the provider
 * given at construction. The static create and newInstance do the same construction for callers
 * that do not hold a factory.
 */
package net.dorlarix.gvideo.login;

import dagger.internal.Provider;

import net.dorlarix.gvideo.login.repository.ISignInRepository;

public final class SignInViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider signInRepositoryProvider;

  public SignInViewModel_Factory(dagger.internal.Provider signInRepositoryProvider) {
    this.signInRepositoryProvider = signInRepositoryProvider;
  }

  @Override
  public SignInViewModel get() {
    // The repository provider is read on every call, and the cast throws ClassCastException if it
    // yields anything else.
    return newInstance((ISignInRepository) signInRepositoryProvider.get());
  }

  public static SignInViewModel_Factory create(
      dagger.internal.Provider signInRepositoryProvider) {
    return new SignInViewModel_Factory(signInRepositoryProvider);
  }

  public static SignInViewModel newInstance(ISignInRepository signInRepository) {
    return new SignInViewModel(signInRepository);
  }
}
