// Stand-in for Play services' DeferredLifecycleHelper onResume op: calls the delegate's onResume.
package d.e.b.a.d;

public class l implements a_2.Op {
    public l(a_2 helper) {
    }

    @Override
    public void run(c_2 delegate) {
        delegate.onResume();
    }
}
