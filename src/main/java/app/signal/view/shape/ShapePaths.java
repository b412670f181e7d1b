/*
 * Builds android.graphics.Path outlines by placing vertices on two alternating radii and joining
 * them with straight lines.
 */
package app.signal.view.shape;

import android.graphics.Path;

/**
 * Outlines for the compass drawings.
 */
public class ShapePaths {

    /**
     * A closed star around (cx, cy): points tips on the outer radius with notches on the inner one
     * between them, the first tip straight up. An inner radius of 0 gives spokes from the centre.
     */
    public Path star(float cx, float cy, float outer, float inner, int points) {
        Path path = new Path();
        // With points 0 the loop does not run and the path only gets closed.
        for (int i = 0; i < 2 * points; i++) {
            // Each vertex lies half a point further round: with 5 points the step is 36°, and the
            // -90° start puts vertex 0 above the centre, since screen y grows downward.
            double angle = Math.PI * i / points - Math.PI / 2;
            float radius = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
