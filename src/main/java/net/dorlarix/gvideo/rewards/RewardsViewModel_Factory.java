/*
 * Builds a RewardsViewModel on each get call from a SharedPreferences and an IRewardsRepository
 * taken from two held providers. newInstance constructs one directly from values already at hand.
 */
package net.dorlarix.gvideo.rewards;

import android.content.SharedPreferences;


import net.dorlarix.gvideo.rewards.repository.IRewardsRepository;

public final class RewardsViewModel_Factory implements dagger.internal.Provider {
    private final dagger.internal.Provider iRewardsRepositoryProvider;
    private final dagger.internal.Provider preferencesProvider;

    /**
     * The first argument supplies the preferences and the second the repository, the reverse of
     * the field order; passing them the other way round fails at the casts in get.
     */
    public RewardsViewModel_Factory(dagger.internal.Provider provider2, dagger.internal.Provider provider22) {
        this.preferencesProvider = provider2;
        this.iRewardsRepositoryProvider = provider22;
    }

    public static RewardsViewModel_Factory create(dagger.internal.Provider provider2, dagger.internal.Provider provider22) {
        return new RewardsViewModel_Factory(provider2, provider22);
    }

    public static RewardsViewModel newInstance(SharedPreferences sharedPreferences, IRewardsRepository iRewardsRepository) {
        return new RewardsViewModel(sharedPreferences, iRewardsRepository);
    }

    @Override // provider.dagger.internal.Provider
    public RewardsViewModel get() {
        // Both providers are queried on every call and a fresh view model is built each time; the
        // repository is typed only by its interface, so the bound implementation decides its
        // behavior.
        return newInstance((SharedPreferences) this.preferencesProvider.get(), (IRewardsRepository) this.iRewardsRepositoryProvider.get());
    }
}
