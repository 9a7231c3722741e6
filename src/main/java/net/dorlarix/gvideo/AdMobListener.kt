/*
 * Ties banner ad results to the fragment's banner view: it is shown when an ad loads and hidden
 * when loading fails, while the other events only log.
 */
package net.dorlarix.gvideo

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdMobListener(private val fragment: MapFragment) : AdListener() {
    override fun onAdLoaded() {
        // The fragment's binding must still exist when this callback arrives.
        fragment.binding.bannerAdView.visibility = View.VISIBLE
        Log.d("AdMob", "Ad loaded successfully")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("AdMob", "Ad failed to load: ${adError.message}")
        // GONE rather than INVISIBLE, so the empty banner takes no layout space.
        fragment.binding.bannerAdView.visibility = View.GONE

    }

    override fun onAdOpened() {
        Log.d("AdMob", "Ad opened")
    }

    override fun onAdClicked() {
        Log.d("AdMob", "Ad clicked")
    }

    override fun onAdClosed() {
        Log.d("AdMob", "Ad closed")
    }
}
