package quavoza.livewall.photocubelivewallpaper;

/**
 * Moves the progress bar's highlighted dot back and forth, redrawing and reposting itself through
 * the bar's handler every 300 ms.
 */
class DotsAnimator implements Runnable {
    final DotsProgressBar bar;

    DotsAnimator(DotsProgressBar dotsProgressBar) {
        bar = dotsProgressBar;
    }

    public void run() {
        bar.activeDot = (bar.activeDot + bar.animationStep);
        // Bounces at both ends, e.g. with 4 dots the index runs 0,1,2,3,2,1,0,1.
        if (bar.activeDot < 0) {
            bar.activeDot = 1;
            bar.animationStep = 1;
        } else if (bar.activeDot > bar.dotCount - 1) {
            // With only one dot the index stays at 0.
            if (bar.dotCount - 2 >= 0) {
                bar.activeDot = (bar.dotCount - 2);
                bar.animationStep = -1;
            } else {
                bar.activeDot = 0;
                bar.animationStep = 1;
            }
        }
        bar.invalidate();
        bar.handler.postDelayed(bar.runner, 300L);
    }
}
