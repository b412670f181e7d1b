// Stand-in for AndroidX FragmentManagerImpl: keeps the activity's added fragments and drives their lifecycle.
package c.l.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class k {
    public final e_2 host;
    private final Map<Fragment, Added> added = new LinkedHashMap<>();
    private boolean resumed;

    public k(e_2 host) {
        this.host = host;
    }

    private static final class Added {
        final int containerId;
        View view;
        boolean resumed;

        Added(int containerId) {
            this.containerId = containerId;
        }
    }

    void replace(int containerId, Fragment fragment) {
        for (Map.Entry<Fragment, Added> e : new ArrayList<>(added.entrySet())) {
            if (e.getValue().containerId == containerId && e.getKey() != fragment) {
                remove(e.getKey());
            }
        }
        if (added.containsKey(fragment)) {
            return;
        }
        ViewGroup container = host.findViewById(containerId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId)
                    + " for fragment " + fragment);
        }
        Added state = new Added(containerId);
        added.put(fragment, state);
        fragment.r = this;
        fragment.M(null);
        // The saved state is always null, and onViewCreated is never called after the view is
        // made, unlike the real FragmentManager.
        state.view = fragment.onCreateView(host.getLayoutInflater(), container, null);
        if (state.view != null) {
            container.addView(state.view);
        }
        fragment.e0();
        if (resumed) {
            state.resumed = true;
            fragment.c0();
        }
    }

    void remove(Fragment fragment) {
        Added state = added.remove(fragment);
        if (state == null) {
            return;
        }
        // One callback runs, and only for a resumed fragment, unlike the real FragmentManager,
        // which takes a removed fragment down through stop, view destruction, destroy and detach.
        if (state.resumed) {
            fragment.Y();
        }
        if (state.view != null && state.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) state.view.getParent()).removeView(state.view);
        }
    }

    void resume() {
        resumed = true;
        for (Map.Entry<Fragment, Added> e : new ArrayList<>(added.entrySet())) {
            if (!e.getValue().resumed) {
                e.getValue().resumed = true;
                e.getKey().c0();
            }
        }
    }

    /** The activity starts again after a stop: each added fragment is started again. */
    void restart() {
        for (Fragment fragment : new ArrayList<>(added.keySet())) {
            fragment.e0();
        }
    }

    void pause() {
        resumed = false;
        for (Map.Entry<Fragment, Added> e : new ArrayList<>(added.entrySet())) {
            if (e.getValue().resumed) {
                e.getValue().resumed = false;
                e.getKey().Y();
            }
        }
    }
}
