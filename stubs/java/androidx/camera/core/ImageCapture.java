// Stand-in for CameraX (the camera is a device, and CameraX does not run on Robolectric's camera
// shadows): only the members the app calls.
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import java.util.concurrent.Executor;

/**
 * Takes a "photo" once bound: a small placeholder JPEG, written where the app asked (see
 * CameraFiles), reported to the callback on the given executor.
 */
public final class ImageCapture extends UseCase {

    public interface OnImageSavedCallback {
        default void onCaptureStarted() {
        }

        default void onCaptureProcessProgressed(int progress) {
        }

        default void onPostviewBitmapAvailable(Bitmap bitmap) {
        }

        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() { return savedUri; }
    }

    public static final class OutputFileOptions {
        final ContentValues contentValues;

        OutputFileOptions(ContentValues contentValues) {
            this.contentValues = contentValues;
        }

        public static final class Builder {
            private final ContentValues contentValues;

            /**
             * The resolver and collection are ignored, and the file is written under the app's
             * files through CameraFiles, whereas CameraX inserts the photo into that MediaStore
             * collection.
             */
            public Builder(ContentResolver resolver, Uri saveCollection, ContentValues contentValues) {
                this.contentValues = contentValues;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(contentValues);
            }
        }
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        executor.execute(() -> {
            if (!isBound()) {
                callback.onError(new ImageCaptureException("Not bound to a valid Camera", null));
                return;
            }
            callback.onCaptureStarted();
            try {
                // Always a 64 by 48 image of one colour, never a camera frame.
                Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
                picture.eraseColor(0xFF1976D2);
                Uri saved = CameraFiles.write(options.contentValues, MediaStore.MediaColumns.DISPLAY_NAME, ".jpeg",
                        out -> picture.compress(Bitmap.CompressFormat.JPEG, 90, out));
                callback.onImageSaved(new OutputFileResults(saved));
            } catch (java.io.IOException e) {
                callback.onError(new ImageCaptureException("Cannot save the picture", e));
            }
        });
    }

    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
