// Stand-in for Play services' OnMapReadyCallback: i = onMapReady.
package d.e.b.a.h;

public interface e_2 {
    void i(b_2 map);
}
