package quavoza.livewall.photocubelivewallpaper;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * Static state shared across screens; it lasts as long as the process.
 */
public class AppState {
    public static File tempFile;
    public static String tempFileName = "tmp.png";

    public static boolean squareCrop = true;
    public static String imageSource;
    public static String imagePath;
    public static Uri imageUri;
    public static Bitmap cachedBitmap;
    /**
     * Set by the orientation popup: false from Horizontal, true from Vertical.
     */
    public static boolean verticalScroll = false;
}
