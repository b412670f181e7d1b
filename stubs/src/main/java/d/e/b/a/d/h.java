// Stand-in for Play services' DeferredLifecycleHelper onCreate op: calls the delegate's onCreate.
package d.e.b.a.d;

import android.os.Bundle;

public class h implements a_2.Op {
    private final Bundle savedInstanceState;

    public h(a_2 helper, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void run(c_2 delegate) {
        delegate.onCreate(savedInstanceState);
    }
}
