package net.dorlarix.gvideo.viewmodel;

import dagger.internal.Provider;

import net.dorlarix.gvideo.repository.VideoPreferencesRepository;

public final class VideoPreferencesViewModel_Factory implements c_2 {
  private final c_2 repositoryProvider;

  public VideoPreferencesViewModel_Factory(
      c_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoPreferencesViewModel get() {
    // repositoryProvider is asked on every call, so each get() builds a new
    // VideoPreferencesViewModel. A non-VideoPreferencesRepository result throws
    // ClassCastException.
    return newInstance((VideoPreferencesRepository) repositoryProvider.get());
  }

  public static VideoPreferencesViewModel_Factory create(
      c_2 repositoryProvider) {
    return new VideoPreferencesViewModel_Factory(repositoryProvider);
  }

  public static VideoPreferencesViewModel newInstance(VideoPreferencesRepository repository) {
    return new VideoPreferencesViewModel(repository);
  }
}
