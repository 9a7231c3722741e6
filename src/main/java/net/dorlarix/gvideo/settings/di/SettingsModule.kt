/*
 * Hilt module in the app-wide singleton component that supplies SettingsRepositoryImpl wherever
 * ISettingsRepository is injected.
 */
package net.dorlarix.gvideo.settings.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import net.dorlarix.gvideo.settings.repository.ISettingsRepository
import net.dorlarix.gvideo.settings.repository.SettingsRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class SettingsModule {
        @Binds
        abstract fun bindSettingsInterface(impl: SettingsRepositoryImpl): ISettingsRepository
}
