// Stand-in for AndroidX FragmentActivity: an Activity with a fragment manager (p()) and a back dispatcher (e_3).
package c.l.a;

import android.app.Activity;

public class e_2 extends Activity {
    public final BackDispatcher e_3 = new BackDispatcher();
    private final k fragmentManager = new k(this);
    private boolean stopped;

    public k p() {
        return fragmentManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (stopped) {
            stopped = false;
            fragmentManager.restart();
        }
    }

    /**
     * Fragments are not stopped here, unlike FragmentActivity, which moves them to the stopped
     * state.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragmentManager.pause();
    }

    /** OnBackPressedDispatcher: with no callbacks registered, back finishes the activity. */
    public class BackDispatcher {
        public void a() {
            finish();
        }
    }
}
