// Stand-in for the GL wallpaper library's service base: the system's WallpaperService, whose
// engines are the library's GL engine (a.a.a.a.j).
package lib.wallpaper.service.base;

import android.service.wallpaper.WallpaperService;

public abstract class BaseWallpaperService extends WallpaperService {
}
