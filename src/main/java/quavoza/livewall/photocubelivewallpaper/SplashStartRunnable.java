package quavoza.livewall.photocubelivewallpaper;

import android.content.Intent;

/**
 * Opens the second splash screen and finishes the first, so going back does not return to it.
 */
class SplashStartRunnable implements Runnable {
    final WallSplashScreenActivityMain activity;

    SplashStartRunnable(
            WallSplashScreenActivityMain splashScreenActivityMain) {
        activity = splashScreenActivityMain;
    }

    public void run() {
        Intent intent = new Intent(activity, WallSplashScreenActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
