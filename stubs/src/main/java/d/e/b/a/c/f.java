// Stand-in for Play services' GoogleApiAvailabilityLight: the client library version code (a).
package d.e.b.a.c;

public class f {
    /** GOOGLE_PLAY_SERVICES_VERSION_CODE */
    public static final int a = 12451000;
}
