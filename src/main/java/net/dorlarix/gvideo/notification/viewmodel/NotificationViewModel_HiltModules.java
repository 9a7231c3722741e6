/*
 * Holds two non-instantiable module holders for NotificationViewModel: BindsModule maps it to
 * ViewModel, and KeyModule supplies a true flag for it.
 */
package net.dorlarix.gvideo.notification.viewmodel;

import androidx.lifecycle.ViewModel;

public final class NotificationViewModel_HiltModules {
    private NotificationViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        /**
         * Abstract with a private constructor, so it serves only as a binding declaration.
         */
        public abstract ViewModel binds(NotificationViewModel notificationViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
