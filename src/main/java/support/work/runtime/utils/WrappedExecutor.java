/*
 * Each command is wrapped so that when it ends it hands the next queued command to the delegate
 * executor. active is null only while nothing is running or queued, and both methods lock this
 * object.
 */
package support.work.runtime.utils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs its tasks one after another on the given executor: a task starts only after the one before
 * it has finished.
 */
public class WrappedExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public WrappedExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(final Runnable command) {
        tasks.add(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    // This runs in finally so that a command that throws still passes the turn on;
                    // without it the queue would stall for good.
                    scheduleNext();
                }
            }
        });
        // Only an idle executor starts work here; otherwise the running task's finally will reach
        // the new task.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
