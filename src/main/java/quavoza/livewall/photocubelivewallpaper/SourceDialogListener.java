package quavoza.livewall.photocubelivewallpaper;

import android.content.DialogInterface;

/**
 * Handles the image source dialog by matching the chosen label, starting gallery picking, camera
 * capture, or dismissing.
 */
class SourceDialogListener implements DialogInterface.OnClickListener {
    private final CharSequence[] items;

    final WallAddImage activity;

    SourceDialogListener(WallAddImage addImage, CharSequence[] options) {
        activity = addImage;
        items = options;
    }

    public void onClick(DialogInterface dialog, int item) {
        // Matching is by exact text, so these strings must equal the dialog's labels; any other
        // label does nothing.
        if (items[item].equals("Gallery")) {
            activity.pickFromGallery();
        } else if (items[item].equals("Camera")) {
            activity.launchCamera();
        } else if (items[item].equals("Cancel"))
            dialog.dismiss();
    }
}
