/*
 * Saves the cube size seek bar's position as the "cube" preference when the user lets go, mapping
 * higher progress to a smaller distance. The renderer reads that preference every frame and
 * negates it into its z translation, so a higher setting brings the cube closer.
 */
package quavoza.livewall.photocubelivewallpaper;

import android.widget.SeekBar;

class CubeSizeListener implements SeekBar.OnSeekBarChangeListener {
    final CubeControl control;

    CubeSizeListener(CubeControl cubeControl) {
        control = cubeControl;
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {

        // A fresh editor is stored on the control and committed at the end of this method.
        control.editor = control.prefs.edit();

        int progress = seekBar.getProgress();

        // Progress under 5 is clamped: distance 13 is saved and the bar snaps back to 5.
        if (progress < 5) {
            control.editor.putInt("cube", 13);
            control.sbCubeSize.setProgress(5);
        } else
            switch (progress) {
                // The mapping is cube = 18 - progress, e.g. progress 10 gives 8, the renderer's
                // default. Progress above 13 matches no case, so nothing is written, though the
                // commit still runs.
                case 5:
                    control.editor.putInt("cube", 13);
                    break;
                case 6:
                    control.editor.putInt("cube", 12);
                    break;
                case 7:
                    control.editor.putInt("cube", 11);
                    break;
                case 8:
                    control.editor.putInt("cube", 10);
                    break;
                case 9:
                    control.editor.putInt("cube", 9);
                    break;
                case 10:
                    control.editor.putInt("cube", 8);
                    break;
                case 11:
                    control.editor.putInt("cube", 7);
                    break;
                case 12:
                    control.editor.putInt("cube", 6);
                    break;
                case 13:
                    control.editor.putInt("cube", 5);
                    break;
            }

        control.editor.commit();
    }
}
