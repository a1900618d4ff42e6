/*
 * Shows the privacy policy in a WebView with JavaScript enabled. It loads a remote page when
 * NetworkChecker reports a connection, and a page bundled in the app's assets otherwise. A
 * non-cancelable progress dialog is shown before either load; in this class it is dismissed only
 * when loadUrl throws. The back image is wired to BackClickListener.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class WallPrivacyPolicyActivity extends Activity {

    ProgressDialog progressDialog;
    ImageView backButton;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_policy);

        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please wait...");
        // Being non-cancelable, the dialog cannot be dismissed with the back key while the page
        // loads.
        progressDialog.setCancelable(false);

        backButton = (ImageView) findViewById(R.id.fback);
        webView = (WebView) findViewById(R.id.webView1);

        backButton.setOnClickListener(new BackClickListener(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PolicyWebViewClient(this, this));

        boolean isOnline = NetworkChecker.getInstance(getApplicationContext()).isOnline(getApplicationContext());
        if (isOnline) {
            progressDialog.show();
            try {
                webView.loadUrl("http://policy.example/privacy_policy.html");
            } catch (Exception e) {
                progressDialog.dismiss();
            }
        } else {
            // When offline, the bundled copy is shown and a toast asks the user to connect.
            progressDialog.show();
            try {
                webView.loadUrl("file:///android_asset/Privacypolicy.html");
            } catch (Exception e) {
                progressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
        }
    }
}
