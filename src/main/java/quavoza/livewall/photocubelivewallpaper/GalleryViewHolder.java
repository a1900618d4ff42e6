package quavoza.livewall.photocubelivewallpaper;

import android.widget.ImageView;

/**
 * Caches a gallery item's image view as its tag so recycled views skip the lookup.
 */
class GalleryViewHolder {
    ImageView image;

}
