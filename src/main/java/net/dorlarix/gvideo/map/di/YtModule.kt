/*
 * Tells Hilt to supply YtRepositoryImpl, across the app-wide SingletonComponent, wherever
 * IYtRepository is injected.
 */
package net.dorlarix.gvideo.map.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import net.dorlarix.gvideo.map.repository.IYtRepository
import net.dorlarix.gvideo.map.repository.YtRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class YtModule {

    /**
     * The method stays abstract and bodiless because Hilt generates the binding.
     */
    @Binds
    abstract fun bindYtInterface(impl: YtRepositoryImpl): IYtRepository
}
