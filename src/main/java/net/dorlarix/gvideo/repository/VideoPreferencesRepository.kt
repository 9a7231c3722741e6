/*
 * Reads and writes the user's video filter settings in SharedPreferences: one boolean per
 * category, keyed by its id, and a time window stored as a month count under "time". getCategories
 * and getPreviousTimeRange turn stored values into screen state, with the time window shown as an
 * index into getTimeRangeOptions. savePrefs maps such an index back to months and writes
 * everything through one editor.
 */
package net.dorlarix.gvideo.repository

import android.content.SharedPreferences

import net.dorlarix.gvideo.models.Category

class VideoPreferencesRepository(private val preferences: SharedPreferences) {

    fun getCategories(): List<Category> = listOf(
        Category("Car & Vehicles", "2", preferences.getBoolean("2", true)),
        Category("Music", "10", preferences.getBoolean("10", true)),
        Category("Pets & Animals", "15", preferences.getBoolean("15", true)),
        Category("Sports", "17", preferences.getBoolean("17", true)),
        Category("Travel & Events", "19", preferences.getBoolean("19", true)),
        Category("Video Blogging", "21", preferences.getBoolean("21", true)),
        Category("People & Blogs", "22", preferences.getBoolean("22", true)),
        Category("News & Politics", "25", preferences.getBoolean("25", true)),
        Category("Education", "27", preferences.getBoolean("27", true)),
        Category("Science & Technology", "28", preferences.getBoolean("28", true)),
        Category("Documentary", "35", preferences.getBoolean("35", true))
    )

    /**
     * Maps stored months to an option index, e.g. 6 gives index 2 ("6 Months"); any other value
     * falls back to index 1, matching the default of 12.
     */
    fun getPreviousTimeRange() = when (preferences.getInt("time", 12)) {
        24 -> 0
        12 -> 1
        6 -> 2
        3 -> 3
        else -> 1
    }

    fun getTimeRangeOptions() = listOf("1+ Year", "1 Year", "6 Months", "3 Months")

    /**
     * A null argument leaves that setting untouched, while "customize" is set on every call; an
     * index outside 0..3 writes no time.
     */
    fun savePrefs(catList: List<Category>?, timeToSave: Int?) {
        val edit = preferences.edit()
        edit.putBoolean("customize", true)
        timeToSave?.let {
            when (it) {
                0 -> edit.putInt("time", 24)
                1 -> edit.putInt("time", 12)
                2 -> edit.putInt("time", 6)
                3 -> edit.putInt("time", 3)
            }
        }
        catList?.forEach {
            edit.putBoolean(it.id, it.isSelected)
        }
        edit.apply()
    }
}
