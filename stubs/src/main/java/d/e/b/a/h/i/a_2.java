// Stand-in for Play services' BitmapDescriptor: the wrapped image.
package d.e.b.a.h.i;

public final class a_2 {
    public final d.e.b.a.d.b_2 image;

    public a_2(d.e.b.a.d.b_2 image) {
        this.image = image;
    }
}
