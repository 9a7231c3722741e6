/*
 * Tells Hilt to supply RewardsRepositoryImpl wherever IRewardsRepository is injected, inside the
 * app-wide SingletonComponent. The @Binds method has no body, and Dagger generates the binding.
 */
package net.dorlarix.gvideo.rewards.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import net.dorlarix.gvideo.rewards.repository.IRewardsRepository
import net.dorlarix.gvideo.rewards.repository.RewardsRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class RewardsModule {

    @Binds
    abstract fun bindRewardsInterface(rewardsRepositoryImpl: RewardsRepositoryImpl): IRewardsRepository
}
