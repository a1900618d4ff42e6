/*
 * Opens the background gallery screen, selects one item, and checks the preview and the Set
 * button. The picture stored under "bg" must match that item.
 */
package quavoza.livewall.photocubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void browsePreviewAndSetStoresTheBackground() {
        WallGalleryActivity gallery = Robolectric.setupActivity(WallGalleryActivity.class);
        // The gallery must hold 25 items. Selecting index 16 must show back2 once the looper has
        // run the selection callback.
        assertEquals(25, gallery.gallery.getAdapter().getCount());
        gallery.gallery.setSelection(16);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.back2, shadowOf(gallery.previewView.getDrawable()).getCreatedFromResId());

        gallery.findViewById(R.id.btnBackground).performClick();
        assertEquals("Background Set Successfully !", ShadowToast.getTextOfLatestToast());
        Bitmap stored = BitmapCodec.decodeBase64(PreferenceManager.getDefaultSharedPreferences(gallery).getString("bg", ""));
        Bitmap back2 = BitmapCodec.decodeResource(R.drawable.back2, gallery);
        // Compares the three low bytes of one pixel (shifts 0, 8 and 16), letting each channel
        // differ by up to 4.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(back2.getPixel(5, 5) >> shift & 0xFF, stored.getPixel(5, 5) >> shift & 0xFF, 4);
        }
    }
}
