// Stand-in for CameraX (the camera is a device, and CameraX does not run on Robolectric's camera
// shadows): only the members the app calls.
package androidx.camera.video;

public final class FallbackStrategy {
    final Quality quality;

    private FallbackStrategy(Quality quality) {
        this.quality = quality;
    }

    public static FallbackStrategy lowerQualityOrHigherThan(Quality quality) {
        return new FallbackStrategy(quality);
    }
}
