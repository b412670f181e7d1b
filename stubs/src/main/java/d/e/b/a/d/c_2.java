// Stand-in for Play services' LifecycleDelegate: the lifecycle calls a DeferredLifecycleHelper forwards.
package d.e.b.a.d;

import android.os.Bundle;

public interface c_2 {
    void onCreate(Bundle savedInstanceState);

    void onResume();
}
