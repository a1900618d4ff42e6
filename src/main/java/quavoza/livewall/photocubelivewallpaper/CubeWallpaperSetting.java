/*
 * Main settings screen. Each row opens another screen or action, and setAsWallpaper sends the user
 * to the system live wallpaper picker for CubeWallpaperService. The background row runs a chain of
 * two results. The system image picker returns a URI under request 1; that URI is stored in
 * AppState and passed on to CropPhoto. CropPhoto then answers under request 3 through
 * AppState.cachedBitmap, which is encoded with BitmapCodec.encodeBase64 and stored under the
 * preference "bg". Because the hand-off goes through AppState, its fields must be set before the
 * crop intent starts.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.materialdesign.views.LayoutRipple;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class CubeWallpaperSetting extends Activity
  implements View.OnClickListener
{
  /**
   * Static, so the popup last shown by orientation() stays referenced beyond this activity
   * instance until the next call replaces it.
   */
  public static PopupWindow popupWindow;
  SharedPreferences.Editor editor;
  private int mChosenBgId;
  private File mTempPhotoFile;
  private Uri mUriPickedImage;
  private SharedPreferences prefs;
  private LayoutRipple rippleShare;

  private void loadRippleOnViews(LayoutRipple ripple)
  {
    // Posted to the view's message queue, so SettingRippleRunnable runs later on the UI thread
    // rather than inside this call.
    ripple.post(new SettingRippleRunnable(this, ripple));
  }

  private void openAddImageActivity()
  {
    startActivity(new Intent(this, WallAddImage.class));
  }

  private void openCubeControlActivity()
  {
    startActivity(new Intent(this, CubeControl.class));
  }

  private void openGalleryActivity()
  {
    startActivity(new Intent(this, WallGalleryActivity.class));
  }

  /**
   * Each ripple row gets the ripple setup and this activity as its click listener, while the
   * set-as-wallpaper button gets only the listener. Every id has to exist in wallpaper_setting, or
   * findViewById returns null and the chained call throws.
   */
  private void setupClickListeners()
  {
    loadRippleOnViews((LayoutRipple)findViewById(R.id.rippleBgForWallpaperSetting));
    findViewById(R.id.rippleBgForWallpaperSetting).setOnClickListener(this);
    loadRippleOnViews((LayoutRipple)findViewById(R.id.rippleAppBgForWallpaperSetting));
    findViewById(R.id.rippleAppBgForWallpaperSetting).setOnClickListener(this);
    loadRippleOnViews((LayoutRipple)findViewById(R.id.rippleAddCubeImageForWallpaperSetting));
    findViewById(R.id.rippleAddCubeImageForWallpaperSetting).setOnClickListener(this);
    loadRippleOnViews((LayoutRipple)findViewById(R.id.rippleCubeControlForWallpaperSetting));
    findViewById(R.id.rippleCubeControlForWallpaperSetting).setOnClickListener(this);
    loadRippleOnViews((LayoutRipple)findViewById(R.id.rippleBgOrientationForWallpaperSetting));
    findViewById(R.id.rippleBgOrientationForWallpaperSetting).setOnClickListener(this);
    this.rippleShare = ((LayoutRipple)findViewById(R.id.rippleShare));
    loadRippleOnViews(this.rippleShare);
    findViewById(R.id.rippleShare).setOnClickListener(this);
    loadRippleOnViews((LayoutRipple)findViewById(R.id.rippleRateus));
    findViewById(R.id.rippleRateus).setOnClickListener(this);
    findViewById(R.id.btnSetAsWallpaperForWallpaperSetting).setOnClickListener(this);
  }

  private void setupExtra()
  {
  }

  private void AddPhoto()
  {
    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    // Request code 1 routes the picked image to the first case in onActivityResult.
    startActivityForResult(intent, 1);
  }

  private void Rate()
  {
    try
    {
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse("market://details?id=" + getPackageName()));
      startActivity(intent);
    }
    catch (Exception ignored)
    {
    }
  }

  private void Share()
  {
    try
    {
      Intent shareIntent = new Intent();
      shareIntent.setAction("android.intent.action.SEND");
      shareIntent.putExtra("android.intent.extra.SUBJECT", "Take a look at:");
      // The shared text is the tellafriend string followed by the package name, with nothing added
      // between them.
      shareIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.tellafriend) + getPackageName());
      shareIntent.setType("text/plain");
      Intent chooser = Intent.createChooser(shareIntent, "Share using");
      startActivity(chooser);
    }
    catch (Exception ignored)
    {
    }
  }

  public void loadPreferences()
  {
    this.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    TextView headerText = (TextView)findViewById(R.id.tvHeaderForWallpaperSetting);
    BitmapCodec.applyRobotoFont(this, headerText);
  }

  public void orientation()
  {
    // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
    LayoutInflater inflater = (LayoutInflater)getSystemService("layout_inflater");
    View popupView = inflater.inflate(R.layout.popup_addtexthoriverti, null);
    TextView horizontalButton = (TextView)popupView.findViewById(R.id.btnhorizontal);
    TextView verticalButton = (TextView)popupView.findViewById(R.id.btnvertical);
    // true makes the popup focusable.
    popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // A background drawable is set together with setOutsideTouchable; older platform versions need
    // it before a touch outside will dismiss the popup.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setContentView(popupView);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    // Each choice gets its own listener, built with this activity.
    horizontalButton.setOnClickListener(new PositiveClickListener(this));
    verticalButton.setOnClickListener(new NegativeClickListener(this));
  }

  public void setAsWallpaper()
  {
    Intent intent = new Intent();
    // From Jelly Bean on, the intent names CubeWallpaperService directly, so the system opens on
    // this wallpaper. Earlier versions only get the general live wallpaper chooser.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
    {
      intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
      // The component is built from the class's package and canonical name, which therefore have
      // to match the service entry the system knows.
      String packageName = CubeWallpaperService.class.getPackage().getName();
      String className = CubeWallpaperService.class.getCanonicalName();
      intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(packageName, className));
    }
    else
    {
      intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
    }
    // Request code 0 has no case in onActivityResult, so its result only reaches the super call.
    startActivityForResult(intent, 0);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Any other result than RESULT_OK skips everything here, including the super call.
    if (resultCode == RESULT_OK)
    {
      switch (requestCode)
      {
      case 1:
      {
        Uri imageUri = data.getData();
        // "_data" is the MediaStore column holding the file path. The first row of the query is
        // read into AppState.imagePath.
        String[] projection = {"_data"};
        Cursor cursor = getContentResolver().query(imageUri, projection, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(projection[0]);
        AppState.imagePath = cursor.getString(columnIndex);
        cursor.close();
        // CropPhoto decodes from imageUri, so this must be set before the crop intent starts.
        AppState.imageUri = imageUri;
        Intent cropIntent = new Intent(this, CropPhoto.class);
        // CropPhoto reads AppState.squareCrop when it sets up the crop view.
        AppState.squareCrop = false;
        cropIntent.putExtra("isFromMain", true);
        // The value "gallery" is not "cameraimage", so CropPhoto loads the picture from imageUri
        // rather than from the temp file.
        cropIntent.putExtra("camera", "gallery");
        startActivityForResult(cropIntent, 3);
        break;
      }
      case 3:
        // A crop is encoded and committed synchronously under "bg". A null bitmap only shows a
        // toast and leaves the earlier "bg" value in place.
        if (AppState.cachedBitmap != null)
        {
          this.editor = this.prefs.edit();
          this.editor.putString("bg", BitmapCodec.encodeBase64(AppState.cachedBitmap));
          this.editor.commit();
        }
        else
        {
          Toast.makeText(getApplicationContext(), "Bitmap Null", Toast.LENGTH_LONG).show();
        }
        break;
      default:
        break;
      }
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onClick(View view)
  {
    // The background row goes through the pick-and-crop result chain, while the add-image, gallery
    // and cube-control rows open their screens directly.
    switch (view.getId())
    {
    case R.id.rippleAddCubeImageForWallpaperSetting:
      this.mChosenBgId = R.id.rippleAddCubeImageForWallpaperSetting;
      openAddImageActivity();
      break;
    case R.id.rippleBgForWallpaperSetting:
      AddPhoto();
      break;
    case R.id.rippleAppBgForWallpaperSetting:
      this.mChosenBgId = R.id.rippleAppBgForWallpaperSetting;
      openGalleryActivity();
      break;
    case R.id.rippleCubeControlForWallpaperSetting:
      this.mChosenBgId = R.id.rippleCubeControlForWallpaperSetting;
      openCubeControlActivity();
      break;
    case R.id.rippleBgOrientationForWallpaperSetting:
      this.mChosenBgId = R.id.rippleBgOrientationForWallpaperSetting;
      orientation();
      break;
    case R.id.rippleShare:
      Share();
      break;
    case R.id.rippleRateus:
      Rate();
      break;
    case R.id.btnSetAsWallpaperForWallpaperSetting:
      this.mChosenBgId = R.id.btnSetAsWallpaperForWallpaperSetting;
      setAsWallpaper();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.wallpaper_setting);
    // This must run before any result arrives, since case 3 of onActivityResult writes "bg"
    // through this.prefs.
    loadPreferences();
    try
    {
      AdRequest adRequest = new AdRequest.Builder().build();
      AdView adView = (AdView)findViewById(R.id.adView);
      adView.loadAd(adRequest);
    }
    catch (Exception ignored)
    {
    }
    // With external storage mounted the temp file sits at its root; otherwise it goes in
    // app-private storage. Only the path is chosen here: constructing a File creates nothing on
    // disk.
    if ("mounted".equals(Environment.getExternalStorageState()))
      this.mTempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
    else
      this.mTempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
    setupExtra();
    setupClickListeners();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.mUriPickedImage = null;
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }
}
