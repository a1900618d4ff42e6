/*
 * Turns a click on the attached view into the privacy policy activity's back-press handling,
 * acting as a back button.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WallPrivacyPolicyActivity activity;

    BackClickListener(WallPrivacyPolicyActivity privacyPolicyActivity) {
        activity = privacyPolicyActivity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
