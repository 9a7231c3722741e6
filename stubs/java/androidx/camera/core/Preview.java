// Stand-in for CameraX (the camera is a device, and CameraX does not run on Robolectric's camera
// shadows): only the members the app calls.
package androidx.camera.core;

/** The live picture; the stand-in's preview view shows a plain placeholder instead of frames. */
public final class Preview extends UseCase {
    /**
     * There is no onSurfaceRequested here, unlike CameraX, so no frames are ever requested.
     */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider provider) { surfaceProvider = provider; }

    public SurfaceProvider getSurfaceProvider() { return surfaceProvider; }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
