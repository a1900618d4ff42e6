/*
 * First screen of the app. It checks the storage and camera permissions and, once they are held,
 * waits three seconds before SplashStartRunnable runs. The handler and runnable are kept as fields
 * so that back can cancel the pending start. If the permission request is refused, the screen
 * closes.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.Toast;

public class WallSplashScreenActivityMain extends Activity {
    Handler handler = new Handler();
    Runnable startRunnable = new SplashStartRunnable(this);

    public void scheduleMainScreen() {
        // 3000 ms delay on a handler created on the main thread.
        handler.postDelayed(startRunnable, 3000);
    }

    @SuppressLint("InlinedApi")
    boolean checkPermissions() {
        boolean writeMissing = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean readMissing = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean cameraMissing = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;

        boolean canGo = true;
        // Permissions are requested only from API 23 on, and only when any of the three is missing;
        // otherwise the splash continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (writeMissing || readMissing || cameraMissing)) {
            canGo = false;
            // 201 is the request code matched in onRequestPermissionsResult. All three permissions
            // are asked for together, whether one of them or all of them are missing.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 201);
        }

        return canGo;
    }

    @Override
    public void onBackPressed() {
        try {
            // Removing the pending runnable keeps the next screen from opening after the user has
            // left the splash.
            handler.removeCallbacks(startRunnable);
        } catch (Exception ex) {

        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_act);
        // While permissions are being requested, scheduling waits for the result callback.
        if (checkPermissions())
            scheduleMainScreen();
    }


    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201:
                // All three grants are required, checked in the order they were requested. Any
                // refusal shows a toast and closes the splash without starting the next screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    scheduleMainScreen();
                } else {
                    Toast.makeText(this, "Premission not granted", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                break;
        }
    }
}
