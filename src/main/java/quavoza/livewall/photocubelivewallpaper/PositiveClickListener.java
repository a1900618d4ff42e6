package quavoza.livewall.photocubelivewallpaper;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final CubeWallpaperSetting setting;

    PositiveClickListener(CubeWallpaperSetting cubeWallpaperSetting) {
        setting = cubeWallpaperSetting;
    }

    public void onClick(View view) {
        // The choice is recorded before dismissing, so anything reacting to the dismissal sees it.
        AppState.isConfirmed = true;
        CubeWallpaperSetting.popupWindow.dismiss();
    }
}
