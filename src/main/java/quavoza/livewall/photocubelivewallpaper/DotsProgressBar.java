/*
 * View that draws a centred row of dotCount circles, painting the one at activeDot black and the
 * rest in the inactive colour. Each constructor sets up both paints and then starts the animation.
 * Starting sets activeDot to -1, which matches no dot, and posts DotsAnimator on the view's
 * Handler.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View
{
  private int mViewHeight;
  private float dotRadius;
  private int mViewWidth;
  private Paint mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint mInactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  Handler handler = new Handler();
  int activeDot = 0;
  private int dotSpacing = 7;
  int dotCount = 6;
  int animationStep = 1;
  Runnable runner = new DotsAnimator(this);

  public DotsProgressBar(Context context)
  {
    super(context);
    initPaints(context);
  }

  public DotsProgressBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initPaints(context);
  }

  public DotsProgressBar(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initPaints(context);
  }

  private void initPaints(Context context)
  {
    this.dotRadius = 8.0F;
    this.mActivePaint.setStyle(Paint.Style.FILL);
    this.mActivePaint.setColor(Color.parseColor("#000000"));
    this.mInactivePaint.setStyle(Paint.Style.FILL);
    this.mInactivePaint.setColor(Color.parseColor("#F0E8D0"));
    startAnimation();
  }

  public void startAnimation()
  {
    this.activeDot = -1;
    // Pending runners are removed first, so repeated calls leave only one queued runner.
    this.handler.removeCallbacks(this.runner);
    this.handler.post(this.runner);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // center the row of dots horizontally
    float x = (this.mViewWidth - 2.0F * this.dotCount * this.dotRadius - (-1 + this.dotCount) * this.dotSpacing) / 2.0F;
    // Integer division: a height of 16 gives y = 8.
    float y = this.mViewHeight / 2;
    for (int i = 0; i < this.dotCount; i++)
    {
      if (i == this.activeDot)
        canvas.drawCircle(x, y, this.dotRadius, this.mActivePaint);
      else
        canvas.drawCircle(x, y, this.dotRadius, this.mInactivePaint);
      // Each step moves one diameter plus one gap, which is 23 with the defaults.
      x += 2.0F * this.dotRadius + this.dotSpacing;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    this.mViewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
    // The height ignores heightMeasureSpec and is one diameter plus vertical padding: (int) 8 × 2
    // = 16 with no padding. The width is taken from the spec size whatever its mode.
    this.mViewHeight = (int)this.dotRadius * 2 + getPaddingBottom() + getPaddingTop();
    setMeasuredDimension(this.mViewWidth, this.mViewHeight);
  }

  public void setDotsCount(int count)
  {
    // The new count is used from the next onDraw on.
    this.dotCount = count;
  }
}
