// Stand-in for CameraX (the camera is a device, and CameraX does not run on Robolectric's camera
// shadows): only the members the app calls.
package androidx.camera.core;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.camera.lifecycle.ProcessCameraProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Where the stand-in writes what it captures: the relative path the app asked, in the app's files. */
public final class CameraFiles {
    public interface Writer {
        void write(OutputStream out) throws IOException;
    }

    private CameraFiles() {
    }

    public static Uri write(ContentValues values, String nameKey, String extension, Writer writer) throws IOException {
        String relative = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        File root = ProcessCameraProvider.context().getExternalFilesDir(null);
        File folder = new File(root, relative == null ? Environment.DIRECTORY_DCIM : relative);
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("Cannot create " + folder);
        File file = new File(folder, values.getAsString(nameKey) + extension);
        try (OutputStream out = new FileOutputStream(file)) {
            writer.write(out);
        }
        return Uri.fromFile(file);
    }
}
