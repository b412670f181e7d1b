// Stand-in for Play services' LocationServices: the API name and the fused provider (an l0 over the platform LocationManager).
package d.e.b.a.g;

public final class e_2 {
    /** LocationServices.API */
    public static final d.e.b.a.c.n.Api a = new d.e.b.a.c.n.Api("LocationServices.API");
    /** LocationServices.FusedLocationApi */
    public static final a_2 b = new d.e.b.a.f.e.l0();

    private e_2() {
    }
}
