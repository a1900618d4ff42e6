/*
 * Shows the bundled background images in a horizontal Gallery with a large preview, and saves the
 * chosen one as the background. Selecting an item records its position in selectedIndex and shows
 * that drawable in the preview. Pressing the set button decodes the drawable at selectedIndex,
 * encodes it to Base64 and commits it under "bg", the key BackgroundRenderer.loadTexture reads.
 * onCreate binds the views, creates the adapter and preferences, and loads the interstitial before
 * it attaches the listeners.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class WallGalleryActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    // Resource IDs of available backgrounds (drawable folder)
    int[] backgroundResIds = new int[]{R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5,
            R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11,
            R.drawable.bg12, R.drawable.bg13, R.drawable.bg14, R.drawable.bg15
            , R.drawable.back1, R.drawable.back2, R.drawable.back3, R.drawable.back4, R.drawable.back5, R.drawable.back6,
            R.drawable.back7, R.drawable.back8, R.drawable.back9, R.drawable.back10};

    private InterstitialAd interstitialAd;
    /**
     * Defaults to 0, matching setSelection(0), so a press before any selection event saves the
     * first image.
     */
    int selectedIndex;
    Gallery gallery;
    ImageView previewView;
    GalleryAdapter adapter;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private void loadInterstitialAd() {
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.full));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }

    }

    public void bindViews() {
        gallery = (Gallery) findViewById(R.id.gallery);
        previewView = (ImageView) findViewById(R.id.switcher);
    }

    public void setupAdapter() {
        adapter = new GalleryAdapter(this, this);
        gallery.setAdapter(adapter);
        // prefs is created here, so onClick depends on setupAdapter having run first.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    public void setupListeners() {
        gallery.setOnItemSelectedListener(this);
        gallery.setSelection(0);
        findViewById(R.id.btnBackground).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial only if it has finished loading. Exceptions, including those from
        // a failed ad setup, are swallowed, and the screen closes either way.
        try {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        //set selected background
        prefsEditor = prefs.edit();
        // The drawable is decoded and re-encoded on the UI thread on every press, and it replaces
        // any earlier "bg" value.
        Bitmap selectedBackground = BitmapCodec.decodeResource(backgroundResIds[selectedIndex], this);
        prefsEditor.putString("bg", BitmapCodec.encodeBase64(selectedBackground));
        prefsEditor.commit();
        Toast.makeText(getApplicationContext(), "Background Set Successfully !", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gallery_layout);
        bindViews();
        setupAdapter();
        loadInterstitialAd();
        setupListeners();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int index, long id) {
        // Reads the position from the gallery rather than from the index argument; both refer to
        // the newly selected item.
        selectedIndex = gallery.getSelectedItemPosition();
        // Gallery positions index backgroundResIds directly, so the adapter must offer no more
        // items than the 25 entries here.
        previewView.setImageResource(backgroundResIds[selectedIndex]);
        // Refreshes the adapter's item views after each change of selection.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
