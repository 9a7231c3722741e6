/*
 * Tells Hilt to supply SubscriptionRepositoryImpl wherever ISubscriptionRepository is injected,
 * app-wide.
 */
package net.dorlarix.gvideo.subscription.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import net.dorlarix.gvideo.subscription.repository.ISubscriptionRepository
import net.dorlarix.gvideo.subscription.repository.SubscriptionRepositoryImpl

@InstallIn(SingletonComponent::class)
@Module
abstract class SubscriptionModule {
    /**
     * Binds needs only this signature, so the implementation must itself be injectable.
     */
    @Binds
    abstract fun bindSubscriptionInterface(subscriptionRepository: SubscriptionRepositoryImpl): ISubscriptionRepository
}
