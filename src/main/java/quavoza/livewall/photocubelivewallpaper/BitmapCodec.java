/*
 * Converts bitmaps to and from Base64 text so images can be stored as strings in shared
 * preferences, decodes drawable resources without letting exceptions escape, and applies a bundled
 * font to a text view.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Base64;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

public class BitmapCodec {
    // Base64 encode a bitmap for storing in preferences
    public static String encodeBase64(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100 still keeps no alpha channel, so transparent pixels come back opaque
        // after decoding.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    // Decode a base64 bitmap after loading from preferences
    public static Bitmap decodeBase64(String s) {
        byte[] decoded = Base64.decode(s, Base64.DEFAULT);
        // Returns null when the bytes are not a decodable image; malformed Base64 text makes
        // Base64.decode throw IllegalArgumentException first.
        return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
    }

    // Decode a drawable resource, returning null on failure
    public static Bitmap decodeResource(int resId, Context activity) {
        Bitmap bmp = null;
        try {
            // Any exception is swallowed, so callers see only null and must check for it.
            bmp = BitmapFactory.decodeResource(activity.getResources(), resId);
        } catch (Exception e) {
        }
        return bmp;
    }

    public static void applyRobotoFont(Context context, TextView tv) {
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                "fonts/ROBOTO-MEDIUM.TTF");
        tv.setTypeface(font);
    }

}
