/*
 * Drives the picture-picking screen under Robolectric. On a first run it must store and show six
 * default pictures. A gallery pick or camera shot for slot 3 then passes through the crop screen
 * and must land both in the "img3" preference and in the slot's ImageView. The steps are tied
 * together by static AppState, so the screen is built fresh after clearing imageUri. Gallery and
 * camera requests go out on codes 1 and 2, and the crop comes back on code 3.
 */
package quavoza.livewall.photocubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddImageTest {
    private static final int[] SLOTS = {R.id.ivImg1ForAddImg, R.id.ivImg2ForAddImg, R.id.ivImg3ForAddImg,
            R.id.ivImg4ForAddImg, R.id.ivImg5ForAddImg, R.id.ivImg6ForAddImg};
    private ActivityController<WallAddImage> controller;
    private WallAddImage screen;
    private SharedPreferences prefs;

    /** Opens the screen on a first run and waits for the six default pictures to be stored and shown. */
    @Before
    public void firstRun() throws Exception {
        // AppState is static and outlives each test, so a Uri left by an earlier test is cleared
        // first.
        AppState.imageUri = null;
        controller = Robolectric.buildActivity(WallAddImage.class).setup();
        screen = controller.get();
        prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        // Polls up to 100 times at 50 ms, about 5 seconds, until "isupdate" reads false. The
        // default of true keeps it waiting while the key is absent.
        for (int wait = 0; wait < 100 && prefs.getBoolean("isupdate", true); wait++) {
            Thread.sleep(50);
        }
        // Runs the main-looper tasks still queued so the ImageViews are filled before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (int slot : SLOTS) {
            assertNotNull(((ImageView) screen.findViewById(slot)).getDrawable());
        }
        // A stored "img6" shows the last of the six defaults was written.
        assertNotEquals("", prefs.getString("img6", ""));
    }

    /** Chooses a source for slot 3 and returns what the screen started for it. */
    private ShadowActivity.IntentForResult choose(int item) {
        // Opens the source dialog from slot 3's ripple view; the tests use item 0 for the gallery
        // and item 1 for the camera.
        screen.findViewById(R.id.rippleAddImg3ForAddImg).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Crops what the crop request shows and hands the result back to the screen. */
    private void cropAndReturn(ShadowActivity.IntentForResult cropRequest) {
        // A crop for a cube face comes back on code 3 and must have asked for a square crop.
        assertEquals(3, cropRequest.requestCode);
        assertTrue(AppState.squareCrop);
        // The crop screen is built from the very intent the screen started, and its crop button
        // leaves the result in AppState.cachedBitmap.
        CropPhoto crop = Robolectric.buildActivity(CropPhoto.class, cropRequest.intent).setup().get();
        crop.findViewById(R.id.crop).performClick();
        // RESULT_OK with no data must make the screen encode the cached crop under "img3" and show
        // that same Bitmap object in the slot.
        shadowOf(screen).receiveResult(cropRequest.intent, Activity.RESULT_OK, null);
        assertEquals(BitmapCodec.encodeBase64(AppState.cachedBitmap), prefs.getString("img3", ""));
        ImageView slot3 = (ImageView) screen.findViewById(R.id.ivImg3ForAddImg);
        assertSame(AppState.cachedBitmap, ((BitmapDrawable) slot3.getDrawable()).getBitmap());
    }

    @Test
    public void galleryPictureIsCroppedIntoTheSlot() throws Exception {
        // Kept to prove that filling slot 3 leaves slot 1's stored picture as it was.
        String first = prefs.getString("img1", "");
        Uri picture = GalleryProvider.install(300, 200, 0);
        ShadowActivity.IntentForResult pick = choose(0);
        assertEquals(1, pick.requestCode);
        // The gallery result carries the picked Uri; the screen must then start the crop.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        cropAndReturn(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(first, prefs.getString("img1", ""));
    }

    @Test
    public void cameraPictureIsReadFromTheOutputFile() throws Exception {
        // Registers the test provider under "media" so the framework's scanner call on the camera
        // output gets an answer.
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        ShadowActivity.IntentForResult capture = choose(1);
        assertEquals(2, capture.requestCode);
        // The camera intent must name AppState.tempFile as its output, the file read back later.
        assertEquals(Uri.fromFile(AppState.tempFile), capture.intent.getParcelableExtra("output"));
        // Writes the 240 by 320 JPEG a camera would leave in that file.
        GalleryProvider.writeJpeg(AppState.tempFile, 240, 320);
        // Rebuilding the screen before the result arrives shows the camera path survives
        // recreation through the static tempFile.
        screen = controller.recreate().get();
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult cropRequest = shadowOf(screen).getNextStartedActivityForResult();
        // The crop request must mark its source as "cameraimage".
        assertEquals("cameraimage", cropRequest.intent.getStringExtra("camera"));
        cropAndReturn(cropRequest);
    }
}
