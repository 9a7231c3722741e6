/*
 * Dagger provider for VideoPreferencesViewModel. get() fetches a VideoPreferencesRepository from
 * repositoryProvider and passes it to newInstance, which builds a new view model on every call.
 */
package net.dorlarix.gvideo.viewmodel;

import dagger.internal.Provider;

import net.dorlarix.gvideo.repository.VideoPreferencesRepository;

public final class VideoPreferencesViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider repositoryProvider;

  public VideoPreferencesViewModel_Factory(
      dagger.internal.Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoPreferencesViewModel get() {
    // A cast failure here means the bound provider yields something other than a
    // VideoPreferencesRepository.
    return newInstance((VideoPreferencesRepository) repositoryProvider.get());
  }

  public static VideoPreferencesViewModel_Factory create(
      dagger.internal.Provider repositoryProvider) {
    return new VideoPreferencesViewModel_Factory(repositoryProvider);
  }

  public static VideoPreferencesViewModel newInstance(VideoPreferencesRepository repository) {
    return new VideoPreferencesViewModel(repository);
  }
}
