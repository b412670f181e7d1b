// Stand-in for Play services' IOnMapReadyCallback wrapper: hands the map to an OnMapReadyCallback.
package d.e.b.a.h;

public class k {
    private final e_2 callback;

    public k(e_2 callback) {
        this.callback = callback;
    }

    public void onMapReady(b_2 map) {
        callback.i(map);
    }
}
