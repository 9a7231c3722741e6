package net.dorlarix.gvideo.rewards;

import android.content.SharedPreferences;

import membersinjector.MembersInjector;

import provider.Provider2;

/**
 * Sets RewardsFragment.preference. The provider is queried again on each injectMembers call.
 */
public final class RewardsFragment_MembersInjector implements MembersInjector {
    private final Provider2 preferenceProvider;

    public RewardsFragment_MembersInjector(Provider2 provider2) {
        this.preferenceProvider = provider2;
    }

    public static MembersInjector create(Provider2 provider2) {
        return new RewardsFragment_MembersInjector(provider2);
    }

    public static void injectPreference(RewardsFragment rewardsFragment, SharedPreferences sharedPreferences) {
        rewardsFragment.preference = sharedPreferences;
    }

    @Override // membersinjector.MembersInjector
    public void injectMembers(Object obj) {
        // Throws ClassCastException for any object that is not a RewardsFragment.
        injectMembers((RewardsFragment) obj);
    }

    public void injectMembers(RewardsFragment rewardsFragment) {
        injectPreference(rewardsFragment, (SharedPreferences) this.preferenceProvider.get());
    }
}
