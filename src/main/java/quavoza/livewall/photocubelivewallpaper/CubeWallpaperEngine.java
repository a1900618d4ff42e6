/*
 * Wallpaper engine that owns one CubeRenderer, gives it the service's base context and forwards
 * every touch event to it. On create it enables touch events and registers for accelerometer
 * updates at game rate through the service's sensorManager field. On destroy it unregisters,
 * releases the renderer, drops the reference and turns touch events off. The sensor and preference
 * callbacks are empty.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import a.a.a.a.j;

class CubeWallpaperEngine extends j implements
        SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener {

    CubeRenderer renderer = new CubeRenderer();
    final CubeWallpaperService service;

    public CubeWallpaperEngine(CubeWallpaperService cubeWallpaperService) {
        super(cubeWallpaperService);

        service = cubeWallpaperService;
        // Set before the renderer is used, since surface creation loads textures through this
        // context.
        renderer.setContext(cubeWallpaperService.getBaseContext());
        a(renderer);
        a(1);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);

        setTouchEventsEnabled(true);

        // The manager is stored on the service, and onDestroy unregisters through that same field.
        service.sensorManager = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
        service.sensorManager.registerListener(this, service.sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);

    }

    @Override
    public void onDestroy() {
        service.sensorManager.unregisterListener(this);
        if (renderer != null) {
            renderer.release();
        }
        renderer = null;
        setTouchEventsEnabled(false);
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key) {
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // The superclass handles the event first, then the renderer updates rotation from it.
        super.onTouchEvent(event);

        renderer.onTouch(event);
    }

}
