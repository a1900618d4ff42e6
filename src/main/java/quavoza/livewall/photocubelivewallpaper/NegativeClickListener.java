package quavoza.livewall.photocubelivewallpaper;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final CubeWallpaperSetting setting;

    NegativeClickListener(CubeWallpaperSetting cubeWallpaperSetting) {
        setting = cubeWallpaperSetting;
    }

    public void onClick(View view) {
        // Vertical: the background drifts on both axes. The choice is recorded before
        // dismissing, so anything reacting to the dismissal sees it.
        AppState.verticalScroll = true;
        CubeWallpaperSetting.popupWindow.dismiss();
    }
}
