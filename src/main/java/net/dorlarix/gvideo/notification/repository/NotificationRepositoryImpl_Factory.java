/*
 * Builds a NotificationRepositoryImpl on each get call, taking its AWSService from the held
 * provider. newInstance is the direct route when a service is already at hand.
 */
package net.dorlarix.gvideo.notification.repository;


import net.dorlarix.gvideo.network.AWSService;

public final class NotificationRepositoryImpl_Factory implements dagger.internal.Provider {
    private final dagger.internal.Provider awsServiceProvider;

    public NotificationRepositoryImpl_Factory(dagger.internal.Provider provider2) {
        this.awsServiceProvider = provider2;
    }

    public static NotificationRepositoryImpl_Factory create(dagger.internal.Provider provider2) {
        return new NotificationRepositoryImpl_Factory(provider2);
    }

    public static NotificationRepositoryImpl newInstance(AWSService aWSService) {
        return new NotificationRepositoryImpl(aWSService);
    }

    @Override // provider.dagger.internal.Provider
    public NotificationRepositoryImpl get() {
        // Nothing is cached here, so every call constructs a new repository; a provider yielding
        // anything but an AWSService fails at the cast.
        return newInstance((AWSService) this.awsServiceProvider.get());
    }
}
