/*
 * Checks the scaled decoding helpers and the EXIF rotation against small JPEGs written to the
 * cache directory.
 */
package quavoza.livewall.photocubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    /**
     * Compares sizes as "WxH" strings so a failure shows both sides at once.
     */
    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void fileDecodeHalvesWhileBothSidesStillMeetTheTarget() throws Exception {
        File file = GalleryProvider.writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.jpg"), 400, 300);
        // A 400x300 picture halves once to 200x150, because a second halving to 100x75 would drop
        // the height under 100. With a 200 target no halving keeps both sides at least 200, so the
        // full size comes back.
        assertSize(200, 150, BitmapUtils.decodeFileScaled(file, 100, 100));
        assertSize(400, 300, BitmapUtils.decodeFileScaled(file, 200, 200));
        // A missing file yields null rather than an exception.
        assertNull(BitmapUtils.decodeFileScaled(new File(file.getParent(), "missing.jpg"), 100, 100));
        // Counts this process's open descriptors from /proc before ten decodes; growth of five or
        // more means streams are left open.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 10; i++) {
            BitmapUtils.decodeFileScaled(file, 100, 100);
        }
        assertTrue(new File("/proc/self/fd").list().length - open < 5);
    }

    @Test
    public void exifRotationTurnsOnlyRotatedPictures() throws Exception {
        File file = GalleryProvider.writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "exif.jpg"), 40, 30);
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.RGB_565);
        // Without an orientation tag, the picture keeps its 40x30 size.
        assertSize(40, 30, BitmapUtils.applyExifRotation(file, picture));

        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // Tagging the file as rotated by 90 must swap the sides to 30x40, and the turned copy is
        // ARGB_8888 even though the input was RGB_565.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap turned = BitmapUtils.applyExifRotation(file, picture);
        assertSize(30, 40, turned);
        assertEquals(Bitmap.Config.ARGB_8888, turned.getConfig());
    }

    @Test
    public void uriDecodeSamplesDownAndAppliesStoredOrientation() throws Exception {
        Uri picture = GalleryProvider.install(400, 300, 90);
        // The 400x300 picture is sampled down to 100x75, and the stored 90 degrees turns it to
        // 75x100. The query cursor must be closed afterwards.
        assertSize(75, 100, BitmapUtils.decodeUriScaled(RuntimeEnvironment.getApplication(), picture, 100));
        assertTrue(GalleryProvider.cursor.isClosed());
        GalleryProvider.orientation = 0;
        // With orientation 0 and a limit of 400, the picture comes back whole and unturned.
        assertSize(400, 300, BitmapUtils.decodeUriScaled(RuntimeEnvironment.getApplication(), picture, 400));
    }
}
