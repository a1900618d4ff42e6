package quavoza.livewall.photocubelivewallpaper;

import android.graphics.Color;
import android.view.View;

import com.gc.materialdesign.views.LayoutRipple;
import com.nineoldandroids.view.ViewHelper;

/**
 * Sets up a ripple layout once its first child has a size, centering the ripple origin on that
 * child and setting a translucent white color and speed 30.
 */
class RippleRunnable implements Runnable {
    final WallAddImage activity;
    private final LayoutRipple ripple;

    RippleRunnable(WallAddImage addImage, LayoutRipple layoutRipple) {
        activity = addImage;
        ripple = layoutRipple;
    }

    public void run() {
        View childAt = ripple.getChildAt(0);

        // Child sizes are zero before layout, which would put the origin at the child's top-left
        // corner; halves use integer division, e.g. width 101 gives 50.
        ripple.setxRippleOrigin(ViewHelper.getX(childAt)
                + (childAt.getWidth() / 2));
        ripple.setyRippleOrigin(ViewHelper.getY(childAt)
                + (childAt.getHeight() / 2));
        // In #AARRGGBB form, alpha 0x5A is 90/255, about 35% opacity.
        ripple.setRippleColor(Color.parseColor("#5AFFFFFF"));
        ripple.setRippleSpeed(30);
    }
}
