/*
 * Serves local test files as content URIs under the "picker.test" authority, so the app reads a
 * picked file through a ContentResolver, as it would read one from the system picker. uriOf puts a
 * file's absolute path under that authority. getType reports the MIME type from the extension, and
 * openFile maps the URI's path straight back to the file. Query, insert, delete and update do
 * nothing.
 */
package net.dorlarix.gvideo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;

/** Serves files the way the system photo picker hands them out: content URIs with a MIME type. */
public class PickedFiles extends ContentProvider {
    static final String AUTHORITY = "picker.test";

    static Uri uriOf(File file) {
        return Uri.parse("content://" + AUTHORITY + file.getAbsolutePath());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Only a path ending in ".mp4" counts as video; every other path, one with no extension
        // included, is reported as "image/jpeg".
        return uri.getPath().endsWith(".mp4") ? "video/mp4" : "image/jpeg";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The file is always opened read-only, whatever mode the caller asks for.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
