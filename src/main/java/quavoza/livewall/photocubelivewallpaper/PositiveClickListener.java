package quavoza.livewall.photocubelivewallpaper;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final CubeWallpaperSetting setting;

    PositiveClickListener(CubeWallpaperSetting cubeWallpaperSetting) {
        setting = cubeWallpaperSetting;
    }

    public void onClick(View view) {
        // Horizontal: the background drifts sideways only. The choice is recorded before
        // dismissing, so anything reacting to the dismissal sees it.
        AppState.verticalScroll = false;
        CubeWallpaperSetting.popupWindow.dismiss();
    }
}
