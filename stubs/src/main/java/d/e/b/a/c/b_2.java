// Stand-in for Play services' ConnectionResult: the error code (b).
package d.e.b.a.c;

public final class b_2 {
    /** mStatusCode */
    public final int b;

    public b_2(int statusCode) {
        b = statusCode;
    }
}
