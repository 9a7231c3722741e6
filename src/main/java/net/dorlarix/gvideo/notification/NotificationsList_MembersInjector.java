/*
 * Fills NotificationsList's injected field: injectMembers takes a SharedPreferences from the held
 * provider and writes it into the fragment's preference field through injectPreference. The static
 * injectPreference can also be called directly when the value is already at hand.
 */
package net.dorlarix.gvideo.notification;

import android.content.SharedPreferences;



public final class NotificationsList_MembersInjector implements dagger.MembersInjector {
    private final dagger.internal.Provider preferenceProvider;

    public NotificationsList_MembersInjector(dagger.internal.Provider provider2) {
        this.preferenceProvider = provider2;
    }

    public static dagger.MembersInjector create(dagger.internal.Provider provider2) {
        return new NotificationsList_MembersInjector(provider2);
    }

    public static void injectPreference(NotificationsList notificationsList, SharedPreferences sharedPreferences) {
        notificationsList.preference = sharedPreferences;
    }

    @Override // membersinjector.MembersInjector
    public void injectMembers(Object obj) {
        // Raw-typed entry point; any argument that is not a NotificationsList throws
        // ClassCastException at this cast.
        injectMembers((NotificationsList) obj);
    }

    public void injectMembers(NotificationsList notificationsList) {
        injectPreference(notificationsList, (SharedPreferences) this.preferenceProvider.get());
    }
}
