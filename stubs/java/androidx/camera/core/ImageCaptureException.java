// Stand-in for CameraX (the camera is a device, and CameraX does not run on Robolectric's camera
// shadows): only the members the app calls.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    /**
     * CameraX's constructor also takes an error code, and this stub has no such code or getter.
     */
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
