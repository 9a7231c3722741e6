/*
 * Turns incoming Firebase data messages into notifications and keeps the latest messaging token.
 * onMessageReceived reads the "message" and "mediaId" payload entries and passes them to
 * showNotification. That notification opens the map destination with the media id when tapped.
 * onNewToken writes each new token to the injected preferences under "DeviceToken".
 */
package net.dorlarix.gvideo.subscription

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import androidx.navigation.NavDeepLinkBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import net.dorlarix.gvideo.MainActivity
import net.dorlarix.gvideo.R
import java.util.Random
import javax.inject.Inject

@AndroidEntryPoint
class MyFirebaseMessage : Hilt_MyFirebaseMessage() {

    @Inject
    lateinit var preference: SharedPreferences

    /**
     * Lazy, so the system service is looked up only on first use, once the service has its
     * Context.
     */
    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Any failure while building or posting is logged and swallowed, so one bad message never
     * throws out of onMessageReceived.
     */
    private fun showNotification(message: String, mediaId: String) {
        try {
            val args = Bundle()
            args.putString("mediaId", mediaId)
            // Deep link into MainActivity's navigation graph with the media id as argument
            val pendingIntent: PendingIntent =
                NavDeepLinkBuilder(this).run {
                    setComponentName(MainActivity::class.java)
                    setGraph(R.navigation.nav_graph)
                    setDestination(R.id.mapFragment)
                    setArguments(args)
                    createPendingIntent()
                }
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(
                    this,
                    "GeoVibe"
                ).apply {
                    setContentTitle(message)
                    setSmallIcon(R.drawable.ic_notification)
                    setColor(this@MyFirebaseMessage.getColor(R.color.colorPrimary))
                    // Auto-cancel removes the notification once it is tapped, and only-alert-once
                    // stops re-posts under the same id from sounding again.
                    setAutoCancel(true)
                    setOnlyAlertOnce(true)
                    setStyle(NotificationCompat.BigTextStyle().bigText(message))
                    setContentIntent(pendingIntent)
                }
            val notification: Notification = builder.build()

            // A Random seeded with the current milliseconds yields an id from 0 to 999, and
            // posting under an id already shown replaces that notification.
            val seedId: Long = System.currentTimeMillis()
            val uniqueId: Int = Random(seedId).nextInt(1000)

            notificationManager.notify(
                uniqueId,
                notification
            )
        } catch (ex: Exception) {
            Log.e("MyFirebaseMessage", ex.message, ex)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        var mediaId = ""
        var messageTitle = ""
        try {
            // A missing key gives null, whose toString is the text "null", so that text rather
            // than an empty string reaches the notification.
            mediaId = message.data["mediaId"].toString()
            messageTitle = message.data["message"].toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        showNotification(messageTitle, mediaId)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        preference.edit {
            putString("DeviceToken", token)
        }
    }
}
