/*
 * Runnable that pairs a ConstraintTrackingWorker with a ListenableFuture and, when run, makes one
 * of two calls on the worker depending on its field g.
 */
package support.work.runtime.workers;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintWorkerRunnable implements Runnable {
    public final ListenableFuture completer;
    public final ConstraintTrackingWorker worker;

    public ConstraintWorkerRunnable(ConstraintTrackingWorker worker, ListenableFuture completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public void run() {
        // Holding the lock on f keeps the test of g and the chosen call together, so no other
        // block synchronized on the same object can run between them.
        synchronized (this.worker.f) {
            if (this.worker.g) {
                this.worker.b();
            } else {
                this.worker.h_3.l(this.completer);
            }
        }
    }
}
