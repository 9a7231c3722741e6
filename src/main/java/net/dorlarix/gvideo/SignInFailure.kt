/*
 * Handles a failed auth-session fetch: it logs the error, shows only the login entry among the
 * header controls and stores the logged-out state.
 */
package net.dorlarix.gvideo

import android.util.Log
import android.view.View

internal fun signInFailure(fragment: MapFragment, e: Exception) {
    // With a null binding nothing runs, not even the preference write.
    fragment._binding?.apply {
        Log.i("AuthQuickStart", e.toString())
        ivPostFile.visibility = View.GONE
        ivExit.visibility = View.GONE
        tvLogin.visibility = View.VISIBLE
        btnNotifications.visibility = View.GONE
        val editor = fragment.preference.edit()
        editor.putBoolean("IsUserLoggedIn", false)
        editor.apply()
    }
}
