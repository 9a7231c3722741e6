/*
 * Supplies YtRepositoryImpl to Dagger by reading a YoutubeService from its provider on every get
 * call. create wraps a provider, while newInstance builds from a service the caller already holds.
 */
package net.dorlarix.gvideo.map.repository;


import net.dorlarix.gvideo.api.YoutubeService;

public final class YtRepositoryImpl_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider ytServiceProvider;

  public YtRepositoryImpl_Factory(dagger.internal.Provider ytServiceProvider) {
    this.ytServiceProvider = ytServiceProvider;
  }

  @Override
  public YtRepositoryImpl get() {
    // The raw provider result is cast, so a wrongly bound type fails here at runtime.
    return newInstance((YoutubeService) ytServiceProvider.get());
  }

  public static YtRepositoryImpl_Factory create(dagger.internal.Provider ytServiceProvider) {
    return new YtRepositoryImpl_Factory(ytServiceProvider);
  }

  public static YtRepositoryImpl newInstance(YoutubeService ytService) {
    return new YtRepositoryImpl(ytService);
  }
}
