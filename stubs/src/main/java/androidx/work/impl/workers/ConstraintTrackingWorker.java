// Stand-in for WorkManager's ConstraintTrackingWorker: its lock (f), constraints-unmet flag (g), retry (b) and result future (h_3).
package androidx.work.impl.workers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Has no constructor arguments and no startWork here, whereas WorkManager's
 * ConstraintTrackingWorker is a ListenableWorker built from a Context and WorkerParameters.
 */
public class ConstraintTrackingWorker {
    /** ListenableWorker.Result */
    public enum Result { SUCCESS, FAILURE, RETRY }

    /** mLock */
    public final Object f = new Object();
    /** mAreConstraintsUnmet */
    public volatile boolean g;
    /** mFuture */
    public final Settable<Result> h_3 = new Settable<>();

    /** setFutureRetry() */
    public void b() {
        h_3.set(Result.RETRY);
    }

    /** SettableFuture: completed by set, or by another future it is tied to with l (setFuture). */
    public static final class Settable<V> implements ListenableFuture<V> {
        private final List<Runnable> listeners = new ArrayList<>();
        private boolean done;
        private boolean cancelled;
        private V value;
        private Throwable failure;

        public boolean set(V v) {
            return complete(v, null, false);
        }

        public boolean setException(Throwable t) {
            return complete(null, t, false);
        }

        /** setFuture: takes the other future's outcome when it completes. */
        public boolean l(ListenableFuture<? extends V> other) {
            if (isDone()) {
                return false;
            }
            // Until the other future completes, this one stays open to set and cancel, and
            // cancelling it leaves the other future running. AndroidX's setFuture blocks later
            // sets and passes cancellation on to the other future.
            other.addListener(() -> {
                try {
                    set(other.get());
                } catch (ExecutionException e) {
                    setException(e.getCause());
                } catch (CancellationException | InterruptedException e) {
                    cancel(false);
                }
            }, Runnable::run);
            return true;
        }

        private boolean complete(V v, Throwable t, boolean cancel) {
            List<Runnable> toRun;
            synchronized (this) {
                if (done) {
                    return false;
                }
                done = true;
                value = v;
                failure = t;
                cancelled = cancel;
                notifyAll();
                toRun = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (Runnable r : toRun) {
                r.run();
            }
            return true;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            Runnable r = () -> executor.execute(listener);
            synchronized (this) {
                if (!done) {
                    listeners.add(r);
                    return;
                }
            }
            r.run();
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return complete(null, null, true);
        }

        @Override
        public synchronized boolean isCancelled() {
            return cancelled;
        }

        @Override
        public synchronized boolean isDone() {
            return done;
        }

        @Override
        public synchronized V get() throws InterruptedException, ExecutionException {
            while (!done) {
                wait();
            }
            return result();
        }

        @Override
        public synchronized V get(long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            long end = System.nanoTime() + unit.toNanos(timeout);
            while (!done) {
                long left = end - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
            return result();
        }

        private V result() throws ExecutionException {
            if (cancelled) {
                throw new CancellationException();
            }
            if (failure != null) {
                throw new ExecutionException(failure);
            }
            return value;
        }
    }
}
