/*
 * Turns an epoch-millisecond time into relative text through DateUtils, rounded to whole minutes.
 */
package net.dorlarix.gvideo.utils

import android.content.Context
import android.text.format.DateUtils

object GetTimeAgo {
    /** "5 minutes ago", "2 days ago"; "just now" for the last minute. */
    fun getTimeAgo(time: Long, context: Context): String {
        val now = System.currentTimeMillis()
        // A time in the future gives a negative gap and also reads "just now".
        if (now - time < DateUtils.MINUTE_IN_MILLIS) return "just now"
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString()
    }
}
