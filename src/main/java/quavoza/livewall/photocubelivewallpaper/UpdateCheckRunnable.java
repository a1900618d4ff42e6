package quavoza.livewall.photocubelivewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Resets the six image slots to the bundled drawables img1 to img6: each is decoded,
 * JPEG-compressed, Base64-encoded and saved under the same key in the activity's preferences, with
 * the isupdate flag cleared. After one commit it posts DefaultImageCallback through runOnUiThread,
 * so the slot views are only touched on the UI thread.
 */
class UpdateCheckRunnable implements Runnable {
    final WallAddImage activity;

    UpdateCheckRunnable(WallAddImage addImage) {
        activity = addImage;
    }

    public void run() {

        Bitmap bmp;
        // The editor lives on the activity; all seven values go out in the single commit below.
        activity.editor = activity.prefs.edit();

        // disable flag
        activity.editor.putBoolean("isupdate", false);

        bmp = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.img1);
        activity.editor.putString("img1",
                BitmapCodec.encodeBase64(bmp));

        bmp = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.img2);
        activity.editor.putString("img2",
                BitmapCodec.encodeBase64(bmp));

        bmp = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.img3);
        activity.editor.putString("img3",
                BitmapCodec.encodeBase64(bmp));

        bmp = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.img4);
        activity.editor.putString("img4",
                BitmapCodec.encodeBase64(bmp));

        bmp = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.img5);
        activity.editor.putString("img5",
                BitmapCodec.encodeBase64(bmp));

        bmp = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.img6);
        activity.editor.putString("img6",
                BitmapCodec.encodeBase64(bmp));

        // commit writes synchronously, so the callback reads the new images.
        activity.editor.commit();

        // load the new images on the UI thread
        activity.runOnUiThread(new DefaultImageCallback(this));
    }
}
