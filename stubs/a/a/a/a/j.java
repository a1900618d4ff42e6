// Stand-in for the GL wallpaper library's engine. There is no EGL here, so it hands its renderer
// a GL10 that draws nothing, and drives it as the library would: the surface calls from the
// engine's own, and in continuous mode (1) a frame on the main looper about every 16 ms while the
// wallpaper is visible.
package a.a.a.a;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class j extends WallpaperService.Engine {
    /**
     * Any GL10 method with a primitive return type throws NullPointerException through this proxy,
     * unlike a real GL10.
     */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> null);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        public void run() {
            renderer.onDrawFrame(gl);
            if (renderMode == 1)
                handler.postDelayed(this, 16);
        }
    };
    private k renderer;
    private int renderMode;

    public j(WallpaperService service) {
        service.super();
    }

    public void a(k renderer) {
        this.renderer = renderer;
    }

    public void a(int renderMode) {
        this.renderMode = renderMode;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        renderer.onSurfaceCreated(gl, null);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        renderer.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        handler.removeCallbacks(frame);
        if (visible)
            handler.post(frame);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(frame);
        super.onDestroy();
    }
}
