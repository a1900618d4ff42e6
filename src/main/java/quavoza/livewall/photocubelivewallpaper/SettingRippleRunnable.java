package quavoza.livewall.photocubelivewallpaper;

import android.graphics.Color;
import android.view.View;

import com.gc.materialdesign.views.LayoutRipple;
import com.nineoldandroids.view.ViewHelper;

/**
 * Sets up a settings-screen ripple layout the same way as RippleRunnable: origin centered on the
 * first child, speed 30, and a different color at the same 0x5A alpha.
 */
class SettingRippleRunnable implements Runnable {
    final CubeWallpaperSetting setting;
    private final LayoutRipple ripple;

    SettingRippleRunnable(CubeWallpaperSetting cubeWallpaperSetting,
            LayoutRipple layoutRipple) {
        setting = cubeWallpaperSetting;
        ripple = layoutRipple;
    }

    public void run() {
        View childAt = ripple.getChildAt(0);

        // Needs the child to be laid out; before that width and height are zero and the origin
        // falls on the child's top-left corner.
        ripple.setxRippleOrigin(ViewHelper.getX(childAt)
                + (childAt.getWidth() / 2));
        ripple.setyRippleOrigin(ViewHelper.getY(childAt)
                + (childAt.getHeight() / 2));
        ripple.setRippleColor(Color.parseColor("#5A009688"));
        ripple.setRippleSpeed(30);
    }
}
