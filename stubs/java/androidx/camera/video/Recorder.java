// Stand-in for CameraX (the camera is a device, and CameraX does not run on Robolectric's camera
// shadows): only the members the app calls.
package androidx.camera.video;

import android.content.Context;

public final class Recorder {
    VideoCapture<?> capture;

    private Recorder() {
    }

    public PendingRecording prepareRecording(Context context, MediaStoreOutputOptions options) {
        return new PendingRecording(this, options);
    }

    boolean isBound() {
        return capture != null && capture.isBound();
    }

    public static final class Builder {
        /**
         * Ignores the selector, which CameraX's builder keeps for recording.
         */
        public Builder setQualitySelector(QualitySelector selector) {
            return this;
        }

        public Recorder build() {
            return new Recorder();
        }
    }
}
