/*
 * Static helpers that load images at reduced size and turn them upright. decodeUriScaled reads a
 * content URI twice, first for bounds only and then for pixels, and uses getOrientation's
 * MediaStore rotation both to swap the bounds and to rotate the result. decodeFileScaled does the
 * same two-pass read for a file, with a power-of-two sample size. applyExifRotation rotates an
 * already decoded bitmap by the file's EXIF tag. The static width and height fields are written
 * only by applyExifRotation and hold the size of its last input bitmap before rotation.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    static int width;
    static int height;

    /**
     * Returns the MediaStore orientation in degrees, or -1 when the query does not give exactly
     * one row; decodeUriScaled treats -1 as no rotation.
     */
    public static int getOrientation(Context context, Uri photoUri) {
        Cursor cursor = context.getContentResolver().query(photoUri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);

        if (cursor.getCount() != 1) {
            cursor.close();
            return -1;
        }

        cursor.moveToFirst();
        int orientation = cursor.getInt(0);
        cursor.close();
        return orientation;
    }

    public static Bitmap decodeUriScaled(Context context, Uri uri, int size) throws
            IOException {
        // These locals shadow the static fields, so this method leaves the fields untouched.
        int width;
        int height;
        InputStream input = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        // This first pass only fills outWidth/outHeight. It consumes the stream, so the URI is
        // opened again below for the pixel pass.
        BitmapFactory.decodeStream(input, null, boundsOptions);
        input.close();
        int orientation = getOrientation(context, uri);
        // For a photo rotated 90 or 270 degrees the stored width and height are swapped, so the
        // size limit is checked against the upright dimensions.
        if (orientation == 90 || orientation == 270) {
            width = boundsOptions.outHeight;
            height = boundsOptions.outWidth;
        } else {
            width = boundsOptions.outWidth;
            height = boundsOptions.outHeight;
        }
        input = context.getContentResolver().openInputStream(uri);
        Bitmap decodedBitmap;
        // inSampleSize is the larger ratio, truncated. A 4000x3000 image with size 1024 gives
        // ratios of 3.9 and 2.9, so 3. The decoder rounds non-power-of-two values down to a power
        // of two, so this decodes at 2000x1500, and the result can still exceed size.
        if (width > size || height > size) {
            float widthRatio = (float) width / (float) size;
            float heightRatio = (float) height / (float) size;
            float scale = Math.max(widthRatio, heightRatio);
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inSampleSize = (int) scale;
            decodedBitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        } else {
            decodedBitmap = BitmapFactory.decodeStream(input);
        }
        input.close();
        // Orientations of -1 and 0 skip this step; otherwise the bitmap is copied rotated, with
        // filtering.
        if (orientation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(),
                    decodedBitmap.getHeight(), matrix, true);
        }
        return decodedBitmap;
    }

    /**
     * The parameters come as height, then width. scale doubles only while one more halving keeps
     * both sides at or above the request. For 4000x3000 asked for width 1000 and height 700, scale
     * goes 1, 2, 4 and stops because 4000/4/2 is 500, giving 1000x750. An IOException yields null.
     */
    public static Bitmap decodeFileScaled(File file, int height, int width) {
        Bitmap b = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream boundsInput = new FileInputStream(file);
            BitmapFactory.decodeStream(boundsInput, null, o);
            boundsInput.close();
            int scale = 1;
            while (o.outWidth / scale / 2 >= width && o.outHeight / scale / 2 >= height) {
                scale *= 2;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream input = new FileInputStream(file);
            b = BitmapFactory.decodeStream(input, null, o2);
            input.close();
        } catch (IOException e) {
        }
        return b;
    }

    public static Bitmap applyExifRotation(File fileImage, Bitmap imageBmp) {
        int orientation = 0;
        Bitmap rotatedBitmap = null;
        try {

            ExifInterface exifOrientation = new ExifInterface(fileImage.getAbsolutePath());
            // Only the 90, 180 and 270 tags lead to a rotation. ORIENTATION_NORMAL stores 1, which
            // the greater-than test below excludes, and any other tag leaves 0.
            switch (exifOrientation.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    orientation = ExifInterface.ORIENTATION_NORMAL;
                default:
                    break;
            }
            Matrix matrix = new Matrix();
            width = imageBmp.getWidth();
            height = imageBmp.getHeight();
            if (orientation > ExifInterface.ORIENTATION_NORMAL) {
                matrix.preRotate(orientation);
                imageBmp = Bitmap.createBitmap(imageBmp, 0, 0, width, height, matrix, false);
            }
            // The result is a mutable ARGB_8888 copy whether or not it was rotated; an IOException
            // while reading the EXIF data returns null instead.
            rotatedBitmap = imageBmp.copy(Bitmap.Config.ARGB_8888, true);
        } catch (IOException e) {
        }
        return rotatedBitmap;
    }

}
