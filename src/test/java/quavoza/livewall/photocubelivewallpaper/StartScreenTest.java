/*
 * Builds the start screen with Robolectric and clicks its two buttons in turn: btnStart must
 * launch CubeWallpaperSetting and privacy must launch WallPrivacyPolicyActivity. Each
 * getNextStartedActivity call takes the oldest started intent off the queue, so the second check
 * sees only the privacy launch.
 */
package quavoza.livewall.photocubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    @Test
    public void startOpensSettingsAndPrivacyOpensPolicy() {
        WallSplashScreenActivity start = Robolectric.setupActivity(WallSplashScreenActivity.class);
        start.findViewById(R.id.btnStart).performClick();
        assertEquals(CubeWallpaperSetting.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.privacy).performClick();
        assertEquals(WallPrivacyPolicyActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
