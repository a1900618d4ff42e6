package quavoza.livewall.photocubelivewallpaper;

/**
 * Runs on the UI thread once UpdateCheckRunnable has stored the default images, reloading the slot
 * images and then attaching their click handlers.
 */
class DefaultImageCallback implements Runnable {
    final UpdateCheckRunnable task;

    DefaultImageCallback(UpdateCheckRunnable updateCheckRunnable) {
        task = updateCheckRunnable;
    }

    public void run() {
        task.activity.loadSlotImages();
        task.activity.setupSlotClicks();

    }
}
