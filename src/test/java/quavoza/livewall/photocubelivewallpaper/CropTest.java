/*
 * Walks the crop screen through rotating, cropping and going back with a 300x200 gallery picture.
 * It checks the layout of the crop button, the result codes, and what is left in
 * AppState.cachedBitmap. It also checks that the screen closes itself when the picture file is
 * gone.
 */
package quavoza.livewall.photocubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropTest {
    @Test
    public void rotatesCropsSquareAndBackLeaves() throws Exception {
        AppState.imageUri = GalleryProvider.install(300, 200, 0);
        AppState.squareCrop = true;
        AppState.cachedBitmap = null;
        Intent intent = new Intent().putExtra("camera", "gallery");
        CropPhoto crop = Robolectric.buildActivity(CropPhoto.class, intent).setup().get();
        View button = crop.findViewById(R.id.crop);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The crop button must have a width and must end inside the window's right edge.
        assertTrue(button.getWidth() > 0 && at[0] + button.getWidth() <= button.getRootView().getWidth());
        // One left turn swaps the sides to 200x300. Two right turns then net one quarter turn from
        // the start, so the width is again 200.
        crop.findViewById(R.id.left).performClick();
        assertEquals(200, crop.bitmap.getWidth());
        assertEquals(300, crop.bitmap.getHeight());
        crop.findViewById(R.id.right).performClick();
        crop.findViewById(R.id.right).performClick();
        assertEquals(200, crop.bitmap.getWidth());

        crop.findViewById(R.id.crop).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // With squareCrop set, the result must be square within one pixel.
        assertEquals(AppState.cachedBitmap.getWidth(), AppState.cachedBitmap.getHeight(), 1);

        // Cleared so the back check can show that cancelling stores nothing.
        AppState.cachedBitmap = null;
        CropPhoto again = Robolectric.buildActivity(CropPhoto.class, intent).setup().get();
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertNull(AppState.cachedBitmap);

        // With the picture deleted, the screen cannot load it and finishes during setup.
        GalleryProvider.picture.delete();
        assertTrue(Robolectric.buildActivity(CropPhoto.class, intent).setup().get().isFinishing());
    }
}
