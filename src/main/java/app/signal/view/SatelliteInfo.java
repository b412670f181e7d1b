/*
 * Mutable holder for one satellite's prn, used flag, elevation, azimuth and snr.
 */
package app.signal.view;

public class SatelliteInfo {
    public int prn;
    public boolean used;
    public float elevation;
    public float azimuth;
    public float snr;
}
