// Stand-in for Play services' Polyline: wraps the map's polyline record.
package d.e.b.a.h.i;

public final class g {
    public final d.e.b.a.h.b_2.PolylineDelegate delegate;

    public g(d.e.b.a.h.b_2.PolylineDelegate delegate) {
        this.delegate = delegate;
    }
}
