/*
 * Runs the wallpaper service's engine against stored settings and checks the cube rotation its
 * renderer draws. Six 8x8 face images and the cube, xsize and ysize values go into default
 * preferences, the engine goes through create, surface and visibility callbacks, and frames are
 * drawn on the main looper for 200 ms. drawnRotation then draws a frame itself, so each read while
 * the cube spins also advances it one step.
 */
package quavoza.livewall.photocubelivewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private CubeWallpaperEngine engine;

    /** Draws one frame on a recording GL and returns the cube's X and Y rotation in it. */
    private float[] drawnRotation() {
        GlRecorder frame = new GlRecorder();
        engine.renderer.onDrawFrame(frame.gl);
        assertTrue(frame.calls.contains("glTranslatef 0.0 0.0 -7.0"));
        assertEquals(7, frame.count("glDrawArrays"));
        float[] rotation = new float[2];
        int axis = 0;
        for (String call : frame.calls) {
            // Only the first two glRotatef calls count, taken as X then Y; the angle is the first
            // argument after the call's name.
            if (call.startsWith("glRotatef") && axis < 2) {
                rotation[axis++] = Float.parseFloat(call.split(" ")[1]);
            }
        }
        return rotation;
    }

    /** Also the README's start command for the wallpaper. */
    @Test
    public void serviceEngineSpinsTheCubeAndADragTurnsIt() {
        CubeWallpaperService service = Robolectric.setupService(CubeWallpaperService.class);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(service).edit();
        for (int face = 1; face <= 6; face++) {
            editor.putString("img" + face, BitmapCodec.encodeBase64(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        }
        editor.putInt("cube", 7).putInt("xsize", 2).putInt("ysize", 3).commit();

        engine = (CubeWallpaperEngine) service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, 320, 480);
        engine.onVisibilityChanged(true);
        // While visible, the engine posts a frame about every 16 ms, so 200 ms gives more than
        // five; going invisible removes the pending frame and freezes the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        engine.onVisibilityChanged(false);

        float[] spun = drawnRotation();
        // Each frame subtracts 2 from X and 3 from Y, so an X of -24 means 12 frames and Y must
        // then be -36.
        float frames = -spun[0] / 2;
        assertTrue(frames > 5);
        assertEquals(-3 * frames, spun[1], 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Idling while invisible draws nothing, so the only change is the one step from this
        // read's own frame.
        assertArrayEquals(new float[]{spun[0] - 2, spun[1] - 3}, drawnRotation(), 0);

        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        engine.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 110, 300, 0));
        // The 10-pixel drag adds 4 to Y on top of two more spin steps; the second identical read
        // shows that frames stop adding spin after the drag.
        float[] turned = {spun[0] - 4, spun[1] - 6 + 4};
        assertArrayEquals(turned, drawnRotation(), 0);
        assertArrayEquals(turned, drawnRotation(), 0);
        System.out.println("Wallpaper drew " + (int) frames + " frames of the cube through CubeRenderer");

        GlRecorder surface = new GlRecorder();
        engine.renderer.onSurfaceCreated(surface.gl, null);
        assertEquals(7, surface.count("glBindTexture"));
        engine.onDestroy();
    }
}
