// Stand-in for CameraX (the camera is a device, and CameraX does not run on Robolectric's camera
// shadows): only the members the app calls.
package androidx.camera.video;

public abstract class VideoRecordEvent {
    private final RecordingStats recordingStats;

    VideoRecordEvent(RecordingStats recordingStats) {
        this.recordingStats = recordingStats;
    }

    public RecordingStats getRecordingStats() { return recordingStats; }

    public static final class Start extends VideoRecordEvent {
        Start(RecordingStats stats) {
            super(stats);
        }
    }

    public static final class Status extends VideoRecordEvent {
        Status(RecordingStats stats) {
            super(stats);
        }
    }

    /**
     * Unlike CameraX's Finalize, this one has no cause and defines just two error codes, both with
     * CameraX's values.
     */
    public static final class Finalize extends VideoRecordEvent {
        public static final int ERROR_NONE = 0;
        public static final int ERROR_SOURCE_INACTIVE = 4;

        private final OutputResults outputResults;
        private final int error;

        Finalize(RecordingStats stats, OutputResults outputResults, int error) {
            super(stats);
            this.outputResults = outputResults;
            this.error = error;
        }

        public boolean hasError() { return error != ERROR_NONE; }
        public int getError() { return error; }
        public OutputResults getOutputResults() { return outputResults; }
    }
}
