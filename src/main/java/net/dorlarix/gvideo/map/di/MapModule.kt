/*
 * Tells Hilt to supply MapRepositoryImpl, across the app-wide SingletonComponent, wherever
 * IMapRepository is injected.
 */
package net.dorlarix.gvideo.map.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import net.dorlarix.gvideo.map.repository.IMapRepository
import net.dorlarix.gvideo.map.repository.MapRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
public abstract class MapModule{

    /**
     * Hilt must already know how to build MapRepositoryImpl for this binding to work.
     */
    @Binds
    abstract fun bindMapInterface(impl: MapRepositoryImpl): IMapRepository
}
