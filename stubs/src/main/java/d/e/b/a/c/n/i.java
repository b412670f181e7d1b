// Stand-in for Play services' ResultCallback: f = onResult.
package d.e.b.a.c.n;

public interface i {
    void f(h result);
}
