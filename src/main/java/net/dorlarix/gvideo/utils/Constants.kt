/*
 * Converts between the date texts the app meets and Date values. Backend and YouTube timestamps
 * are parsed as UTC, and dates are shown in one day-month-year form. Each parse builds its own
 * SimpleDateFormat, and text that does not fit the pattern becomes null instead of an exception.
 */
package net.dorlarix.gvideo.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object Constants {
    /** How a publish date is shown and sent: "05 Mar 2024". */
    val displayDateFormat: DateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)

    /** The backend's "addedon", in UTC. */
    private const val GEO_MEDIA_DATE = "yyyy-MM-dd HH:mm:ss"

    /** YouTube's RFC 3339 "publishedAt". */
    private const val YOUTUBE_DATE = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    fun toSimpleDate(date: Date): String? = displayDateFormat.format(date)

    fun getGeoMediaRecordingDate(addedon: String): Date? = parse(addedon, GEO_MEDIA_DATE)

    /**
     * A null publishedAt returns null without any parsing.
     */
    fun getRecordingDate(publishedAt: String?): Date? = publishedAt?.let { parse(it, YOUTUBE_DATE) }

    private fun parse(text: String, pattern: String): Date? {
        // A new formatter per call lets the UTC zone be set here without touching
        // displayDateFormat, which keeps the device's default zone.
        val format = SimpleDateFormat(pattern, Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            format.parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}
