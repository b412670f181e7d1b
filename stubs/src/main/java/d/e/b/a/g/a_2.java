// Stand-in for Play services' FusedLocationProviderApi: the type l0 implements.
package d.e.b.a.g;

public interface a_2 {
}
