/*
 * Finds the most recently modified file in one external storage folder, copies it into the media
 * store to get a content URI, and sends that URI through an ACTION_SEND chooser. Any failure along
 * the way ends in a toast.
 */
package dish.guide.ar.app.sky.scene.overlay.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.ArShow.main.MainActivity_Ar;

import java.io.File;

/**
 * "Share" in the screenshot dialog: hands the newest saved screenshot to a share chooser, through
 * the media store so that the receiving app may read it.
 */
public class ShareClickListener implements DialogInterface.OnClickListener {
    private final MainActivity_Ar activity;

    public ShareClickListener(MainActivity_Ar activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // listFiles returns null when the folder is missing or unreadable, and the loop then
        // treats it as empty.
        File[] shots = new File(Environment.getExternalStorageDirectory(), "PhysicsSketchpad").listFiles();
        File newest = null;
        for (File shot : shots == null ? new File[0] : shots) {
            // Strictly greater keeps the first-listed of files with equal times.
            if (newest == null || shot.lastModified() > newest.lastModified()) {
                newest = shot;
            }
        }
        String uri = null;
        try {
            // With no files, newest is null, this line throws, and the catch leaves uri null so
            // the toast shows.
            uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), newest.getAbsolutePath(), newest.getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri == null) {
            Toast.makeText(activity, "The screenshot could not be shared", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        // The type is JPEG whatever the file's format.
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        activity.startActivity(Intent.createChooser(share, "Share"));
    }
}
