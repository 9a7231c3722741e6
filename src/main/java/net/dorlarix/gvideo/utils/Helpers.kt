/*
 * Plain-argument wrappers that forward straight to the extensions, so their results, nulls and
 * edge cases are exactly those of Extensions.kt.
 */
package net.dorlarix.gvideo.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.util.Calendar

// The same helpers as Extensions.kt, in the plain form some callers use.

fun showToast(context: Context, message: String) = context.showToast(message)

fun hasLocationPermission(context: Context) = context.hasLocationPermission()

fun hasGPSPermission(context: Context) = context.hasGPSPermission()

fun isNetworkAvailable(context: Context) = context.isNetworkAvailable()

/**
 * Null when the thumbnails folder cannot be created.
 */
fun saveToGallery(bitmap: Bitmap, context: Context): Uri? = bitmap.saveToGallery(context)

fun toDate(calendar: Calendar) = calendar.toDate()
