package net.dorlarix.gvideo.viewmodel;

import dagger.internal.Provider;

import net.dorlarix.gvideo.repository.YoutubeRepository;

public final class YoutubeViewModel_Factory implements c_2 {
  private final c_2 repositoryProvider;

  public YoutubeViewModel_Factory(c_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public YoutubeViewModel get() {
    // repositoryProvider is asked on every call, so each get() returns a new YoutubeViewModel. A
    // wrong type throws ClassCastException.
    return newInstance((YoutubeRepository) repositoryProvider.get());
  }

  public static YoutubeViewModel_Factory create(
      c_2 repositoryProvider) {
    return new YoutubeViewModel_Factory(repositoryProvider);
  }

  public static YoutubeViewModel newInstance(YoutubeRepository repository) {
    return new YoutubeViewModel(repository);
  }
}
