package net.dorlarix.gvideo.notification.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped
import net.dorlarix.gvideo.notification.repository.INotificationRepository
import net.dorlarix.gvideo.notification.repository.NotificationRepositoryImpl

/**
 * Binds repository implementation to its interface for notifications.
 */
@Module
@InstallIn(ViewModelComponent::class)
abstract class NotificationModule {

    /**
     * Maps INotificationRepository to NotificationRepositoryImpl.
     *
     * Hilt will provide NotificationRepositoryImpl wherever INotificationRepository is requested.
     */
    @Binds
    @ViewModelScoped
    abstract fun bindNotificationInterface(
        repositoryImpl: NotificationRepositoryImpl
    ): INotificationRepository
}
