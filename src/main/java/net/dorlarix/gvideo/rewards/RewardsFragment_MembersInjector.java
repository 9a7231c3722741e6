/*
 * Fills RewardsFragment's injected field: injectMembers takes a SharedPreferences from the held
 * provider and stores it in the fragment's preference field through injectPreference. The static
 * injectPreference also works on its own with a value already in hand.
 */
package net.dorlarix.gvideo.rewards;

import android.content.SharedPreferences;



public final class RewardsFragment_MembersInjector implements dagger.MembersInjector {
    private final dagger.internal.Provider preferenceProvider;

    public RewardsFragment_MembersInjector(dagger.internal.Provider provider2) {
        this.preferenceProvider = provider2;
    }

    public static dagger.MembersInjector create(dagger.internal.Provider provider2) {
        return new RewardsFragment_MembersInjector(provider2);
    }

    public static void injectPreference(RewardsFragment rewardsFragment, SharedPreferences sharedPreferences) {
        rewardsFragment.preference = sharedPreferences;
    }

    @Override // membersinjector.MembersInjector
    public void injectMembers(Object obj) {
        // Raw-typed entry point; a non-RewardsFragment argument throws ClassCastException here.
        injectMembers((RewardsFragment) obj);
    }

    public void injectMembers(RewardsFragment rewardsFragment) {
        injectPreference(rewardsFragment, (SharedPreferences) this.preferenceProvider.get());
    }
}
