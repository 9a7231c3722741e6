/*
 * Applies a fetched auth session to the fragment. When signed in, it shows the post, exit and
 * notification controls, hides login, records the logged-in state in preferences and the sub view
 * model, and registers the device token if preferences say it was not added. When not signed in,
 * it makes the same UI and preference changes as signInFailure.
 */
package net.dorlarix.gvideo

import android.util.Log
import android.view.View
import com.amplifyframework.auth.AuthSession
import net.dorlarix.gvideo.subscription.model.request.CreateDeviceTokenReqDTO

internal fun signInSuccess(fragment: MapFragment, session: AuthSession) {
    // With a null binding nothing below runs, not even the preference writes.
    fragment._binding?.apply {
        when (session.isSignedIn) {
            true -> {
                Log.i("AuthQuickstart", "Already SignIn")
                btnNotifications.visibility = View.VISIBLE
                ivPostFile.visibility = View.VISIBLE
                ivExit.visibility = View.VISIBLE
                tvLogin.visibility = View.GONE
                val editor = fragment.preference.edit()
                editor.putBoolean("IsUserLoggedIn", true)
                editor.apply()
                val deviceTokenAdded = fragment.preference.getBoolean("IsDeviceTokenAdded", false)
                // Set just before the check, so the check below depends only on the
                // IsDeviceTokenAdded flag.
                fragment.subViewModel.isUserLoggedIn = true
                if (fragment.subViewModel.isUserLoggedIn && !deviceTokenAdded) {
                    // Each value falls back to the default when absent, and the request is still
                    // made.
                    val userId = fragment.preference.getString("UserId", "")
                    val deviceToken = fragment.preference.getString("DeviceToken", "")
                    val deviceTokenBody =
                        CreateDeviceTokenReqDTO(deviceToken.toString(), userId.toString())
                    // Nothing in this function sets IsDeviceTokenAdded, so this call repeats on
                    // each signed-in session until that flag is stored as true.
                    fragment.subViewModel.createDeviceToken(deviceTokenBody)
                }
            }

            false -> {
                Log.e("AuthQuickstart", "Sign in not complete")
                ivPostFile.visibility = View.GONE
                ivExit.visibility = View.GONE
                tvLogin.visibility = View.VISIBLE
                btnNotifications.visibility = View.GONE
                val editor = fragment.preference.edit()
                editor.putBoolean("IsUserLoggedIn", false)
                editor.apply()
            }
        }
    }
}
