/*
 * Dagger provider for YoutubeViewModel. get() fetches a YoutubeRepository from repositoryProvider
 * and passes it to newInstance, which constructs a new view model on every call.
 */
package net.dorlarix.gvideo.viewmodel;

import dagger.internal.Provider;

import net.dorlarix.gvideo.repository.YoutubeRepository;

public final class YoutubeViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider repositoryProvider;

  public YoutubeViewModel_Factory(dagger.internal.Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public YoutubeViewModel get() {
    // The cast throws ClassCastException if the bound provider yields something other than a
    // YoutubeRepository.
    return newInstance((YoutubeRepository) repositoryProvider.get());
  }

  public static YoutubeViewModel_Factory create(
      dagger.internal.Provider repositoryProvider) {
    return new YoutubeViewModel_Factory(repositoryProvider);
  }

  public static YoutubeViewModel newInstance(YoutubeRepository repository) {
    return new YoutubeViewModel(repository);
  }
}
