/*
 * Suspends while feeding each reward-configuration result into a collector that acts on the
 * fragment.
 */
package net.dorlarix.gvideo

internal suspend fun collectRewardConfig(fragment: MapFragment) {
    fragment.subViewModel.rewardConfigState.collect(RewardConfigCollector(fragment))
}
