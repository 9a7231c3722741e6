// Stand-in for AdMob (an ad service, not rebuilt): only the members the app calls; the banner is a
// plain placeholder that reports loaded.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once; AdMob reports initialization later, asynchronously.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
