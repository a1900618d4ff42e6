/*
 * Checks NetworkChecker.isOnline against three network states set on the shadow
 * ConnectivityManager: its default network, a Wi-Fi network still connecting, and no active
 * network.
 */
package quavoza.livewall.photocubelivewallpaper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckerTest {
    @Test
    public void onlineOnlyWhenTheActiveNetworkIsConnected() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkChecker checker = NetworkChecker.getInstance(context);
        // The default active network the shadow reports must count as online.
        assertTrue(checker.isOnline(context));

        // An available Wi-Fi network that is only CONNECTING must count as offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTING));
        assertFalse(checker.isOnline(context));

        // No active network at all must give false rather than fail.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(checker.isOnline(context));
    }
}
