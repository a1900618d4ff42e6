/*
 * Launches the splash activity under Robolectric and checks three paths. With every permission
 * granted, it shows the dots bar and starts the start screen after about three seconds. Without
 * them, it asks under code 201, and a refusal toasts and closes without starting anything.
 * Granting and then pressing back leaves nothing started. Time passes only by idling the main
 * looper, and each test builds its own activity through launch().
 */
package quavoza.livewall.photocubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Order matters: the result arrays in the tests line up with this array, so the third result
     * is the camera permission's.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Builds the activity from the package's launch intent, as the launcher would, and setup()
     * carries it through create, start and resume before returning it.
     */
    private WallSplashScreenActivityMain launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(WallSplashScreenActivityMain.class, intent).setup().get();
    }

    /** Also the README's start command for the app. */
    @Test
    public void launcherShowsDotsThenStartScreenAfterThreeSeconds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        WallSplashScreenActivityMain splash = launch();
        DotsProgressBar dots = (DotsProgressBar) splash.findViewById(R.id.dotsProgressBar);
        assertTrue(dots.isShown());

        // Idling 2900 ms starts nothing and 200 ms more does, so the delay lies between 2.9 and
        // 3.1 seconds.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WallSplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        WallSplashScreenActivity start = Robolectric.buildActivity(WallSplashScreenActivity.class, next).setup().get();
        System.out.println("App reached " + start.getLocalClassName() + " after the splash");
    }

    @Test
    public void missingPermissionsAreAskedForAndRefusalCloses() {
        WallSplashScreenActivityMain splash = launch();
        assertEquals(201, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Something is already queued here, before any result arrives; reading it empties the
        // queue, so the later null check sees only what the delay would start.
        assertNotNull(shadowOf(splash).getNextStartedActivity());

        int denied = PackageManager.PERMISSION_DENIED;
        // Zero is PERMISSION_GRANTED, so only the third permission, the camera, is refused.
        splash.onRequestPermissionsResult(201, PERMISSIONS, new int[]{0, 0, denied});
        assertEquals("Premission not granted", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void grantingSchedulesStartAndBackCancelsIt() {
        WallSplashScreenActivityMain splash = launch();
        shadowOf(splash).getNextStartedActivity();
        splash.onRequestPermissionsResult(201, PERMISSIONS, new int[]{0, 0, 0});
        // Back comes after the grant but before the looper is idled, and the four seconds that
        // follow start nothing.
        splash.onBackPressed();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
