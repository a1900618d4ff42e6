/*
 * Screen with three seek bars: one for the cube size and one each for the x and y sizes. It shows
 * the values stored in default shared preferences. After the bars are set, CubeSizeListener,
 * XSizeListener and YSizeListener, each given this activity, handle changes to them.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CubeControl extends Activity
{
  SharedPreferences.Editor editor;
  SharedPreferences prefs;
  SeekBar sbCubeSize;
  private SeekBar sbXSize;
  private SeekBar sbYSize;

  private void bindListeners()
  {
    this.sbCubeSize.setOnSeekBarChangeListener(new CubeSizeListener(this));
    this.sbXSize.setOnSeekBarChangeListener(new XSizeListener(this));
    this.sbYSize.setOnSeekBarChangeListener(new YSizeListener(this));
  }

  private void initPreferences()
  {
    this.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    TextView headerText = (TextView)findViewById(R.id.tvHeaderForCubeControl);
    BitmapCodec.applyRobotoFont(this, headerText);
  }

  private void initSeekBars()
  {
    this.sbCubeSize = ((SeekBar)findViewById(R.id.sbCubeSizeForCubeControl));
    this.sbXSize = ((SeekBar)findViewById(R.id.sbXSizeForCubeControl));
    this.sbYSize = ((SeekBar)findViewById(R.id.sbYSizeForCubeControl));
    // the stored cube value runs opposite to the seek bar progress
    int cube = this.prefs.getInt("cube", 8);
    // Stored cube values 5 to 13 map to progress 18 minus the value, so the default 8 shows as 10.
    // Any other stored value leaves the bar at the progress set in the layout.
    if (cube == 5)
    {
      this.sbCubeSize.setProgress(13);
    }
    else if (cube == 6)
    {
      this.sbCubeSize.setProgress(12);
    }
    else if (cube == 7)
    {
      this.sbCubeSize.setProgress(11);
    }
    else if (cube == 8)
    {
      this.sbCubeSize.setProgress(10);
    }
    else if (cube == 9)
    {
      this.sbCubeSize.setProgress(9);
    }
    else if (cube == 10)
    {
      this.sbCubeSize.setProgress(8);
    }
    else if (cube == 11)
    {
      this.sbCubeSize.setProgress(7);
    }
    else if (cube == 12)
    {
      this.sbCubeSize.setProgress(6);
    }
    else if (cube == 13)
    {
      this.sbCubeSize.setProgress(5);
    }
    // The x and y sizes are stored as the progress itself, with 1 used when nothing is stored.
    this.sbXSize.setProgress(this.prefs.getInt("xsize", 1));
    this.sbYSize.setProgress(this.prefs.getInt("ysize", 1));
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.cube_control);
    try
    {
      AdRequest adRequest = new AdRequest.Builder().build();
      AdView adView = (AdView)findViewById(R.id.adView);
      adView.loadAd(adRequest);
    }
    catch (Exception ignored)
    {
    }
    // The order matters. initSeekBars reads this.prefs, which stays null until initPreferences
    // runs. Binding the listeners last means setting the stored progress does not reach them.
    initPreferences();
    initSeekBars();
    bindListeners();
  }
}
