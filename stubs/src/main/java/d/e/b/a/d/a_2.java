// Stand-in for Play services' DeferredLifecycleHelper: creates the delegate on first use, then runs lifecycle ops on it.
package d.e.b.a.d;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class a_2 {
    /** the delegate, null until created */
    public c_2 a;

    /** createDelegate(): returns null when it cannot be made. */
    protected abstract c_2 createDelegate();

    /** runs op on the delegate, creating the delegate first if needed */
    public void d(Bundle savedInstanceState, Op op) {
        if (a == null) {
            a = createDelegate();
        }
        // When createDelegate returns null, the op is dropped here; the library keeps ops queued
        // until a delegate arrives.
        if (a != null) {
            op.run(a);
        }
    }

    /** showGooglePlayUnavailableMessage(frame) */
    public static void b(FrameLayout frame) {
        TextView message = new TextView(frame.getContext());
        message.setText("Maps are not available on this device.");
        message.setGravity(Gravity.CENTER);
        frame.addView(message);
    }

    /** a lifecycle call to run on the delegate */
    public interface Op {
        void run(c_2 delegate);
    }
}
