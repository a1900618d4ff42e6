/*
 * Samples a DotsProgressBar's active dot once per 300 ms of main-looper time. With four dots it
 * must run 0 to 3 and back, and a single dot must stay at 0.
 */
package quavoza.livewall.photocubelivewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DotsProgressBarTest {
    private static int[] activeDots(int dotCount, int steps) {
        DotsProgressBar bar = new DotsProgressBar(RuntimeEnvironment.getApplication());
        bar.setDotsCount(dotCount);
        int[] seen = new int[steps];
        for (int i = 0; i < steps; i++) {
            // The first sample is taken before any time passes; each later one advances the paused
            // looper by exactly one step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i == 0 ? 0 : 300));
            seen[i] = bar.activeDot;
        }
        return seen;
    }

    @Test
    public void activeDotBouncesBetweenTheEndsEvery300Ms() {
        assertArrayEquals(new int[]{0, 1, 2, 3, 2, 1, 0, 1}, activeDots(4, 8));
        assertArrayEquals(new int[]{0, 0, 0}, activeDots(1, 3));
    }
}
