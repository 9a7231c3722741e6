package net.dorlarix.gvideo.login;

import dagger.internal.Provider;

import net.dorlarix.gvideo.login.repository.ISignInRepository;

/**
 * Each get() builds a new SignInViewModel. The repository comes from signInRepositoryProvider and
 * is cast to ISignInRepository.
 */
public final class SignInViewModel_Factory implements c_2 {
  private final c_2 signInRepositoryProvider;

  public SignInViewModel_Factory(c_2 signInRepositoryProvider) {
    this.signInRepositoryProvider = signInRepositoryProvider;
  }

  @Override
  public SignInViewModel get() {
    return newInstance((ISignInRepository) signInRepositoryProvider.get());
  }

  public static SignInViewModel_Factory create(
      c_2 signInRepositoryProvider) {
    return new SignInViewModel_Factory(signInRepositoryProvider);
  }

  public static SignInViewModel newInstance(ISignInRepository signInRepository) {
    return new SignInViewModel(signInRepository);
  }
}
