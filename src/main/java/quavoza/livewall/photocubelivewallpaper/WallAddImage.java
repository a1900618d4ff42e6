/*
 * Lets the user fill six picture slots, stored as Base64 strings under img1 to img6 in the default
 * shared preferences. A tap on a slot records its key and ImageView, then opens a source dialog. A
 * gallery pick (request 1) or a camera capture into AppState.tempFile (request 2) leads to the
 * CropPhoto screen (request 3). When that returns, the bitmap it left in AppState.cachedBitmap is
 * encoded under the recorded key and shown in the recorded view. selectedKey and targetView are
 * the only link between the tap and the crop result, so they are saved across recreation.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.LayoutRipple;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WallAddImage extends Activity implements View.OnClickListener {
    /**
     * One view per slot, each filled from its own preference key; targetView points at whichever
     * slot was tapped last.
     */
    private ImageView slot1View;
    private ImageView slot2View;
    private ImageView slot3View;
    private ImageView slot4View;
    private ImageView slot5View;
    private ImageView slot6View;
    private ImageView targetView;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private InterstitialAd interstitialAd;
    int actionPending = 0;
    /**
     * Preference key of the slot waiting for a crop result; it stays empty until a slot is tapped.
     */
    private String selectedKey = "";

    /**
     * Any failure here is swallowed, which can leave interstitialAd null; onBackPressed has its
     * own catch for that case.
     */
    private void loadInterstitialAd() {
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.full));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }

    }

    /**
     * Posting defers RippleRunnable to the view's message queue instead of running it during
     * onCreate.
     */
    private void initRipple(LayoutRipple layoutRipple) {
        layoutRipple.post(new RippleRunnable(this, layoutRipple));
    }

    /**
     * prefs has to be set here before loadSlotImages or onActivityResult read or write slot
     * strings.
     */
    private void initPreferences() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        TextView headerTextView = (TextView) findViewById(R.id.tvHeaderForAddImg);
        BitmapCodec.applyRobotoFont(this, headerTextView);
    }

    final void loadSlotImages() {
        slot1View = (ImageView) findViewById(R.id.ivImg1ForAddImg);
        slot2View = (ImageView) findViewById(R.id.ivImg2ForAddImg);
        slot3View = (ImageView) findViewById(R.id.ivImg3ForAddImg);
        slot4View = (ImageView) findViewById(R.id.ivImg4ForAddImg);
        slot5View = (ImageView) findViewById(R.id.ivImg5ForAddImg);
        slot6View = (ImageView) findViewById(R.id.ivImg6ForAddImg);
        slot1View.setImageBitmap(BitmapCodec.decodeBase64(prefs.getString("img1", "")));
        slot2View.setImageBitmap(BitmapCodec.decodeBase64(prefs.getString("img2", "")));
        slot3View.setImageBitmap(BitmapCodec.decodeBase64(prefs.getString("img3", "")));
        slot4View.setImageBitmap(BitmapCodec.decodeBase64(prefs.getString("img4", "")));
        slot5View.setImageBitmap(BitmapCodec.decodeBase64(prefs.getString("img5", "")));
        slot6View.setImageBitmap(BitmapCodec.decodeBase64(prefs.getString("img6", "")));
    }

    /**
     * All six ripples share this activity as their click listener, and onClick tells them apart by
     * view id.
     */
    final void setupSlotClicks() {
        initRipple((LayoutRipple) findViewById(R.id.rippleAddImg1ForAddImg));
        findViewById(R.id.rippleAddImg1ForAddImg).setOnClickListener(this);
        initRipple((LayoutRipple) findViewById(R.id.rippleAddImg2ForAddImg));
        findViewById(R.id.rippleAddImg2ForAddImg).setOnClickListener(this);
        initRipple((LayoutRipple) findViewById(R.id.rippleAddImg3ForAddImg));
        findViewById(R.id.rippleAddImg3ForAddImg).setOnClickListener(this);
        initRipple((LayoutRipple) findViewById(R.id.rippleAddImg4ForAddImg));
        findViewById(R.id.rippleAddImg4ForAddImg).setOnClickListener(this);
        initRipple((LayoutRipple) findViewById(R.id.rippleAddImg5ForAddImg));
        findViewById(R.id.rippleAddImg5ForAddImg).setOnClickListener(this);
        initRipple((LayoutRipple) findViewById(R.id.rippleAddImg6ForAddImg));
        findViewById(R.id.rippleAddImg6ForAddImg).setOnClickListener(this);
    }

    private void showSourceDialog() {
        final CharSequence[] sourceOptions = {"Gallery", "Camera", "Cancel"};
        AlertDialog.Builder sourceDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        sourceDialog.setTitle("Choose Action");
        sourceDialog.setItems(sourceOptions, new SourceDialogListener(this, sourceOptions));
        sourceDialog.show();
    }

    /**
     * The camera app writes the full image to AppState.tempFile through the output extra, so case
     * 2 of onActivityResult reads nothing from the returned intent.
     */
    final void launchCamera() {
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        cameraIntent.putExtra("output", Uri.fromFile(AppState.tempFile));
        startActivityForResult(cameraIntent, 2);
    }

    /**
     * Request code 1; the URI of the picked row comes back in the result data.
     */
    final void pickFromGallery() {
        Intent galleryIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, 1);
    }

    /**
     * Cancelled or failed results are ignored entirely.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // The "_data" column gives the file path on disk. Both the path and the URI
                    // are left in AppState for the crop screen.
                    Uri selectedUri = data.getData();
                    String[] projection = {"_data"};
                    Cursor cursor = getContentResolver().query(selectedUri, projection, null, null, null);
                    cursor.moveToFirst();
                    AppState.imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                    cursor.close();
                    AppState.imageUri = selectedUri;

                    Intent cropIntent = new Intent(this, CropPhoto.class);
                    // squareCrop and the two extras configure CropPhoto; the gallery and camera
                    // branches differ only in the camera extra's value.
                    AppState.squareCrop = true;
                    cropIntent.putExtra("isFromMain", true);
                    cropIntent.putExtra("camera", "gallery");
                    startActivityForResult(cropIntent, 3);
                }
                break;

                case 2: {
                    Intent cameraIntent = new Intent(this, CropPhoto.class);
                    AppState.squareCrop = true;
                    cameraIntent.putExtra("isFromMain", true);
                    cameraIntent.putExtra("camera", "cameraimage");
                    startActivityForResult(cameraIntent, 3);
                }
                break;

                case 3: {
                    // A crop result with no cached bitmap changes nothing, either in storage or on
                    // screen.
                    if (AppState.cachedBitmap != null) {
                        Bitmap croppedBitmap = AppState.cachedBitmap;
                        editor = prefs.edit();
                        // Only the six known keys are written. The same bitmap is shown in
                        // targetView at once rather than being reloaded from preferences.
                        if (selectedKey.equals("img1")) {
                            editor.putString("img1", BitmapCodec.encodeBase64(croppedBitmap));
                        } else if (selectedKey.equals("img2")) {
                            editor.putString("img2", BitmapCodec.encodeBase64(croppedBitmap));
                        } else if (selectedKey.equals("img3")) {
                            editor.putString("img3", BitmapCodec.encodeBase64(croppedBitmap));
                        } else if (selectedKey.equals("img4")) {
                            editor.putString("img4", BitmapCodec.encodeBase64(croppedBitmap));
                        } else if (selectedKey.equals("img5")) {
                            editor.putString("img5", BitmapCodec.encodeBase64(croppedBitmap));
                        } else if (selectedKey.equals("img6")) {
                            editor.putString("img6", BitmapCodec.encodeBase64(croppedBitmap));
                        }
                        // commit writes synchronously, so the string is stored before the view is
                        // updated.
                        editor.commit();
                        targetView.setImageBitmap(croppedBitmap);
                    }
                }
                break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * If ad setup failed, the isLoaded call throws and is caught here, so back still closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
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
        // Taps on views other than the six slot ripples fall to the default branch and open
        // nothing.
        actionPending = 1;
        switch (v.getId()) {
            case R.id.rippleAddImg1ForAddImg:
                selectedKey = "img1";
                targetView = slot1View;
                showSourceDialog();
                break;
            case R.id.rippleAddImg2ForAddImg:
                selectedKey = "img2";
                targetView = slot2View;
                showSourceDialog();
                break;
            case R.id.rippleAddImg3ForAddImg:
                selectedKey = "img3";
                targetView = slot3View;
                showSourceDialog();
                break;
            case R.id.rippleAddImg4ForAddImg:
                selectedKey = "img4";
                targetView = slot4View;
                showSourceDialog();
                break;
            case R.id.rippleAddImg5ForAddImg:
                selectedKey = "img5";
                targetView = slot5View;
                showSourceDialog();
                break;
            case R.id.rippleAddImg6ForAddImg:
                selectedKey = "img6";
                targetView = slot6View;
                showSourceDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The chosen slot outlives a recreation of this screen while the source or crop screen is in
     * front, so the crop still lands in it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("selectedKey", selectedKey);
        // The id is saved because the ImageView object does not survive recreation; NO_ID records
        // that no slot was chosen.
        outState.putInt("targetView", targetView == null ? View.NO_ID : targetView.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.add_img1);
        if (savedInstanceState != null) {
            selectedKey = savedInstanceState.getString("selectedKey", "");
            // Looking the id up after setContentView gives the same view that findViewById later
            // returns for the slot fields, so a crop result still updates the visible slot. NO_ID
            // gives null.
            targetView = (ImageView) findViewById(savedInstanceState.getInt("targetView"));
        }
        loadInterstitialAd();
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(adRequest);
        } catch (Exception e) {
        }
        // The camera temp file goes to external storage when that is mounted, and to the app's
        // private files directory otherwise.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            AppState.tempFile = new File(Environment.getExternalStorageDirectory(), AppState.tempFileName);
        } else {
            AppState.tempFile = new File(getFilesDir(), AppState.tempFileName);
        }
        initPreferences();
        // isupdate defaults to true, so on a fresh install the update thread starts and this
        // method neither loads slot images nor attaches slot clicks itself. Only a stored false
        // takes the direct path.
        if (prefs.getBoolean("isupdate", true)) {
            Thread updateThread = new Thread(new UpdateCheckRunnable(this));
            updateThread.start();
        } else {
            loadSlotImages();
            setupSlotClicks();
        }
    }
}
