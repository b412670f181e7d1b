// Stand-in for AndroidX Fragment (R8-named lifecycle): M onCreate, Y onPause, c0 onResume, d0 onSaveInstanceState, e0 onStart.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** mFragmentManager, set before M runs. */
    public c.l.a.k r;
    /** mCalled */
    public boolean C;

    public void M(Bundle savedInstanceState) {
        // Only sets C here, whereas AndroidX's onCreate also restores saved child fragment state.
        C = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void Y() {
        C = true;
    }

    public void c0() {
        C = true;
    }

    public void d0(Bundle outState) {
    }

    public void e0() {
        C = true;
    }

    /** getActivity() */
    public c.l.a.e_2 o() {
        return r == null ? null : r.host;
    }

    /** getContext() */
    public Context k() {
        return o();
    }
}
