// Stand-in for CameraX (the camera is a device, and CameraX does not run on Robolectric's camera
// shadows): only the members the app calls.
package androidx.camera.video;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import androidx.camera.core.CameraFiles;
import androidx.core.util.Consumer;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Records from start until closed: the "video" is a small placeholder file written where the app
 * asked when recording starts; a status event each second carries the time recorded, and closing
 * finalizes it.
 */
public final class Recording implements AutoCloseable {
    private final Recorder recorder;
    private final MediaStoreOutputOptions options;
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private final Handler ticks = new Handler(Looper.getMainLooper());
    private final long started = SystemClock.elapsedRealtimeNanos();
    private Uri saved;
    private boolean finished;

    Recording(Recorder recorder, MediaStoreOutputOptions options, Executor executor, Consumer<VideoRecordEvent> listener) {
        this.recorder = recorder;
        this.options = options;
        this.executor = executor;
        this.listener = listener;
        try {
            // Writes a fixed handful of bytes once, not the recorded video that CameraX writes as
            // it records.
            saved = CameraFiles.write(options.contentValues, MediaStore.MediaColumns.DISPLAY_NAME, ".mp4",
                    out -> out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'}));
        } catch (IOException e) {
            saved = null;
        }
        executor.execute(() -> listener.accept(new VideoRecordEvent.Start(stats())));
        tick();
    }

    private RecordingStats stats() {
        return new RecordingStats(SystemClock.elapsedRealtimeNanos() - started);
    }

    private void tick() {
        ticks.postDelayed(() -> {
            if (finished) return;
            executor.execute(() -> listener.accept(new VideoRecordEvent.Status(stats())));
            tick();
        }, 1000);
    }

    public void stop() {
        if (finished) return;
        finished = true;
        RecordingStats stats = stats();
        int error = recorder.isBound() && saved != null
                ? VideoRecordEvent.Finalize.ERROR_NONE : VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE;
        VideoRecordEvent.Finalize event = new VideoRecordEvent.Finalize(stats, new OutputResults(saved), error);
        executor.execute(() -> listener.accept(event));
    }

    @Override
    public void close() {
        stop();
    }
}
