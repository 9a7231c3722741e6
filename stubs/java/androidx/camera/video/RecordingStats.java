// Stand-in for CameraX (the camera is a device, and CameraX does not run on Robolectric's camera
// shadows): only the members the app calls.
package androidx.camera.video;

public final class RecordingStats {
    private final long recordedDurationNanos;

    RecordingStats(long recordedDurationNanos) {
        this.recordedDurationNanos = recordedDurationNanos;
    }

    public long getRecordedDurationNanos() { return recordedDurationNanos; }
}
