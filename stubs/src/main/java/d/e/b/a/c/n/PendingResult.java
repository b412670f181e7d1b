// Stand-in for Play services' BasePendingResult/ApiMethodImpl: a client call whose result reaches its callback on the main looper.
package d.e.b.a.c.n;

import android.os.Handler;
import android.os.Looper;

public abstract class PendingResult {
    private final Handler main = new Handler(Looper.getMainLooper());
    private h result;
    private i callback;

    /** Does the call; runs once the client is connected. */
    protected abstract h run();

    void start() {
        result = run();
        deliver();
    }

    /** setResultCallback */
    public void g(i callback) {
        // The library throws once a result was consumed; here a second callback receives the same
        // result again.
        this.callback = callback;
        deliver();
    }

    private void deliver() {
        if (result != null && callback != null) {
            i target = callback;
            h done = result;
            callback = null;
            main.post(() -> target.f(done));
        }
    }
}
