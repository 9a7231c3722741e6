/*
 * Process-wide startup: initialises Firebase and turns on Analytics collection, registers the
 * Cognito auth and S3 storage plugins with Amplify and configures it, then starts Mobile Ads on an
 * IO coroutine. Amplify failures are logged, and startup continues without it.
 */
package net.dorlarix.gvideo

import android.app.Application
import android.util.Log
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.kotlin.core.Amplify
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltAndroidApp
class GeoMediaApplication : Hilt_GeoMediaApplication() {
    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)

        //Initialize Firebase Analytics
        val analytics = FirebaseAnalytics.getInstance(this)
        analytics.setAnalyticsCollectionEnabled(true)

        // Initialize Amplify
        try {
            // Plugins must be added before configure, because Amplify rejects additions once it is
            // configured.
            Amplify.addPlugin(AWSCognitoAuthPlugin()) // UserPool and Identity
            Amplify.addPlugin(AWSS3StoragePlugin())  // S3 Storage
            Amplify.configure(applicationContext)
            Log.i("MyAmplifyApp", "Initialized Amplify")
        } catch (e: ExceptionInInitializerError) {
            Log.e("MyAmplifyApp", "Amplify initialization failed (initializer error): ${e.localizedMessage}", e)
        } catch (error: AmplifyException) {
            Log.e("MyAmplifyApp", "Could not initialize Amplify", error)
        } catch (e: Exception) {
            Log.e("Amplify", "Initialization failed: ${e.localizedMessage}")

        }

            // The scope is not kept or cancelled; the launch only moves initialize off the main
            // thread.
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                MobileAds.initialize(this@GeoMediaApplication) {}
            }
    }
}
