// Stand-in for MaterialDesign's LayoutRipple: a RelativeLayout that, while pressed, draws a
// circle in the ripple colour from the ripple origin, growing by the ripple speed each frame.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LayoutRipple extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Float xRippleOrigin;
    private Float yRippleOrigin;
    private int rippleSpeed = 10;
    private float radius;

    public LayoutRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setxRippleOrigin(Float xRippleOrigin) {
        this.xRippleOrigin = xRippleOrigin;
    }

    public void setyRippleOrigin(Float yRippleOrigin) {
        this.yRippleOrigin = yRippleOrigin;
    }

    public void setRippleColor(int rippleColor) {
        paint.setColor(rippleColor);
    }

    public void setRippleSpeed(int rippleSpeed) {
        this.rippleSpeed = rippleSpeed;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!isPressed()) {
            radius = 0;
            return;
        }
        radius += rippleSpeed;
        canvas.drawCircle(xRippleOrigin != null ? xRippleOrigin : getWidth() / 2f,
                yRippleOrigin != null ? yRippleOrigin : getHeight() / 2f, radius, paint);
        invalidate();
    }
}
