/*
 * Same key as the binds holder: RewardsViewModel's qualified name and a typed field referencing
 * the class.
 */
package net.dorlarix.gvideo.rewards;

public final class RewardsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static RewardsViewModel keepFieldType;
    public static String lazyClassKeyName = "net.dorlarix.gvideo.rewards.RewardsViewModel";
}
