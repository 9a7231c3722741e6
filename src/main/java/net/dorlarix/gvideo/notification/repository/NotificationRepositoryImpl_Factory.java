package net.dorlarix.gvideo.notification.repository;

import provider.Provider2;

import net.dorlarix.gvideo.network.AWSService;

/**
 * Builds a new NotificationRepositoryImpl on every get(). Whether the AWSService is shared depends
 * only on the given provider.
 */
public final class NotificationRepositoryImpl_Factory implements Provider2 {
    private final Provider2 awsServiceProvider;

    public NotificationRepositoryImpl_Factory(Provider2 provider2) {
        this.awsServiceProvider = provider2;
    }

    public static NotificationRepositoryImpl_Factory create(Provider2 provider2) {
        return new NotificationRepositoryImpl_Factory(provider2);
    }

    public static NotificationRepositoryImpl newInstance(AWSService aWSService) {
        return new NotificationRepositoryImpl(aWSService);
    }

    @Override // provider.Provider2
    public NotificationRepositoryImpl get() {
        return newInstance((AWSService) this.awsServiceProvider.get());
    }
}
