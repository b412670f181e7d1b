/*
 * Feeds SkyView steady accelerometer and magnetic readings, then checks its heading, its pitch and
 * the mapping from sky angles to pixels on a 600 by 300 view.
 */
package dish.guide.ar.app.sky.scene.overlay.main.view;

import static org.junit.Assert.assertEquals;

import android.hardware.GeomagneticField;
import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SkyViewTest {

    @Test
    public void projectsAroundTheCameraDirectionFromTrueNorth() {
        SkyView sky = new SkyView(RuntimeEnvironment.getApplication());
        sky.layout(0, 0, 600, 300);
        // Landscape, camera level towards magnetic north: the device's x axis is up, z points south.
        for (int i = 0; i < 60; i++) {
            sky.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[] {9.81f, 0, 0}).build());
            sky.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
                    .setValues(new float[] {-40, 0, -20}).build());
        }
        // The heading is expected to equal the current declination at latitude 0, longitude 0,
        // which is a magnetic heading of 0 turned to true north.
        float declination = new GeomagneticField(0, 0, 0, System.currentTimeMillis()).getDeclination();
        assertEquals(declination, sky.heading, 0.1);
        assertEquals(0, sky.pitch, 0.1);
        // 60 degrees across 600 px: 10 px a degree, from the centre.
        assertEquals(450, sky.screenX(sky.heading + 15), 0.5);
        // heading + 350 is 10° left of the camera, so 300 − 100 = 200.
        assertEquals(200, sky.screenX(sky.heading + 350), 0.5);
        // At 10° above the 150 px centre, 150 − 100 = 50.
        assertEquals(50, sky.screenY(10), 1);
    }
}
