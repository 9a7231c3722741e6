// Stand-in for CameraX (the camera is a device, and CameraX does not run on Robolectric's camera
// shadows): only the members the app calls.
package androidx.camera.core;

/** What can be bound to the camera: the preview, a still capture, a video capture. */
public abstract class UseCase {
    private boolean bound;

    public boolean isBound() { return bound; }

    public void setBound(boolean bound) { this.bound = bound; }
}
