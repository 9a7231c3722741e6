/*
 * Dagger provider for UploadViewModel that combines two dependency providers. get() pulls
 * SharedPreferences first and then an IUploadRepository, and hands both to newInstance.
 * newInstance constructs a fresh view model on each call.
 */
package net.dorlarix.gvideo.upload.viewmodel;

import android.content.SharedPreferences;

import dagger.internal.Provider;

import net.dorlarix.gvideo.upload.repository.IUploadRepository;

public final class UploadViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider preferencesProvider;

  private final dagger.internal.Provider uploadRepositoryProvider;

  /**
   * Both providers are stored as given, and neither is queried until get() runs.
   */
  public UploadViewModel_Factory(dagger.internal.Provider preferencesProvider,
      dagger.internal.Provider uploadRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  @Override
  public UploadViewModel get() {
    return newInstance((SharedPreferences) preferencesProvider.get(),
        (IUploadRepository) uploadRepositoryProvider.get());
  }

  public static UploadViewModel_Factory create(
      dagger.internal.Provider preferencesProvider,
      dagger.internal.Provider uploadRepositoryProvider) {
    return new UploadViewModel_Factory(preferencesProvider, uploadRepositoryProvider);
  }

  /**
   * Can also be called directly when both dependencies are already at hand.
   */
  public static UploadViewModel newInstance(SharedPreferences preferences,
      IUploadRepository uploadRepository) {
    return new UploadViewModel(preferences, uploadRepository);
  }
}
