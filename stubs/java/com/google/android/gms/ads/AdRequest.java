// Stand-in for AdMob (an ad service, not rebuilt): only the members the app calls; the banner is a
// plain placeholder that reports loaded.
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
