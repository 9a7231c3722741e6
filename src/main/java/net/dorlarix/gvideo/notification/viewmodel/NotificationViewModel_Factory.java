/*
 * Builds a NotificationViewModel on each get call from a repository taken from the held provider.
 * newInstance constructs one directly from a given repository.
 */
package net.dorlarix.gvideo.notification.viewmodel;


import net.dorlarix.gvideo.notification.repository.INotificationRepository;

public final class NotificationViewModel_Factory implements dagger.internal.Provider {
    private final dagger.internal.Provider notificationRepositoryProvider;

    public NotificationViewModel_Factory(dagger.internal.Provider provider2) {
        this.notificationRepositoryProvider = provider2;
    }

    public static NotificationViewModel_Factory create(dagger.internal.Provider provider2) {
        return new NotificationViewModel_Factory(provider2);
    }

    public static NotificationViewModel newInstance(INotificationRepository iNotificationRepository) {
        return new NotificationViewModel(iNotificationRepository);
    }

    @Override // provider.dagger.internal.Provider
    public NotificationViewModel get() {
        // The repository is typed only as INotificationRepository, so whatever implementation the
        // provider is bound to is used; each call makes a fresh view model.
        return newInstance((INotificationRepository) this.notificationRepositoryProvider.get());
    }
}
