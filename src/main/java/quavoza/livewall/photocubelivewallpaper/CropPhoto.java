/*
 * Screen that loads one picture, lets the user turn it in 90-degree steps, crops it at a fixed
 * aspect ratio and hands the crop back to its caller. onCreate chooses the source. It decodes
 * AppState.imageUri when that is set; when the "camera" extra is "cameraimage" it reads
 * AppState.tempFile instead, replacing any bitmap taken from the URI. Each rotation replaces the
 * working bitmap and reloads the crop view, so turns add up.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class CropPhoto extends Activity
  implements View.OnClickListener
{
  ImageButton backButton;
  Bitmap bitmap;
  ImageButton left;
  ImageButton rightButton;
  ImageButton crop;
  CropImageView cropView;
  int screenHeight;
  int screenWidth;
  Uri uri;
  TextView text;
  Boolean main = false;

  /**
   * Builds a new bitmap through a rotation matrix, with filtering on. A 90-degree turn swaps the
   * sides: a 400x300 bitmap becomes 300x400.
   */
  public Bitmap RotateBitmap(Bitmap source, float degrees)
  {
    Matrix matrix = new Matrix();
    matrix.preRotate(degrees);
    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.back:
      onBackPressed();
      break;
    case R.id.left:
      // Rotates the bitmap that is already shown, so two left presses give 180 degrees in total
      // and four bring it back to the start.
      this.bitmap = RotateBitmap(this.bitmap, -90.0F);
      this.cropView.setImageBitmap(this.bitmap);
      break;
    case R.id.crop:
      // The crop goes back through AppState rather than the result intent. CubeWallpaperSetting
      // reads cachedBitmap after RESULT_OK.
      AppState.cachedBitmap = this.cropView.getCroppedImage();
      setResult(RESULT_OK);
      finish();
      break;
    case R.id.right:
      this.bitmap = RotateBitmap(this.bitmap, 90.0F);
      this.cropView.setImageBitmap(this.bitmap);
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
    setContentView(R.layout.activity_crop_photo);
    try
    {
      AdRequest adRequest = new AdRequest.Builder().build();
      AdView adView = (AdView)findViewById(R.id.adView);
      // Any failure while loading the ad, including a missing adView, is swallowed so the crop
      // screen still opens.
      adView.loadAd(adRequest);
    }
    catch (Exception ignored)
    {
    }
    this.text = ((TextView)findViewById(R.id.text));
    this.backButton = ((ImageButton)findViewById(R.id.back));
    this.crop = ((ImageButton)findViewById(R.id.crop));
    this.rightButton = ((ImageButton)findViewById(R.id.right));
    this.left = ((ImageButton)findViewById(R.id.left));
    this.cropView = ((CropImageView)findViewById(R.id.CropImageView));
    // With the ratio fixed, the setAspectRatio call below locks the frame. Width 10 to height 10
    // gives a square, and 7 to 10 gives a frame narrower than it is tall.
    this.cropView.setFixedAspectRatio(true);
    // CubeWallpaperSetting sets AppState.squareCrop to false before opening this screen from the
    // gallery.
    if (AppState.squareCrop)
      this.cropView.setAspectRatio(10, 10);
    else
      this.cropView.setAspectRatio(7, 10);
    DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
    this.screenWidth = displayMetrics.widthPixels;
    this.screenHeight = displayMetrics.heightPixels;
    this.main = getIntent().getBooleanExtra("isFromMain", false);
    // Each launch overwrites AppState.imageSource, and the gallery path passes "gallery".
    AppState.imageSource = getIntent().getStringExtra("camera");
    String source = AppState.imageSource;
    // A URI left from an earlier pick is decoded here even when the camera branch below also runs.
    // In that case the camera bitmap replaces this one.
    if (AppState.imageUri != null)
    {
      this.uri = AppState.imageUri;
      try
      {
        // Decoded against the screen height, then copied as mutable ARGB_8888. On IOException the
        // bitmap field is left as it was, and a picture that doesn't decode leaves it null.
        this.bitmap = BitmapUtils.decodeUriScaled(getApplicationContext(), this.uri, this.screenHeight);
        if (this.bitmap != null)
          this.bitmap = this.bitmap.copy(Bitmap.Config.ARGB_8888, true);
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    // The camera path decodes against both screen dimensions and passes the result through
    // applyExifRotation before making the mutable copy.
    if (source.equals("cameraimage"))
    {
      this.bitmap = BitmapUtils.decodeFileScaled(AppState.tempFile, this.screenHeight, this.screenWidth);
      this.bitmap = BitmapUtils.applyExifRotation(AppState.tempFile, this.bitmap);
      this.bitmap = this.bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
    // A picture that could not be read leaves nothing to rotate or crop, so the screen closes
    // without a result.
    if (this.bitmap == null)
    {
      finish();
      return;
    }
    // Listeners are attached only after a bitmap exists, so the rotate and crop buttons always
    // have a picture to work on.
    this.cropView.setImageBitmap(this.bitmap);
    this.crop.setOnClickListener(this);
    this.left.setOnClickListener(this);
    this.rightButton.setOnClickListener(this);
    this.backButton.setOnClickListener(this);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }
}
