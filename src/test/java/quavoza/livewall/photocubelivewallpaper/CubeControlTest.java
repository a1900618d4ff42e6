/*
 * Checks the cube settings screen's three seek bars against the "cube", "xsize" and "ysize"
 * preferences: each bar reads its value when the screen opens and writes it when released.
 */
package quavoza.livewall.photocubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CubeControlTest {
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Sets the progress as a user would, then fires onStopTrackingTouch, the point at which the
     * stored value is expected to change.
     */
    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void barsShowAndStoreSizeAndSpin() {
        prefs.edit().putInt("cube", 6).putInt("xsize", 3).putInt("ysize", 7).commit();
        CubeControl control = Robolectric.setupActivity(CubeControl.class);
        SeekBar size = (SeekBar) control.findViewById(R.id.sbCubeSizeForCubeControl);
        SeekBar x = (SeekBar) control.findViewById(R.id.sbXSizeForCubeControl);
        SeekBar y = (SeekBar) control.findViewById(R.id.sbYSizeForCubeControl);
        // A stored cube of 6 shows as 12 on the size bar, since progress is 18 minus cube. The
        // spin bars show their stored values unchanged.
        assertEquals(12, size.getProgress());
        assertEquals(3, x.getProgress());
        assertEquals(7, y.getProgress());

        drag(size, 9);
        drag(x, 5);
        drag(y, 0);
        assertEquals(9, prefs.getInt("cube", 0));
        assertEquals(5, prefs.getInt("xsize", 0));
        assertEquals(0, prefs.getInt("ysize", -1));
    }

    /** Progress 5..13 and cube 5..13 run opposite ways; progress under 5 snaps to 5. */
    @Test
    public void sizeProgressMapsToCubeDistanceBothWays() {
        for (int cube = 5; cube <= 13; cube++) {
            prefs.edit().putInt("cube", cube).commit();
            CubeControl control = Robolectric.setupActivity(CubeControl.class);
            // Take cube 7: the bar shows 11, and dragging it to 7 stores 18 - 7 = 11, so the same
            // formula maps both ways.
            assertEquals(18 - cube, control.sbCubeSize.getProgress());
            drag(control.sbCubeSize, cube);
            assertEquals(18 - cube, prefs.getInt("cube", 0));
        }
        CubeControl control = Robolectric.setupActivity(CubeControl.class);
        // Progress 2 snaps to 5 on the bar and is stored as 18 - 5 = 13, the largest distance.
        drag(control.sbCubeSize, 2);
        assertEquals(13, prefs.getInt("cube", 0));
        assertEquals(5, control.sbCubeSize.getProgress());
    }
}
