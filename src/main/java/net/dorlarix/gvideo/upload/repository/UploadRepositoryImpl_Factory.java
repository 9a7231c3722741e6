/*
 * Dagger provider for UploadRepositoryImpl. Each get() asks awsServiceProvider for an AWSService
 * and passes it to newInstance, so a new repository is built on every call.
 */
package net.dorlarix.gvideo.upload.repository;

import dagger.internal.Provider;

import net.dorlarix.gvideo.network.AWSService;

public final class UploadRepositoryImpl_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider awsServiceProvider;

  public UploadRepositoryImpl_Factory(dagger.internal.Provider awsServiceProvider) {
    this.awsServiceProvider = awsServiceProvider;
  }

  @Override
  public UploadRepositoryImpl get() {
    // The cast throws ClassCastException if the bound provider yields something other than an
    // AWSService.
    return newInstance((AWSService) awsServiceProvider.get());
  }

  public static UploadRepositoryImpl_Factory create(dagger.internal.Provider awsServiceProvider) {
    return new UploadRepositoryImpl_Factory(awsServiceProvider);
  }

  public static UploadRepositoryImpl newInstance(AWSService awsService) {
    return new UploadRepositoryImpl(awsService);
  }
}
