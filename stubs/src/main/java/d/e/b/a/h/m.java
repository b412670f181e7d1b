// Stand-in for Play services' map listener wrapper: holds a GoogleMap listener (b_2.a_2).
package d.e.b.a.h;

public class m {
    public final b_2.a_2 listener;

    public m(b_2.a_2 listener) {
        this.listener = listener;
    }
}
