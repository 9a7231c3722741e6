// Stand-in for CameraX (the camera is a device, and CameraX does not run on Robolectric's camera
// shadows): only the members the app calls.
package androidx.camera.video;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

public final class MediaStoreOutputOptions {
    final ContentValues contentValues;

    private MediaStoreOutputOptions(ContentValues contentValues) {
        this.contentValues = contentValues;
    }

    public static final class Builder {
        private ContentValues contentValues = new ContentValues();

        /**
         * The resolver and collection are dropped, whereas CameraX records into that MediaStore
         * collection through the resolver.
         */
        public Builder(ContentResolver resolver, Uri collection) {
        }

        public Builder setContentValues(ContentValues values) {
            contentValues = values;
            return this;
        }

        public MediaStoreOutputOptions build() {
            return new MediaStoreOutputOptions(contentValues);
        }
    }
}
