/*
 * Once, at class load, this builds a list-side Satellite for each AR catalog entry, stores it at
 * the index equal to its id, and formats its longitude as a position label.
 */
package lib.tracker.sky.ar.view.data.sat.catalog;

import java.util.Locale;

/**
 * A satellite as the satellite list shows it: its catalog index, name and orbital position, and
 * whether it is ticked.
 */
public class Satellite {
    /** The AR catalog, with each id its index there. */
    public static final Satellite[] SATELLITES = new Satellite[dish.guide.ar.app.sky.scene.overlay.main.Satellite.catalog.length];

    static {
        for (dish.guide.ar.app.sky.scene.overlay.main.Satellite sat : dish.guide.ar.app.sky.scene.overlay.main.Satellite.catalog) {
            // Ids must be distinct and lie within 0 to catalog length minus 1; otherwise entries
            // overwrite each other or the store throws. Locale.ENGLISH keeps the decimal point, so
            // a longitude of -5 gives "5.0°W".
            SATELLITES[sat.id] = new Satellite(sat.id, sat.name, String.format(Locale.ENGLISH, "%.1f°%s",
                    Math.abs(sat.longitude), sat.longitude < 0 ? "W" : "E"));
        }
    }

    public int id;
    public String name;
    /** The orbital position, e.g. "19.2°E". */
    public String details;
    public boolean checked;

    public Satellite(int id, String name, String details) {
        this.id = id;
        this.name = name;
        this.details = details;
    }
}
