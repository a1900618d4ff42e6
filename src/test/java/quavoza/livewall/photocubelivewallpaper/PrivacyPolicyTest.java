/*
 * Checks the privacy policy screen both ways. Online, it loads the remote page and shows a wait
 * dialog that the page-finished callback closes. Offline, it loads the bundled asset and shows a
 * toast asking to connect. The second test turns connectivity off before building the screen,
 * because the choice is made at creation.
 */
package quavoza.livewall.photocubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    @Test
    public void onlineLoadsPolicyAddressAndPageFinishClosesWait() {
        WallPrivacyPolicyActivity policy = Robolectric.setupActivity(WallPrivacyPolicyActivity.class);
        WebView webView = (WebView) policy.findViewById(R.id.webView1);
        // The remote address is loaded at creation when the default network is online.
        assertEquals("http://policy.example/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The shadow WebView loads nothing, so the finish callback is fired by hand; it must
        // dismiss the dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertFalse(wait.isShowing());

        // The back view must finish the screen.
        policy.findViewById(R.id.fback).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void offlineLoadsBundledPageAndAsksToConnect() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WallPrivacyPolicyActivity policy = Robolectric.setupActivity(WallPrivacyPolicyActivity.class);
        WebView webView = (WebView) policy.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
        // Confirms that the asset named on the offline path exists and is not empty.
        try (InputStream page = policy.getAssets().open("Privacypolicy.html")) {
            assertTrue(page.read() > 0);
        }
    }
}
