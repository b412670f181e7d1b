/*
 * Ties the static camera to this view's surface through the holder callback: surfaceCreated opens
 * the camera and starts the preview, and surfaceDestroyed stops and releases it. The static
 * release clears the field in both the failure and the teardown path.
 */
package dish.guide.ar.app.sky.scene.overlay.main;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The back camera's live picture, the background of the AR view. The camera is opened while the
 * surface exists and released when it goes.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Static, so every instance and other classes share one camera handle.
     */
    public static Camera camera;

    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // With no back camera, open returns null; setPreviewDisplay then throws inside the
            // try, and release finds nothing to close.
            camera = Camera.open();
            // The display must be attached before startPreview.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // No camera, or no permission to use it: the sky is drawn over a blank background.
            Log.w("CameraPreview", "No camera preview", e);
            release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private static void release() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.release();
            } catch (RuntimeException e) {
                // Already released by the activity.
            }
            // Cleared outside the try, so later release calls do nothing.
            camera = null;
        }
    }
}
