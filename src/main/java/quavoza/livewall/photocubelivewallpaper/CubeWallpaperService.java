/*
 * Live wallpaper service that creates a new CubeWallpaperEngine, given this service, for each
 * engine the system asks for.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;

import lib.wallpaper.service.base.BaseWallpaperService;

public class CubeWallpaperService extends BaseWallpaperService
{
  SensorManager sensorManager;

  @Override
  public WallpaperService.Engine onCreateEngine()
  {
    return new CubeWallpaperEngine(this);
  }
}
