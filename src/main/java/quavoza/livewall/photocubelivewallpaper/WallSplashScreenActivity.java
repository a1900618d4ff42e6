/*
 * Start screen with a banner ad, a start button that opens CubeWallpaperSetting, and a privacy
 * link that opens WallPrivacyPolicyActivity. Those two buttons are the only views given this
 * activity as listener here. Any other view routed to onClick has its tag stored in selectedTag.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WallSplashScreenActivity extends Activity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStart:
                selectedId = R.id.btnStart;
                openSettings();
                break;
            case R.id.privacy:
                startActivity(new Intent(getApplicationContext(), WallPrivacyPolicyActivity.class));
                break;
            default:
                selectedTag = (String) v.getTag();
                break;
        }
    }

    private void setupClickListeners() {
        findViewById(R.id.btnStart).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
    }

    private void openSettings() {
        startActivity(new Intent(this, CubeWallpaperSetting.class));
    }

    private int selectedId;
    private String selectedTag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);
        // A failed banner load is swallowed, so the buttons are still wired afterwards.
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(adRequest);
        } catch (Exception e) {
        }
        setupClickListeners();
    }
}
