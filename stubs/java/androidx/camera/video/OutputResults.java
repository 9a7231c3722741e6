// Stand-in for CameraX (the camera is a device, and CameraX does not run on Robolectric's camera
// shadows): only the members the app calls.
package androidx.camera.video;

import android.net.Uri;

public final class OutputResults {
    private final Uri outputUri;

    OutputResults(Uri outputUri) {
        this.outputUri = outputUri;
    }

    public Uri getOutputUri() { return outputUri; }
}
