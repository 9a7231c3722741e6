// Stand-in for AdMob (an ad service, not rebuilt): only the members the app calls; the banner is a
// plain placeholder that reports loaded.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
