/*
 * Gives the screens small shared extensions: permission and device-state checks, a toast, a
 * debounced click listener, saving a bitmap as a JPEG and turning backend dates into display text.
 * The permission checks all go through isGranted. toReadableDate reuses Constants' parser and
 * display format, so both files stay in step.
 */
package net.dorlarix.gvideo.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

private fun Context.isGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Either precision is enough: a user who allowed only approximate location still gets true.
 */
fun Context.hasLocationPermission(): Boolean =
    isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

/** True when the device's location is on: a GPS or network provider is enabled. */
fun Context.hasGPSPermission(): Boolean {
    val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

/**
 * Both camera and microphone must be granted, so CAMERA alone still returns false.
 */
fun Context.hasCameraPermission(): Boolean =
    isGranted(Manifest.permission.CAMERA) && isGranted(Manifest.permission.RECORD_AUDIO)

/**
 * Before Android 13 notifications need no runtime permission, so older devices return true without
 * a check.
 */
fun Context.hasNotificationPermission(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || isGranted(Manifest.permission.POST_NOTIFICATIONS)

fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or no capabilities for it, counts as offline.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/** A click listener that ignores clicks within a second of the last one. */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    // lastClick lives in this closure, so each view gets its own timer. Starting at 0 lets the
    // first click through once a second of uptime has passed.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // With a click run at 5000 ms, one at 5999 ms is dropped and one at 6000 ms runs. A
        // dropped click does not move lastClick.
        if (now - lastClick >= 1000L) {
            lastClick = now
            onSafeClick(it)
        }
    }
}

/** Writes the bitmap as a JPEG into the app's Pictures/Thumbnails folder and returns its address. */
fun Bitmap.saveToGallery(context: Context): Uri? {
    val folder = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Thumbnails")
    // Returns null only when the folder is missing and cannot be made. An existing folder is
    // reused.
    if (!folder.isDirectory && !folder.mkdirs()) return null
    // The millisecond time in the name makes each save a new file instead of replacing an earlier
    // thumbnail.
    val file = File(folder, "thumbnail_${System.currentTimeMillis()}.jpeg")
    // Writes at JPEG quality 90 of 100. use closes the stream even if compress throws.
    file.outputStream().use { compress(Bitmap.CompressFormat.JPEG, 90, it) }
    // The result is a file Uri into app-specific external storage. No media-store entry is
    // created.
    return Uri.fromFile(file)
}

/** The day as RFC 3339 midnight UTC, for YouTube's publishedAfter. */
fun Calendar.toDate(): String =
    SimpleDateFormat("yyyy-MM-dd'T'00:00:00'Z'", Locale.US).format(time)

/** A backend date such as "2024-03-05 10:20:00" as "05 Mar 2024"; other text stays as it is. */
fun String.toReadableDate(): String {
    // Text that does not parse, such as an already readable date, comes back unchanged. Parsing is
    // in UTC but display uses the default zone, so near midnight the shown day can differ from the
    // UTC day.
    val date = Constants.getGeoMediaRecordingDate(this) ?: return this
    return Constants.displayDateFormat.format(date)
}

/**
 * The receiver is the log message and the argument is the tag, so calls read as
 * message.logConcatError(tag, error).
 */
fun String.logConcatError(activityFragmentName: String, throwable: Throwable) {
    Log.e(activityFragmentName, this, throwable)
}
