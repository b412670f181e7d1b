/*
 * Measures the launched screen's decor view at exactly 1080 × 1920 pixels, lays it out at that
 * size, then draws it into a bitmap of the same size, in that order, since drawing uses the bounds
 * that layout set. NATIVE graphics mode makes the canvas produce real pixels, so the saved PNG
 * shows the rendered screen.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the app's launcher activity under Robolectric and saves
 * a picture of its screen to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenPicture {
    @Test
    public void start() throws Exception {
        View screen = HomeActivityTest.launch().getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory; making it absolute lets the printed line
        // name the written file.
        File file = new File("target/home.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returns false on failure, which fails the test; PNG is lossless, so the
            // quality of 100 has no effect.
            assertTrue(picture.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Home screen picture: " + file);
    }
}
