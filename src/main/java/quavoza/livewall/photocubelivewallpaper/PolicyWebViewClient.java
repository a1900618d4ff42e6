package quavoza.livewall.photocubelivewallpaper;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Web view client for the privacy policy page that dismisses the activity's progress dialog when a
 * page finishes and shows the failure's description in a short toast.
 */
class PolicyWebViewClient extends WebViewClient {
    final WallPrivacyPolicyActivity activity;
    /**
     * Used only as the toast's context.
     */
    private final Activity context;

    PolicyWebViewClient(WallPrivacyPolicyActivity privacyPolicyActivity,
            Activity context) {
        activity = privacyPolicyActivity;
        this.context = context;
    }

    public void onPageFinished(WebView webView, String url) {
        // Dismisses before the superclass call; the activity's progressDialog must already exist
        // here.
        activity.progressDialog.dismiss();
        super.onPageFinished(webView, url);
    }

    public void onReceivedError(WebView webView, int pErrorCode,
            String pDescription, String pFailingUrl) {
        Toast.makeText(context, pDescription, Toast.LENGTH_SHORT).show();
    }
}
