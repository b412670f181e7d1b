// Stand-in for AndroidX BackStackRecord (FragmentTransaction): replace/remove ops, run on the main looper at commit.
package c.l.a;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final k manager;
    private final List<Runnable> ops = new ArrayList<>();

    public a_2(k manager) {
        this.manager = manager;
    }

    /** replace(containerViewId, fragment) */
    public a_2 d(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.replace(containerViewId, fragment));
        return this;
    }

    /** remove(fragment); nothing happens for a fragment that is not added. */
    public a_2 n(Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    /** commit(): the ops run later on the main looper, unless the activity is gone by then. */
    public int f() {
        List<Runnable> commit = new ArrayList<>(ops);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (manager.host.isDestroyed()) {
                return;
            }
            for (Runnable op : commit) {
                op.run();
            }
        });
        // Always 0, unlike the real commit(), which returns a back-stack id, or a negative number
        // when the transaction is not on the back stack.
        return 0;
    }
}
