/*
 * Lets the Hilt fragment component inject a RewardsFragment's fields.
 */
package net.dorlarix.gvideo.rewards;

public interface RewardsFragment_GeneratedInjector {
    void injectRewardsFragment(RewardsFragment rewardsFragment);
}
