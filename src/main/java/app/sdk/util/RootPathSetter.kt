/*
 * Implements a function type over s_2 that assigns "/" to the argument's Q field whenever it is
 * invoked. Instances carry an index from 0 to 20, and the companion exposes one shared instance
 * per index. The branch chosen in invoke depends on that index, but every branch writes the same
 * value, so any instance can stand in for any other.
 */
package app.sdk.util

import M4.s_2

/**
 * Sets the URL path to "/"; every shared instance does the same.
 */
class RootPathSetter(private val index: Int) : (s_2) -> Unit {
    /**
     * Twenty-one shared instances, one per index from 0 to 20; callers can reuse these rather than
     * constructing new setters.
     */
    companion object {
        val ROOT_PATH_0 = RootPathSetter(0)
        val ROOT_PATH_1 = RootPathSetter(1)
        val ROOT_PATH_2 = RootPathSetter(2)
        val ROOT_PATH_3 = RootPathSetter(3)
        val ROOT_PATH_4 = RootPathSetter(4)
        val ROOT_PATH_5 = RootPathSetter(5)
        val ROOT_PATH_6 = RootPathSetter(6)
        val ROOT_PATH_7 = RootPathSetter(7)
        val ROOT_PATH_8 = RootPathSetter(8)
        val ROOT_PATH_9 = RootPathSetter(9)
        val ROOT_PATH_10 = RootPathSetter(10)
        val ROOT_PATH_11 = RootPathSetter(11)
        val ROOT_PATH_12 = RootPathSetter(12)
        val ROOT_PATH_13 = RootPathSetter(13)
        val ROOT_PATH_14 = RootPathSetter(14)
        val ROOT_PATH_15 = RootPathSetter(15)
        val ROOT_PATH_16 = RootPathSetter(16)
        val ROOT_PATH_17 = RootPathSetter(17)
        val ROOT_PATH_18 = RootPathSetter(18)
        val ROOT_PATH_19 = RootPathSetter(19)
        val ROOT_PATH_20 = RootPathSetter(20)
    }

    /**
     * Replaces whatever Q held before. An index outside 0 to 20 takes the else branch, so
     * RootPathSetter(99) also leaves Q as "/".
     */
    override fun invoke(url: s_2) {
        when (this.index) {
            0 -> url.Q = "/"
            1 -> url.Q = "/"
            2 -> url.Q = "/"
            3 -> url.Q = "/"
            4 -> url.Q = "/"
            5 -> url.Q = "/"
            6 -> url.Q = "/"
            7 -> url.Q = "/"
            8 -> url.Q = "/"
            9 -> url.Q = "/"
            10 -> url.Q = "/"
            11 -> url.Q = "/"
            12 -> url.Q = "/"
            13 -> url.Q = "/"
            14 -> url.Q = "/"
            15 -> url.Q = "/"
            16 -> url.Q = "/"
            17 -> url.Q = "/"
            18 -> url.Q = "/"
            19 -> url.Q = "/"
            20 -> url.Q = "/"
            else -> url.Q = "/"
        }
    }
}
