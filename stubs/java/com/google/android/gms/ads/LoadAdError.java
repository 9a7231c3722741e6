// Stand-in for AdMob (an ad service, not rebuilt): only the members the app calls; the banner is a
// plain placeholder that reports loaded.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
