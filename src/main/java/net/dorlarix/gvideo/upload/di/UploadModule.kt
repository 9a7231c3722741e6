/*
 * Hilt module installed in the singleton component that tells Dagger how to supply the upload
 * repository interface.
 */
package net.dorlarix.gvideo.upload.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import net.dorlarix.gvideo.upload.repository.IUploadRepository
import net.dorlarix.gvideo.upload.repository.UploadRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class UploadModule {


    /**
     * The method has no body; Dagger answers every IUploadRepository request with an injected
     * UploadRepositoryImpl.
     */
    @Binds
    abstract fun bindUploadInterface(
        uploadRepositoryImpl: UploadRepositoryImpl
    ): IUploadRepository
}
