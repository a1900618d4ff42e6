/*
 * Exercises the buttons of the wallpaper settings screen. It covers the live-wallpaper chooser
 * request and the manifest entry it names, and a gallery background picked, cropped to 7:10 and
 * stored under "bg". It also covers the orientation popup and its effect on how the background
 * drifts, plus the share and rate links. Each test gets a fresh screen from open, but AppState and
 * the popup are static and carry over between steps.
 */
package quavoza.livewall.photocubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private CubeWallpaperSetting settings;
    /**
     * Builds the expected component name and store links.
     */
    private final String pkg = "quavoza.livewall.photocubelivewallpaper";

    @Before
    public void open() {
        settings = Robolectric.setupActivity(CubeWallpaperSetting.class);
    }

    @Test
    public void setAsWallpaperAsksTheChooserForTheCubeService() throws Exception {
        settings.findViewById(R.id.btnSetAsWallpaperForWallpaperSetting).performClick();
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, request.getAction());
        ComponentName service = request.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // The chooser must be preselected to CubeWallpaperService in this package.
        assertEquals(new ComponentName(pkg, pkg + ".CubeWallpaperService"), service);

        // The manifest must guard the service with BIND_WALLPAPER and point its wallpaper metadata
        // at R.xml.wallpaper; the system needs both before it will list the service as a live
        // wallpaper.
        ServiceInfo declared = settings.getPackageManager().getServiceInfo(service, PackageManager.GET_META_DATA);
        assertEquals("android.permission.BIND_WALLPAPER", declared.permission);
        assertEquals(R.xml.wallpaper, declared.metaData.getInt(WallpaperService.SERVICE_META_DATA));
    }

    @Test
    public void galleryBackgroundIsCroppedSevenByTenAndStoredAsBg() throws Exception {
        Uri picture = GalleryProvider.install(300, 200, 0);
        settings.findViewById(R.id.rippleBgForWallpaperSetting).performClick();
        // The background ripple must start an ACTION_PICK for a picture.
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The picked Uri must be resolved to its file path through the provider's _data column and
        // stored in AppState.imagePath. The crop must then start on code 3.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        ShadowActivity.IntentForResult cropRequest = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(3, cropRequest.requestCode);
        assertEquals(GalleryProvider.picture.getPath(), AppState.imagePath);
        CropPhoto crop = Robolectric.buildActivity(CropPhoto.class, cropRequest.intent).setup().get();
        crop.findViewById(R.id.crop).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

        // The settings screen reads the crop back and stores it. A ratio of 0.7 within 0.02 means
        // width to height is 7:10, for example 140x200.
        shadowOf(settings).receiveResult(cropRequest.intent, Activity.RESULT_OK, null);
        String bg = PreferenceManager.getDefaultSharedPreferences(settings).getString("bg", "");
        Bitmap stored = BitmapCodec.decodeBase64(bg);
        assertEquals(0.7, stored.getWidth() / (double) stored.getHeight(), 0.02);
    }

    @Test
    public void orientationPopupSetsHowTheBackgroundDrifts() {
        // Vertical drift moves by 0.0026 on y as well as 0.00133 on x, while horizontal drift
        // keeps y at 0.0. These strings rely on GlRecorder printing floats through toString.
        assertEquals("glTranslatef 0.00133 0.0026 0.0", driftAfterChoosing(R.id.btnvertical));
        assertTrue(AppState.verticalScroll);
        assertEquals("glTranslatef 0.00133 0.0 0.0", driftAfterChoosing(R.id.btnhorizontal));
        assertFalse(AppState.verticalScroll);
    }

    /**
     * Opens the orientation popup, picks one button and checks the popup closed. It then draws one
     * BackgroundRenderer frame into a GlRecorder and returns the first glTranslatef call, whose
     * arguments show the drift the choice set.
     */
    private String driftAfterChoosing(int button) {
        settings.findViewById(R.id.rippleBgOrientationForWallpaperSetting).performClick();
        // The popup is reached through a static field on the screen class.
        PopupWindow popup = CubeWallpaperSetting.popupWindow;
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(button).performClick();
        assertFalse(popup.isShowing());
        GlRecorder recorder = new GlRecorder();
        new BackgroundRenderer().draw(recorder.gl);
        return recorder.calls.stream().filter(c -> c.startsWith("glTranslatef")).findFirst().get();
    }

    @Test
    public void shareSendsStoreLinkAndRateOpensStorePage() {
        settings.findViewById(R.id.rippleShare).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text, sent through a chooser, must end in the store details link for this
        // package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));

        settings.findViewById(R.id.rippleRateus).performClick();
        assertEquals(Uri.parse("market://details?id=" + pkg), shadowOf(settings).getNextStartedActivity().getData());
    }
}
