// Stand-in for Play services' IObjectWrapper: a wrapped value handed across the (here local) service boundary.
package d.e.b.a.d;

public interface b_2 {
    /** ObjectWrapper */
    final class Of implements b_2 {
        public final Object value;

        public Of(Object value) {
            this.value = value;
        }
    }
}
