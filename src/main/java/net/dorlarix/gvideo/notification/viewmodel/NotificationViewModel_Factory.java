package net.dorlarix.gvideo.notification.viewmodel;

import provider.Provider2;

import net.dorlarix.gvideo.notification.repository.INotificationRepository;

/**
 * Each get() asks the repository provider and builds a fresh NotificationViewModel. This class
 * caches nothing.
 */
public final class NotificationViewModel_Factory implements Provider2 {
    private final Provider2 notificationRepositoryProvider;

    public NotificationViewModel_Factory(Provider2 provider2) {
        this.notificationRepositoryProvider = provider2;
    }

    public static NotificationViewModel_Factory create(Provider2 provider2) {
        return new NotificationViewModel_Factory(provider2);
    }

    public static NotificationViewModel newInstance(INotificationRepository iNotificationRepository) {
        return new NotificationViewModel(iNotificationRepository);
    }

    @Override // provider.Provider2
    public NotificationViewModel get() {
        // Throws ClassCastException if the provider yields something other than an
        // INotificationRepository.
        return newInstance((INotificationRepository) this.notificationRepositoryProvider.get());
    }
}
