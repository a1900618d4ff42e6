package quavoza.livewall.photocubelivewallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Supplies the gallery activity's backgroundResIds as one image per item and highlights the item
 * at the activity's selectedIndex. Count, items and highlight are read from the activity on each
 * call, so changing them and notifying the adapter refreshes the grid.
 */
class GalleryAdapter extends BaseAdapter {
	final WallGalleryActivity activity;

	/**
	 * The context argument is not stored; the inflater and resources come from the activity.
	 */
	public GalleryAdapter(WallGalleryActivity galleryActivity,
			Context context) {
		activity = galleryActivity;
	}

	@Override
	public int getCount() {
		return activity.backgroundResIds.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.backgroundResIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		GalleryViewHolder holder;
		// A recycled view brings its holder along, skipping inflation and the findViewById lookup.
		if (convertView == null) {
			holder = new GalleryViewHolder();
			view = activity.getLayoutInflater().inflate(R.layout.gallery_item,
					null);
			holder.image = (ImageView) view.findViewById(R.id.imgGalleryItem);
			view.setTag(holder);
		} else {
			holder = (GalleryViewHolder) convertView.getTag();
			view = convertView;
		}
		// Both highlight branches set the background because a recycled view may still carry the
		// previous highlight.
		holder.image.setImageResource(activity.backgroundResIds[position]);
		if (activity.selectedIndex == position) {
			// Highlight current imageview clicked on
			holder.image.setBackgroundColor(activity.getResources().getColor(
					R.color.AliceBlue));
		} else {
			// Remove highlight
			holder.image.setBackgroundColor(Color.TRANSPARENT);
		}
		return view;
	}
}
