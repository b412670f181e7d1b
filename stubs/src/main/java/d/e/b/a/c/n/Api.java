// Stand-in for Play services' Api: the name of an API a client is built with.
package d.e.b.a.c.n;

public final class Api {
    public final String name;

    public Api(String name) {
        this.name = name;
    }
}
