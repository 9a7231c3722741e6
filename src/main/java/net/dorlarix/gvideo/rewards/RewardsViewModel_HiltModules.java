/*
 * Holds two non-instantiable module holders for RewardsViewModel: BindsModule maps it to
 * ViewModel, and KeyModule supplies a true flag for it.
 */
package net.dorlarix.gvideo.rewards;

import androidx.lifecycle.ViewModel;

public final class RewardsViewModel_HiltModules {
    private RewardsViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        /**
         * Abstract behind a private constructor, so it serves only as a binding declaration.
         */
        public abstract ViewModel binds(RewardsViewModel rewardsViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
