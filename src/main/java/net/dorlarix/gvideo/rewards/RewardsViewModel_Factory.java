package net.dorlarix.gvideo.rewards;

import android.content.SharedPreferences;

import provider.Provider2;

import net.dorlarix.gvideo.rewards.repository.IRewardsRepository;

public final class RewardsViewModel_Factory implements Provider2 {
    private final Provider2 iRewardsRepositoryProvider;
    private final Provider2 preferencesProvider;

    /**
     * Preferences come first, then the repository, matching newInstance. Swapping the providers
     * compiles, but get() then throws ClassCastException.
     */
    public RewardsViewModel_Factory(Provider2 provider2, Provider2 provider22) {
        this.preferencesProvider = provider2;
        this.iRewardsRepositoryProvider = provider22;
    }

    public static RewardsViewModel_Factory create(Provider2 provider2, Provider2 provider22) {
        return new RewardsViewModel_Factory(provider2, provider22);
    }

    public static RewardsViewModel newInstance(SharedPreferences sharedPreferences, IRewardsRepository iRewardsRepository) {
        return new RewardsViewModel(sharedPreferences, iRewardsRepository);
    }

    @Override // provider.Provider2
    public RewardsViewModel get() {
        return newInstance((SharedPreferences) this.preferencesProvider.get(), (IRewardsRepository) this.iRewardsRepositoryProvider.get());
    }
}
