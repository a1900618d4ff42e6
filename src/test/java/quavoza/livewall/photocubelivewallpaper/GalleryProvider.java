/*
 * Serves one JPEG picture, held in static fields, as a content provider for tests. install writes
 * the file and registers the provider. query returns one row naming the file's path and
 * orientation, and openFile opens the file read-only. Every registration shares the static fields,
 * so a later install replaces the picture behind all earlier Uris, and tests may change
 * orientation or delete the file between calls. insert, delete and update change nothing.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's gallery for tests: one JPEG picture, answering the _data and orientation columns;
 * also the media scanner.
 */
public class GalleryProvider extends ContentProvider {
    /**
     * Static so tests can reach the served file and delete it.
     */
    static File picture;
    static int orientation;
    /**
     * The last cursor handed out, kept so tests can check the caller closed it.
     */
    static MatrixCursor cursor;

    /** Registers the gallery holding a width by height picture and returns its Uri. */
    static Uri install(int width, int height, int degrees) throws IOException {
        picture = writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"), width, height);
        orientation = degrees;
        // Registers under the authority "gallery", which the returned Uri names; no method here
        // reads the Uri's path or id.
        Robolectric.setupContentProvider(GalleryProvider.class, "gallery");
        return Uri.parse("content://gallery/images/1");
    }

    static File writeJpeg(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Answers exactly the requested columns: _data gets the file path and any other column
        // gets the orientation. A query for orientation alone therefore returns one Integer
        // column.
        cursor = new MatrixCursor(projection);
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            row[i] = projection[i].equals("_data") ? picture.getPath() : (Object) orientation;
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        // Every Uri opens the same file, so a deleted picture makes this throw
        // FileNotFoundException.
        return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /** The media scanner the framework asks about a camera's file output: it answers the file's Uri. */
    @Override
    public Bundle call(String method, String path, Bundle extras) {
        // Whatever the method, it answers with the file Uri for the given path under EXTRA_STREAM.
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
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
