// Stand-in for CameraX (the camera is a device, and CameraX does not run on Robolectric's camera
// shadows): only the members the app calls.
package androidx.camera.video;

import androidx.core.util.Consumer;
import java.util.concurrent.Executor;

public final class PendingRecording {
    private final Recorder recorder;
    private final MediaStoreOutputOptions options;

    PendingRecording(Recorder recorder, MediaStoreOutputOptions options) {
        this.recorder = recorder;
        this.options = options;
    }

    /**
     * Enables nothing and checks no audio permission, unlike CameraX.
     */
    public PendingRecording withAudioEnabled() {
        return this;
    }

    public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        return new Recording(recorder, options, executor, listener);
    }
}
