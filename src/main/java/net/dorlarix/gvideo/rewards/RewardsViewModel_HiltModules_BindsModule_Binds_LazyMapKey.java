/*
 * Keeps RewardsViewModel's qualified name as a string key, with a typed field referencing the
 * class.
 */
package net.dorlarix.gvideo.rewards;

public final class RewardsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static RewardsViewModel keepFieldType;
    public static String lazyClassKeyName = "net.dorlarix.gvideo.rewards.RewardsViewModel";
}
