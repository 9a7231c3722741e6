// Stand-in for CameraX (the camera is a device, and CameraX does not run on Robolectric's camera
// shadows): only the members the app calls.
package androidx.camera.video;

public final class Quality {
    public static final Quality SD = new Quality("SD");
    public static final Quality HD = new Quality("HD");
    public static final Quality FHD = new Quality("FHD");
    public static final Quality UHD = new Quality("UHD");

    private final String name;

    private Quality(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
