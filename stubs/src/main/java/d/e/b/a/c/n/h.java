// Stand-in for Play services' Result: the marker type of call results.
package d.e.b.a.c.n;

public interface h {
}
