/*
 * Saves the y speed seek bar's position as the "ysize" preference on release; the renderer negates
 * it each frame, e.g. progress 3 changes rotationY by -3 degrees per frame.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.widget.SeekBar;

class YSizeListener implements SeekBar.OnSeekBarChangeListener {
    final CubeControl control;

    YSizeListener(CubeControl cubeControl) {
        control = cubeControl;
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {

        int progress = seekBar.getProgress();
        control.editor = control.prefs.edit();
        control.editor.putInt("ysize", progress);
        control.editor.commit();

    }
}
